/*
 * Cancel callback for MessageListTask's loading dialog: it interrupts the fetch and, only when
 * offline, sets a no-network hint and stops the list's loading state, since a cancelled task skips
 * handleMessages.
 */
package com.ralmetia;

import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.view.CancelListener;

class MessageListCancelListener implements CancelListener{
    final MessageListTask task;

    MessageListCancelListener(MessageListTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
        boolean haveNetwork = NetUtils.hasNetwork(task.activity);
        if(!haveNetwork){
            TextView no_net = (TextView) task.activity.findViewById(R.id.no_net);
            no_net.setHint("当前网络不可用，请检查网络设置!");
            task.activity.listView.stopLoading();
        }
    }
}
