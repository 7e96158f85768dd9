/*
 * Bridges the loading dialog's cancel callback to an OrderLoadTask, cancelling it with
 * interruption allowed.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class OrderCancelListener implements CancelListener {
    final OrderLoadTask task;

    OrderCancelListener(OrderLoadTask loadingTask) {
        this.task = loadingTask;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }
}
