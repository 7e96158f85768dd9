/*
 * Lets the send-code loading dialog cancel its SendRegisterCodeTask, interrupting the request if
 * it is still running.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class SendRegisterCodeCancelListener implements CancelListener {
    private final SendRegisterCodeTask task;

    SendRegisterCodeCancelListener(SendRegisterCodeTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }
}
