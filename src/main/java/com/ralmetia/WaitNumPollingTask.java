/*
 * Runs once on its own thread. When a hospital is selected (selectedIndex is not -1) and aliveFlag
 * is 1, it shows the refreshing indicator, waits 3 seconds, then posts WaitNumUpdateTask to redraw
 * the selected entry.
 */
package com.ralmetia;

public class WaitNumPollingTask implements Runnable {

    final WaitiingActivity activity;

    public WaitNumPollingTask(WaitiingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (-1 != activity.selectedIndex && 1 == activity.aliveFlag) {
                activity.runOnUiThread(new WaitNumShowLoadingTask(this));
                Thread.sleep(3000);
                activity.runOnUiThread(new WaitNumUpdateTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
