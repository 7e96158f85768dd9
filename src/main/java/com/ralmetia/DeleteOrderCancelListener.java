/*
 * Cancelling the delete dialog calls cancel(true) on its DeleteOrderTask, so handleDeleteResult is
 * skipped if it has not run yet.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class DeleteOrderCancelListener implements CancelListener {
    final DeleteOrderTask task;

    DeleteOrderCancelListener(DeleteOrderTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        this.task.cancel(true);
    }
}
