/*
 * Lets the real-name loading dialog cancel its SubmitRealNameTask, interrupting the request if it
 * is still running.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class SubmitRealNameCancelListener implements CancelListener {
    private final SubmitRealNameTask task;

    SubmitRealNameCancelListener(SubmitRealNameTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }
}
