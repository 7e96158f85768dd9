/*
 * Deletes one or all messages on the server for NewsActivity, then syncs the local list and the
 * unread count. onPreExecute shows a cancelable LoadingDialog tied to DeleteCancelListener, and
 * doInBackground calls the activity's apiClient. onPostExecute toasts the server message. On error
 * code "00" it edits messages and readIds according to the delete dialog's tag, then re-broadcasts
 * the count.
 */
package com.ralmetia;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.bean.MessageInfoUser;
import com.jq.ralmetia.view.LoadingDialog;

class DeleteMessageTask extends AsyncTask<String, Void, JsonBean> {
    final NewsActivity activity;

    DeleteMessageTask(NewsActivity activity) {
        this.activity = activity;
    }

    /**
     * Expects params as messageInfoUserId, then userId.
     */
    protected JsonBean requestDeleteMessage(String...params) {
        String messageInfoUserId = params[0];
        String userId = params[1];
        JsonBean deleteResult = activity.apiClient.deleteMessageUser(messageInfoUserId, userId);
        return deleteResult;
    }

    protected void handleDeleteResult(JsonBean deleteResult) {
        Toast.makeText(activity, deleteResult.getMsg(), Toast.LENGTH_SHORT).show();
        if("00".equals(deleteResult.getErrorcode())){
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.jq.ralmetia");
            // Registering a null receiver only returns the current sticky "com.jq.ralmetia"
            // intent, which carries the unread count as a string extra.
            Intent msgNumIntent = activity.registerReceiver(null, intentFilter);
            // For "del_all" the count stays 0 because every message is gone.
            int num = 0;
            if(TextUtils.equals((CharSequence) activity.deleteDialogView.getTag(), "del_all")){
                activity.messages.clear();
                activity.readIds.clear();
            }else if(TextUtils.equals((CharSequence) activity.deleteDialogView.getTag(), "del_sin")){
                num = Integer.valueOf(msgNumIntent.getExtras().getString("num",""));
                // State 2 is the read state here, so deleting an unread message lowers the count:
                // num "5" becomes 4, while a read one leaves it at 5.
                if(2 != ((MessageInfoUser) activity.messageAdapter.getItem(activity.selectedPosition)).getState()){
                    ((MessageInfoUser) activity.messageAdapter.getItem(activity.selectedPosition)).setState(2);
                    num--;
                }
                // readIds is cleaned before messages.remove, since the adapter item at
                // selectedPosition must still be the deleted message when it is read here.
                activity.readIds.remove(((MessageInfoUser) activity.messageAdapter.getItem(activity.selectedPosition)).getMessageInfoUserId());
                activity.messages.remove(activity.selectedPosition);
            }
            Intent intent = new Intent("com.jq.ralmetia");
            intent.putExtra("num", num+"");
            intent.putExtra("cmd", 1);
            // Sent as sticky so later receivers and the next registerReceiver(null, ...) see the
            // new count.
            activity.sendStickyBroadcast(intent);
            activity.messageAdapter.notifyDataSetChanged();
        }
        activity.loadingDialog.dismissLoading();
    }

    @Override
    protected JsonBean doInBackground(String... params) {
        return requestDeleteMessage(params);
    }

    @Override
    protected void onPostExecute(JsonBean result) {
        handleDeleteResult(result);
    }

    @Override
    protected void onPreExecute() {
        LoadingDialog.setCancelableFlag(true);
        activity.loadingDialog = new LoadingDialog(activity, "正在消除消息，请稍等 …", new DeleteCancelListener(this));
        activity.loadingDialog.showLoading();
    }
}
