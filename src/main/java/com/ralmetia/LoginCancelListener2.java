/*
 * Bridges the loading dialog's cancel callback to a LoginTask2, cancelling it with interruption
 * allowed.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class LoginCancelListener2 implements CancelListener {
    final LoginTask2 task;

    LoginCancelListener2(LoginTask2 loadingTask) {
        this.task = loadingTask;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }
}
