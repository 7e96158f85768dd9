/*
 * Cancelling the dialog calls cancel(true) on SendCodeTask, so a pending request opens no
 * verification screen.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class SendCodeCancelListener implements CancelListener {
    final SendCodeTask task;

    SendCodeCancelListener(SendCodeTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        this.task.cancel(true);
    }
}
