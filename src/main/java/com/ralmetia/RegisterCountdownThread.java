/*
 * Counts down from 120 to 0 on a background thread, posting each value to the activity's
 * countdownHandler once a second.
 */
package com.ralmetia;

import android.os.Message;

class RegisterCountdownThread extends Thread {
    private final RegisterYzActivity activity;

    RegisterCountdownThread(RegisterYzActivity activity) {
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
                // The current value is posted before running is checked, so clearing running ends
                // the loop after at most one more message.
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
