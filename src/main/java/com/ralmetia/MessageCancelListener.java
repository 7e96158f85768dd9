/*
 * Cancels the news load task when its dialog is cancelled. If no network is available, it also
 * shows a no-network hint and stops the list's loading state and the dialog itself.
 */
package com.ralmetia;

import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.view.CancelListener;

class MessageCancelListener implements CancelListener {
    final MessageLoadTask task;

    MessageCancelListener(MessageLoadTask messageLoadTask) {
        this.task = messageLoadTask;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
        if (!NetUtils.hasNetwork(task.activity)){
            ((TextView)task.activity.findViewById(R.id.no_net)).setHint("当前网络不可用，请检查网络设置!");
            task.activity.ls.stopLoading();
            task.activity.loadingDialog.dismissDialog();
        }
    }
}
