/*
 * Cancelling the time-slot dialog calls cancel(true) on its DoctorTimeTask, so a pending request
 * appends or preselects no slot.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class DoctorTimeCancelListener implements CancelListener {
    final DoctorTimeTask task;

    DoctorTimeCancelListener(DoctorTimeTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        this.task.cancel(true);
    }
}
