/*
 * Fetches the next page of messages for NewsActivity's pull-to-load and appends it to
 * activity.messages. It first drops the trailing partial page so that fresh data replaces it. Read
 * state is then reconciled with readIds across the whole list, as in MessageListTask.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.bean.MessageInfoUser;
import com.jq.ralmetia.net.ApiClient;

import java.util.List;

class MoreMessagesTask extends AsyncTask<String, Void, List<MessageInfoUser>> {
    final NewsActivity activity;

    MoreMessagesTask(NewsActivity activity) {
        this.activity = activity;
    }

    protected List<MessageInfoUser> requestMoreMessages(String...params) {
        String muserId = params[0];
        String pageIndex = params[1];
        ApiClient client = new ApiClient(activity);
        List<MessageInfoUser> messages = client.searchMessageInfos(muserId, pageIndex, params[2]);
        return messages;
    }

    @Override
    protected void onPreExecute() {
    }

    protected void handleMoreMessages(List<MessageInfoUser> messages) {
        if(messages!=null){
            // Example: 23 messages with pageSize 10 give temp 3, so indices 22, 21 and 20 are
            // removed and 20 remain; an exact multiple of pageSize removes nothing.
            int temp = activity.messages.size() % activity.pageSize;
            int key = activity.messages.size();
            for(int i=key-1; i>key-temp-1; i--){//去掉最后一页不满一页的旧数据，再追加新数据
                activity.messages.remove(i);
            }

            activity.messages.addAll(messages);
            for(MessageInfoUser message: activity.messages){
                if(2!=message.getState()){
                    if(activity.readIds.contains(message.getMessageInfoUserId()))
                        message.setState(2);
                }else{
                    if(activity.readIds.contains(message.getMessageInfoUserId())){
                        activity.readIds.remove(message.getMessageInfoUserId());
                    }
                }
            }
            activity.messageAdapter.notifyDataSetChanged();
        }
        // Runs even on a null result so the footer stops loading; the list is then left unchanged.
        activity.listView.stopLoading();
    }

    @Override
    protected List<MessageInfoUser> doInBackground(String... params) {
        return requestMoreMessages(params);
    }

    @Override
    protected void onPostExecute(List<MessageInfoUser> result) {
        handleMoreMessages(result);
    }
}
