/*
 * Loads one page of a user's followed doctors off the UI thread and then refreshes the fields of
 * the AttentionDoctor that created it. doInBackground passes the four string arguments to
 * requestAttentionList, which queries ApiClient. onPostExecute hands the list to
 * handleAttentionList, which replaces the doctor's attentionList, toggles pull-to-load, updates
 * the count text and stops the list's loading state.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.bean.UserAttention;
import com.jq.ralmetia.net.ApiClient;

import java.util.List;

class AttentionDoctorTask extends AsyncTask<String, Void, List<UserAttention>> {
    final AttentionDoctor doctor;

    AttentionDoctorTask(AttentionDoctor doctor) {
        this.doctor = doctor;
    }

    /**
     * Arguments must arrive in the order userId, supId, pageindex, pagesize; fewer than four
     * throws on array access.
     */
    protected List<UserAttention> requestAttentionList(String...args) {
        String userId = args[0];
        String supId = args[1];
        String pageindex = args[2];
        String pagesize = args[3];
        ApiClient client = new ApiClient(doctor.getActivity());
        List<UserAttention> attList = client.getAttentionList(userId, supId, pageindex, pagesize);
        return attList;
    }

    protected void handleAttentionList(List<UserAttention> attList) {
        // A null result leaves attentionList untouched, so earlier entries stay on screen and
        // still drive the count below.
        if(attList!=null){
            doctor.attentionList.clear();
            doctor.attentionList.addAll(attList);
            // Pull-to-load is offered only when the list holds at least ten entries: 10 items
            // enable it, 7 disable it.
            if(doctor.attentionList.size()>=10){
                doctor.listView.setPullLoadEnable(true);
            }else{
                doctor.listView.setPullLoadEnable(false);
            }
            doctor.adapter.notifyDataSetChanged();
        }
        if(doctor.attentionList.size()>0){
            doctor.yesGzLayout.setVisibility(View.VISIBLE);
            // The total comes from the first entry's getSize, not from the list length.
            doctor.countText.setText("共"+doctor.attentionList.get(0).getSize()+"位医生");
        }else{
            if(!NetUtils.hasNetwork(doctor.getActivity())){
                TextView viewpagert = (TextView) doctor.getActivity().findViewById(R.id.viewpagert);
                viewpagert.setText("当前网络不可用，请检查网络设置!");
                doctor.getActivity().findViewById(R.id.tip).setVisibility(View.GONE);
            }
            doctor.yesGzLayout.setVisibility(View.GONE);
            doctor.countText.setText("共0位医生");
        }
        doctor.listView.stopLoading();
    }

    @Override
    protected List<UserAttention> doInBackground(String... args) {
        return requestAttentionList(args);
    }

    @Override
    protected void onPostExecute(List<UserAttention> result) {
        handleAttentionList(result);
    }

    @Override
    protected void onPreExecute() {
    }
}
