/*
 * Lets the registration loading dialog cancel its RegisterTask, interrupting the background
 * request if it is still running.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class RegisterCancelListener implements CancelListener {
    private final RegisterTask task;

    RegisterCancelListener(RegisterTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }
}
