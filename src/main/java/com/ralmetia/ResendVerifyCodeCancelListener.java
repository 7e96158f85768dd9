/*
 * Lets the resend loading dialog cancel its ResendVerifyCodeTask, interrupting the request if it
 * is still running.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class ResendVerifyCodeCancelListener implements CancelListener {
    private final ResendVerifyCodeTask task;

    ResendVerifyCodeCancelListener(ResendVerifyCodeTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }
}
