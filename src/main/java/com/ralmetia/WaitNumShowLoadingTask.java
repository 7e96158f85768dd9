/*
 * UI-thread step of WaitNumPollingTask that shows the refresh progress and text and hides
 * aboutTimeLayout, the same state LoadWaitNumTask.onPreExecute sets.
 */
package com.ralmetia;

import android.view.View;

class WaitNumShowLoadingTask implements Runnable {

    final WaitNumPollingTask task;

    WaitNumShowLoadingTask(WaitNumPollingTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.refreshProgress.setVisibility(View.VISIBLE);
        task.activity.refreshingText.setVisibility(View.VISIBLE);
        task.activity.aboutTimeLayout.setVisibility(View.GONE);
    }
}
