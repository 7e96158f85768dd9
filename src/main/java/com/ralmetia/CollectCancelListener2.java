/*
 * Bridges the loading dialog's cancel callback to a CollectTask2, cancelling that task with thread
 * interruption allowed.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class CollectCancelListener2 implements CancelListener {
    final CollectTask2 task;

    CollectCancelListener2(CollectTask2 collectTask) {
        this.task = collectTask;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }
}
