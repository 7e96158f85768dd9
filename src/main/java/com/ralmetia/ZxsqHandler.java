/*
 * Opens LoginTwoActivity for a result when a message with what 0 arrives, using request code 201
 * so ZxsqActivity's onActivityResult can tell that return apart; every other what is ignored.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ZxsqHandler extends Handler {
    final ZxsqActivity activity;

    ZxsqHandler(ZxsqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Intent intent = new Intent(activity, LoginTwoActivity.class);
                activity.startActivityForResult(intent, 201);
                break;

            default:
                break;
        }
    }

}
