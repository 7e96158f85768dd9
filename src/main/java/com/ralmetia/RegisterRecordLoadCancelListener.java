/*
 * Cancel handler for RegisterRecordLoadTask: stops the task and, when offline, sets the no-network
 * hint on the reservation screen's placeholder text.
 */
package com.ralmetia;

import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.view.CancelListener;

class RegisterRecordLoadCancelListener implements CancelListener {

    RegisterRecordLoadTask task;

    RegisterRecordLoadCancelListener(RegisterRecordLoadTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        // Only the hint changes; no views are shown or hidden here.
        task.cancel(true);

        if (!NetUtils.hasNetwork(task.activity)) {
            TextView textView = (TextView) task.activity.findViewById(R.id.no_net);
            textView.setHint("当前网络不可用，请检查网络设置!");
        }
    }
}
