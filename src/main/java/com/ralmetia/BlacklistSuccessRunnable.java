/*
 * UI-thread counterpart of the failure runnable for a successful blacklist call: it closes the
 * shared progress dialog, then shows the success toast using the activity's application context.
 */
package com.ralmetia;

import android.app.ProgressDialog;
import android.widget.Toast;

class BlacklistSuccessRunnable implements Runnable {

    private final ProgressDialog dialog;
    final BlacklistAddRunnable task;

    BlacklistSuccessRunnable(BlacklistAddRunnable task, ProgressDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        Toast.makeText(task.activity.getApplicationContext(), R.string.Move_into_blacklist_success, Toast.LENGTH_SHORT).show();
    }

}
