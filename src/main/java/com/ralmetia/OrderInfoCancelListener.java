/*
 * Cancelling the order dialog calls cancel(true) on OrderInfoTask, so a pending request leads to
 * no details screen or tip dialog.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class OrderInfoCancelListener implements CancelListener {
    final OrderInfoTask task;

    OrderInfoCancelListener(OrderInfoTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        this.task.cancel(true);
    }
}
