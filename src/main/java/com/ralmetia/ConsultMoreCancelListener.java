/*
 * Bridges the loading dialog's cancel callback to a ConsultMoreTask, cancelling it with thread
 * interruption allowed.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class ConsultMoreCancelListener implements CancelListener {
    final ConsultMoreTask task;

    ConsultMoreCancelListener(ConsultMoreTask loadingTask) {
        this.task = loadingTask;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }
}
