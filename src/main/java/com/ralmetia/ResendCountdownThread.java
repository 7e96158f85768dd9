/*
 * Posts a countdown from 120 to 0 to RePawYzActivity's countdownHandler, one value per second,
 * from a background thread.
 */
package com.ralmetia;

import android.os.Message;

class ResendCountdownThread extends Thread {
    private final RePawYzActivity activity;

    ResendCountdownThread(RePawYzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            for (int i = 120; i >= 0; i--) {
                Message message = new Message();
                message.what = 0;
                message.obj = i;
                activity.countdownHandler.sendMessage(message);
                // Each value is posted before running is checked, so turning running off ends the
                // loop after one more message.
                if (activity.running) {
                    new Thread();
                    Thread.sleep(1000);
                } else {
                    break;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
