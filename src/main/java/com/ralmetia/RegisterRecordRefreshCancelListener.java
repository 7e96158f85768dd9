/*
 * Cancel handler for RegisterRecordRefreshTask: stops the task and, when the device is offline,
 * puts the no-network hint on the placeholder text.
 */
package com.ralmetia;

import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.view.CancelListener;

class RegisterRecordRefreshCancelListener implements CancelListener {

    RegisterRecordRefreshTask task;

    RegisterRecordRefreshCancelListener(RegisterRecordRefreshTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        // Only the hint changes here; stopRefresh is not called.
        task.cancel(true);

        if (!NetUtils.hasNetwork(task.activity)) {
            TextView textView = (TextView) task.activity.findViewById(R.id.no_net);
            textView.setHint("当前网络不可用，请检查网络设置!");
        }
    }
}
