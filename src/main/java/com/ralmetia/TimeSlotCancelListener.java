/*
 * Cancelling the dialog calls cancel(true) on TimeSlotTask, so a pending request appends no slots.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class TimeSlotCancelListener implements CancelListener {
    final TimeSlotTask task;

    TimeSlotCancelListener(TimeSlotTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        this.task.cancel(true);
    }
}
