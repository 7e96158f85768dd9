/*
 * Bridges the loading dialog's cancel callback to a ConsultLoadTask, cancelling it with thread
 * interruption allowed.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class ConsultCancelListener implements CancelListener {
    final ConsultLoadTask task;

    ConsultCancelListener(ConsultLoadTask loadingTask) {
        this.task = loadingTask;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }
}
