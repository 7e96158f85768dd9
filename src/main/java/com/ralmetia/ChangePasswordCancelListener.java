/*
 * Connects a loading dialog's cancel action to a ChangePasswordTask. Cancelling the dialog cancels
 * the task and interrupts its request.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class ChangePasswordCancelListener implements CancelListener {
    private final ChangePasswordTask task;

    ChangePasswordCancelListener(ChangePasswordTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }
}
