/*
 * Cancelling the dialog calls cancel(true) on ZxOrderInfoTask, so a pending request opens no
 * details screen and shows no toast.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class ZxOrderInfoCancelListener implements CancelListener {
    final ZxOrderInfoTask task;

    ZxOrderInfoCancelListener(ZxOrderInfoTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        this.task.cancel(true);
    }
}
