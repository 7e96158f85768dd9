/*
 * Drives the resend-code countdown display on RePawYzActivity from messages posted by a countdown
 * thread.
 */
package com.ralmetia;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class ResendCodeHandler extends Handler {
    private final RePawYzActivity activity;

    ResendCodeHandler(RePawYzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // msg.obj holds the remaining seconds. Only the value 0 marks the code invalid and
                // enables resend; any other value disables resend.
                activity.countdownText.setText("" + msg.obj);
                if ("0".equals(""+msg.obj)) {
                    activity.codeValid = false;
                    activity.resendButton.setEnabled(true);
                    activity.resendButton.setTextColor(Color.parseColor("#7EA6DF"));
                } else {
                    activity.resendButton.setEnabled(false);
                    activity.resendButton.setTextColor(Color.parseColor("#C1C1C1"));
                }
                break;
            case 1:
                // What 1 starts a new countdown through the activity.
                activity.startCountdown();
                break;
            default:
                break;
        }
    }
}
