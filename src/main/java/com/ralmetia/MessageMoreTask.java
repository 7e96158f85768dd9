/*
 * Fetches another page of news without a dialog and merges it into newsList. A null result leaves
 * the list unchanged and only stops the loading state.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.bean.Newsdetail;
import com.jq.ralmetia.net.ApiClient;

import java.util.List;

class MessageMoreTask extends AsyncTask<String, Integer, List<Newsdetail>> {
    final MessageActivity activity;

    MessageMoreTask(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    protected List<Newsdetail> doInBackground(String... params) {
        return new ApiClient(activity).getNewsList(params[0],params[1]);
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected void onPostExecute(List<Newsdetail> newsdetail) {
        if (newsdetail != null) {
            // Removes the partial tail page first, then appends the new items. For example, 12
            // items with pageSize 10 removes indices 11 and 10.
            int sub = activity.newsList.size()%activity.pageSize;
            int all = activity.newsList.size();
            for (int i = all-1; i > all-sub-1; i--){
                activity.newsList.remove(i);
            }
            activity.newsList.addAll(newsdetail);
            activity.adapter.notifyDataSetChanged();
        }
        activity.ls.stopLoading();
    }
}
