/*
 * Fetches a page of followed doctors off the UI thread and merges it into the AttentionDoctor
 * fragment's attentionList, then refreshes its adapter. doInBackground passes the four execute
 * arguments to getAttentionList. onPostExecute hands the list to showAttention, which trims a
 * partial last page, appends the new items and switches between the list layout and the zero-count
 * state. showAttention calls listView.stopLoading() on every path.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.bean.UserAttention;
import com.jq.ralmetia.net.ApiClient;

import java.util.List;

/**
 * 关注医生
 */
class AttentionDoctorTask2 extends AsyncTask<String, Object, List<UserAttention>> {

    final AttentionDoctor fragment;

    AttentionDoctorTask2(AttentionDoctor fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected List<UserAttention> doInBackground(String... params) {
        ApiClient apiClient = new ApiClient(fragment.getActivity());
        // execute must be given at least four strings, and they are passed on in this order.
        return apiClient.getAttentionList(params[0], params[1], params[2],
                params[3]);
    }

    @Override
    protected void onPostExecute(List<UserAttention> result) {
        showAttention(result);
    }

    private void showAttention(List<UserAttention> result) {
        if (result != null) {
            int listSize = fragment.attentionList.size();
            // m counts the items of an incomplete last page, and these are removed before
            // appending. With 23 items and pageSize 10, m is 3 and indices 22, 21 and 20 are
            // removed, leaving 20. With 20 or 0 items, m is 0 and nothing is removed.
            int m = listSize% fragment.pageSize;
            for(int i=listSize-1;i>listSize-m-1;i--){
                fragment.attentionList.remove(i);
            }
            fragment.attentionList.addAll(result);
            fragment.adapter.notifyDataSetChanged();
        }

        // 判断是否存在或显示关注为零的标示
        if (fragment.attentionList.size() > 0) {
            fragment.yesGzLayout.setVisibility(View.VISIBLE);
            if (result != null && !result.isEmpty()) {
                fragment.countText.setText("共" + result.get(0).getSize() + "位医生");
            }
        } else {

          // The viewpagert text is replaced and tip is hidden only when the list is empty and
          // there is no network.
          if(!NetUtils.hasNetwork(fragment.getActivity())){
              ((TextView)
                      fragment.getActivity().findViewById(R.id.viewpagert)).setText("当前网络不可用，请检查网络设置!");
              fragment.getActivity().findViewById(R.id.tip).setVisibility(View.GONE);
             }
            fragment.yesGzLayout.setVisibility(View.GONE);
            fragment.countText.setText("共0位医生");
        }
        fragment.listView.stopLoading();
    }
}
