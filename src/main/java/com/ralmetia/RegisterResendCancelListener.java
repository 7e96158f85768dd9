/*
 * Lets the resend-code loading dialog cancel its RegisterResendCodeTask, interrupting the request
 * if it is still running.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class RegisterResendCancelListener implements CancelListener {
    private final RegisterResendCodeTask task;

    RegisterResendCancelListener(RegisterResendCodeTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }
}
