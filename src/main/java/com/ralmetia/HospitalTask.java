/*
 * Searches hospitals for MyPayActivity, moves one with id 54 to the front when found, selects the
 * first entry, and then starts FeeListTask for it. onPreExecute reuses an existing
 * activity.loadingDialog or creates one bound to HospitalCancelListener. handleHospitals dismisses
 * that dialog before chaining, and FeeListTask then shows its own.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class HospitalTask extends AsyncTask<String, Void, List<Hospital>> {
    final MyPayActivity activity;

    HospitalTask(MyPayActivity activity) {
        this.activity = activity;
    }

    /**
     * Params order is keyword, pageindex, pagesize, sort.
     */
    protected List<Hospital> requestHospitals(String...params) {
        String keyword = params[0];
        String pageindex = params[1];
        String pagesize = params[2];
        String sort = params[3];
        ApiClient client = new ApiClient(activity);
        List<Hospital> hl = client.searchHospitalList(keyword, pageindex, pagesize, sort);
        return hl;
    }

    protected void handleHospitals(List<Hospital> hl) {
        activity.loadingDialog.dismissLoading();//去掉加载进度条
        if(hl!=null && hl.size()>0){
            activity.hospitals.clear();
            activity.hospitals.addAll(hl);
            // Example: [A, B, 54, C] with i = 2 becomes [54, A, B, 54, C] after add, and remove(3)
            // drops the old copy, giving [54, A, B, C]; only the first match moves.
            for(int i=0; i<activity.hospitals.size(); i++){
                if(54 == activity.hospitals.get(i).getHospitalId()){
                    activity.hospitals.add(0, activity.hospitals.get(i));
                    activity.hospitals.remove(i+1);//有两个54，把第1个54替换0位置所以这里删除i+1的position
                    break;
                }
            }
            activity.hospitalNameView.setText(activity.hospitals.get(0).getName());
            activity.currentHospitalId = activity.hospitals.get(0).getHospitalId();
            // The flag is set before FeeListTask builds its dialog, so that dialog can be
            // cancelled.
            LoadingDialog.setCancelableFlag(true);
            new FeeListTask(activity).execute(activity.userId, activity.currentHospitalId+"");

        }else{
            // On a null or empty result the previous hospitals stay in the adapter; only the
            // footer is hidden.
            activity.footerView.setVisibility(View.GONE);
            Toast.makeText(activity, "无法获取相关数据！", Toast.LENGTH_SHORT).show();
        }
        activity.hospitalAdapter.notifyDataSetChanged();
    }

    @Override
    protected List<Hospital> doInBackground(String... params) {
        return requestHospitals(params);
    }

    @Override
    protected void onPostExecute(List<Hospital> result) {
        handleHospitals(result);
    }

    @Override
    protected void onPreExecute() {
        if(activity.loadingDialog==null){
            activity.loadingDialog = new LoadingDialog(activity, "正在发送请求，请稍等 …", new HospitalCancelListener(this));
        }
        activity.loadingDialog.showLoading();
    }
}
