/*
 * Fetches the fee records for one user at one hospital and shows them in MyPayActivity's payList.
 * onPreExecute replaces activity.loadingDialog with one whose cancel runs FeeListCancelListener.
 * handleFeeList then takes the list from requestFeeList and either fills fees and shows the list,
 * or shows the empty layout.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.bean.HospitalFee;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class FeeListTask extends AsyncTask<String, Void, List<HospitalFee>> {
    final MyPayActivity activity;

    FeeListTask(MyPayActivity activity) {
        this.activity = activity;
    }

    /**
     * Params order is userId, then hospitalId; HospitalTask starts this task with the selected
     * hospital's id.
     */
    protected List<HospitalFee> requestFeeList(String... params) {
        String userId = params[0];
        String hospitalId = params[1];
        ApiClient client = new ApiClient(activity);
        return client.getHospitalFees(userId, hospitalId);
    }

    protected void handleFeeList(List<HospitalFee> feeList) {
        if(feeList!=null && feeList.size()>0){
            activity.fees.clear();
            activity.fees.addAll(feeList);
            // Each group is collapsed so a refresh starts with all fee groups closed.
            for(int i=0; i<activity.fees.size(); i++){
                activity.payList.collapseGroup(i);
            }
            activity.feeAdapter.notifyDataSetChanged();
            activity.emptyLayout.setVisibility(View.GONE);
            activity.payList.setVisibility(View.VISIBLE);
            // Height is recalculated after notifyDataSetChanged so it covers the new rows.
            activity.setListViewHeight(activity.payList);

        }else{
            if(!NetUtils.hasNetwork(activity)){
                TextView no_net = (TextView) activity.findViewById(R.id.no_net);
                no_net.setHint("当前网络不可用，请检查网络设置!");
            }
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.payList.setVisibility(View.GONE);
        }
        // These three run on both branches, so the dialog and the refresh indicator end whatever
        // the result.
        activity.loadingDialog.dismissLoading();
        activity.refreshUpdateTime();
        activity.refreshLayout.finishRefresh();
    }

    @Override
    protected List<HospitalFee> doInBackground(String... params) {
        return requestFeeList(params);
    }

    @Override
    protected void onPostExecute(List<HospitalFee> result) {
        handleFeeList(result);
    }

    @Override
    protected void onPreExecute() {
        activity.loadingDialog = new LoadingDialog(activity, "正在获取数据,请稍等 …", new FeeListCancelListener(this));
        activity.loadingDialog.showLoading();
    }
}
