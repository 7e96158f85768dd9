/*
 * Lets the ID-check loading dialog cancel its VerifyIdCardTask, interrupting the request if it is
 * still running.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class VerifyIdCardCancelListener implements CancelListener {
    private final VerifyIdCardTask task;

    VerifyIdCardCancelListener(VerifyIdCardTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }
}
