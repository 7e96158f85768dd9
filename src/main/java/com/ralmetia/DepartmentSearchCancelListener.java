/*
 * Bridges the view's cancel callback to a search task: when onCancel fires, the task stored at
 * construction receives cancel(true).
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class DepartmentSearchCancelListener implements CancelListener {

    final DepartmentSearchTask task;

    DepartmentSearchCancelListener(DepartmentSearchTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }

}
