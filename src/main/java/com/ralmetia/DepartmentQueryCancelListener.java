/*
 * Cancels the department query with interruption when the loading dialog is cancelled, so
 * AsyncTask skips onPostExecute and no results screen opens.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class DepartmentQueryCancelListener implements CancelListener {

    final DepartmentQueryTask task;

    DepartmentQueryCancelListener(DepartmentQueryTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }

}
