/*
 * Cancels the code resend task with interruption when its loading dialog is cancelled, so
 * handleResult never runs.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class ResendCodeCancelListener implements CancelListener {

    final ResendCodeTask task;

    ResendCodeCancelListener(ResendCodeTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }

}
