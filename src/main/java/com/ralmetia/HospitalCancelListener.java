/*
 * Cancel callback for HospitalTask's loading dialog: it interrupts the search and, only when the
 * device is offline, shows MyPayActivity's empty layout with a no-network hint and ends the
 * pull-to-refresh.
 */
package com.ralmetia;

import android.view.View;
import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.view.CancelListener;

class HospitalCancelListener implements CancelListener{
    final HospitalTask task;

    HospitalCancelListener(HospitalTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
        boolean haveNetwork = NetUtils.hasNetwork(task.activity);
        // With network present nothing else changes, and the screen stays as it was.
        if(!haveNetwork){
            TextView no_net = (TextView) task.activity.findViewById(R.id.no_net);
            no_net.setHint("当前网络不可用，请检查网络设置!");
            task.activity.emptyLayout.setVisibility(View.VISIBLE);
            task.activity.payList.setVisibility(View.GONE);
            task.activity.refreshLayout.finishRefresh();
        }
    }
}
