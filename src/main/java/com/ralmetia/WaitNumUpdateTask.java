/*
 * UI-thread step that ends a polling refresh. It hides the refreshing indicator, then shows the
 * waiting count and estimated time for the entry at currentIndex. If that entry is missing or its
 * count is not a number, it shows the empty layout with a hint instead.
 */
package com.ralmetia;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class WaitNumUpdateTask implements Runnable {

    final WaitNumPollingTask task;

    WaitNumUpdateTask(WaitNumPollingTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.refreshProgress.setVisibility(View.GONE);
        task.activity.refreshingText.setVisibility(View.GONE);
        task.activity.aboutTimeLayout.setVisibility(View.VISIBLE);
        Button guahaoButton = (Button) task.activity.findViewById(R.id.guahao_button);
        TextView emptyText = (TextView) task.activity.findViewById(R.id.empty);
        // An index past the end of waitNums, as with an empty list, takes the else branch and
        // shows the register button.
        if (task.activity.currentIndex < task.activity.waitNums.size()) {
            try {
                int count = Integer.parseInt(task.activity.waitNums.get(task.activity.currentIndex).getWaitNum());
                // The estimated time is five per waiting person: a count of 4 shows 20.
                task.activity.timeText.setText(String.valueOf(count * 5));
                task.activity.waitingNumText.setText(String.valueOf(task.activity.waitNums.get(task.activity.currentIndex).getWaitNum()) + "人");
                task.activity.contentLayout.setVisibility(View.VISIBLE);
                task.activity.emptyLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                task.activity.contentLayout.setVisibility(View.GONE);
                task.activity.emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setHint("已经查到您的候诊信息，快去取号吧!");
            }
            guahaoButton.setVisibility(View.GONE);
        } else {
            task.activity.contentLayout.setVisibility(View.GONE);
            task.activity.emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setHint("暂未查到您的候诊信息，快去挂号吧！");
            //快去挂号吧
            guahaoButton.setVisibility(View.VISIBLE);
            guahaoButton.setOnClickListener(task.activity);
        }
    }
}
