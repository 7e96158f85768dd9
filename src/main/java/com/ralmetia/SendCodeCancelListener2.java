/*
 * Calls cancel(true) on the held QueryBalanceTask when the CancelListener callback fires.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class SendCodeCancelListener2 implements CancelListener {

    final QueryBalanceTask task;

    SendCodeCancelListener2(QueryBalanceTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }

}
