/*
 * Cancel callback for the delete-message loading dialog that interrupts the running
 * DeleteMessageTask.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class DeleteCancelListener implements CancelListener{
    final DeleteMessageTask task;

    DeleteCancelListener(DeleteMessageTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }
}
