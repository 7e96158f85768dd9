/*
 * Cancels the medical record load task, allowing interruption, when the loading dialog reports
 * that the user cancelled.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class MedicalRecordCancelListener implements CancelListener {
    final MedicalRecordLoadTask task;

    MedicalRecordCancelListener(MedicalRecordLoadTask loadingTask) {
        this.task = loadingTask;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }
}
