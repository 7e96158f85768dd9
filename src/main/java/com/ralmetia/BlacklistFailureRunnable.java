/*
 * Runs on the UI thread after a failed blacklist call: it closes the progress dialog, then shows
 * the failure toast, reaching the context through the owning task's activity.
 */
package com.ralmetia;

import android.app.ProgressDialog;
import android.widget.Toast;

class BlacklistFailureRunnable implements Runnable {

    private final ProgressDialog dialog;
    final BlacklistAddRunnable task;

    BlacklistFailureRunnable(BlacklistAddRunnable task, ProgressDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        Toast.makeText(task.activity.getApplicationContext(), R.string.Move_into_blacklist_failure, Toast.LENGTH_SHORT).show();
    }

}
