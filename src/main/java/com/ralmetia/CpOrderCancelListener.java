/*
 * Cancelling the loading dialog calls cancel(true) on the CpOrderTask given here, so onPostExecute
 * is skipped if it has not run yet.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class CpOrderCancelListener implements CancelListener {
    final CpOrderTask task;

    CpOrderCancelListener(CpOrderTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        this.task.cancel(true);
    }
}
