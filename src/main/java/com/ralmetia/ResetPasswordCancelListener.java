/*
 * Lets the password-reset loading dialog cancel its ResetPasswordTask, interrupting the request if
 * it is running.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class ResetPasswordCancelListener implements CancelListener {
    private final ResetPasswordTask task;

    ResetPasswordCancelListener(ResetPasswordTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }
}
