/*
 * Loads the first page of news in the background behind a dialog and replaces the activity's
 * newsList with it, enabling pull-to-load once 10 or more items arrive. On a null result the old
 * items stay, and a no-network hint is set only when the device reports no network.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.bean.Newsdetail;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class MessageLoadTask extends AsyncTask<String, Integer, List<Newsdetail>> {
    final MessageActivity activity;

    MessageLoadTask(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    protected List<Newsdetail> doInBackground(String... params) {
        // Only the first two execute arguments are used.
        return new ApiClient(activity).getNewsList(params[0],params[1]);
    }

    @Override
    protected void onPreExecute() {
        // The dialog is created only while it is absent, so later runs show the dialog the
        // activity already holds.
        if(activity.loadingDialog == null) {
            //这里指定了取消显示对话框后将调用 loadingTask 的cancel(true)方法取消异步任务的执行
            activity.loadingDialog = new LoadingDialog(activity, "正在获取资讯内容，请稍等 …", new MessageCancelListener(this));
        }
        activity.loadingDialog.showDialog();
    }

    @Override
    protected void onPostExecute(List<Newsdetail> newsdetail) {
        if (newsdetail != null) {
            activity.newsList.clear();
            activity.newsList.addAll(newsdetail);
            activity.ls.setPullLoadEnable(activity.newsList.size() >= 10);
            activity.adapter.notifyDataSetChanged();
        }else{
            if (!NetUtils.hasNetwork(activity)){
                ((TextView)activity.findViewById(R.id.no_net)).setHint("当前网络不可用，请检查网络设置!");
            }
        }
        activity.loadingDialog.dismissDialog();
        activity.ls.stopLoading();
    }
}
