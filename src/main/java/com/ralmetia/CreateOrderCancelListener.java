/*
 * Given to CreateOrderTask's loading dialog. Cancelling the dialog leaves the task running, so its
 * result is still handled.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class CreateOrderCancelListener implements CancelListener {
    final CreateOrderTask task;

    CreateOrderCancelListener(CreateOrderTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        // Order creation is not cancelled.
    }
}
