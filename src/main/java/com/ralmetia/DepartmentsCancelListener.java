/*
 * Hooked to the loading dialog so that cancelling it cancels the LoadDepartmentsTask, interrupting
 * its worker if it is running.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class DepartmentsCancelListener implements CancelListener {
    final LoadDepartmentsTask task;

    DepartmentsCancelListener(LoadDepartmentsTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }
}
