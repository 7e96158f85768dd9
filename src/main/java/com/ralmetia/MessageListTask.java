/*
 * Loads the first page of messages for NewsActivity and merges them with the locally kept readIds.
 * onPreExecute reuses or creates the activity's loading dialog, and requestMessages forwards the
 * three params to searchMessageInfos. handleMessages replaces activity.messages, reconciles read
 * state, sets pull-to-load and ends both loading indicators.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.bean.MessageInfoUser;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class MessageListTask extends AsyncTask<String, Void, List<MessageInfoUser>> {
    final NewsActivity activity;

    MessageListTask(NewsActivity activity) {
        this.activity = activity;
    }

    protected List<MessageInfoUser> requestMessages(String...params) {
        ApiClient client = new ApiClient(activity);
        List<MessageInfoUser> messages = client.searchMessageInfos(params[0], params[1], params[2]);
        return messages;
    }

    protected void handleMessages(List<MessageInfoUser> messages) {
        int noReadNum = 0;
        // Cleared before the null check, so a failed request leaves the list empty rather than
        // stale.
        activity.messages.clear();
        if(messages!=null){
            activity.messages.addAll(messages);
            for(MessageInfoUser message: messages){
                // State 2 means read: an unread message whose id is in readIds is shown as read,
                // otherwise it counts toward noReadNum.
                if(2!=message.getState()){
                    if(activity.readIds.contains(message.getMessageInfoUserId())){
                        message.setState(2);
                    }else{
                        noReadNum ++;
                    }
                }else{
                    // Once the server already reports the message read, the local id is no longer
                    // needed and is dropped from readIds.
                    if(activity.readIds.contains(message.getMessageInfoUserId())){
                        activity.readIds.remove(message.getMessageInfoUserId());
                    }
                }
            }
        }else{
            if(!NetUtils.hasNetwork(activity)){
                TextView no_net = (TextView) activity.findViewById(R.id.no_net);
                no_net.setHint("当前网络不可用，请检查网络设置!");
            }
        }
        // Pull-to-load is enabled only when ten or more messages arrived: 12 enable it, 9 disable
        // it.
        if(activity.messages.size()>=10){
            activity.listView.setPullLoadEnable(true);
        }else{
            activity.listView.setPullLoadEnable(false);
        }
        activity.messageAdapter.notifyDataSetChanged();
        activity.loadingDialog.dismissLoading();
        activity.listView.stopLoading();
    }

    @Override
    protected List<MessageInfoUser> doInBackground(String... params) {
        return requestMessages(params);
    }

    @Override
    protected void onPostExecute(List<MessageInfoUser> result) {
        handleMessages(result);
    }

    @Override
    protected void onPreExecute() {
        if(activity.loadingDialog==null){
            activity.loadingDialog = new LoadingDialog(activity, "正在获取消息，请稍等 …", new MessageListCancelListener(this));
        }
        activity.loadingDialog.showLoading();
    }
}
