/*
 * Adds one user to the chat SDK's blacklist and reports the outcome back on the UI thread, where a
 * success or failure runnable dismisses the shared progress dialog and shows a toast.
 */
package com.ralmetia;

import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

class BlacklistAddRunnable implements Runnable {

    private final ProgressDialog dialog;
    private final String username;

    final ChatActivity activity;

    BlacklistAddRunnable(ChatActivity activity, String username, ProgressDialog dialog) {
        this.activity = activity;
        this.username = username;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            // This call blocks and signals failure only by EaseMobException, so the success
            // runnable is posted only after it returns.
            EMContactManager.getInstance().addUserToBlackList(username, false);
            activity.runOnUiThread(new BlacklistSuccessRunnable(this, dialog));
        } catch (EaseMobException e) {
            e.printStackTrace();
            activity.runOnUiThread(new BlacklistFailureRunnable(this, dialog));
        }
    }

}
