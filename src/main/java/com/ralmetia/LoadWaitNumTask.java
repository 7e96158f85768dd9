/*
 * Fetches a hospital's waiting-queue entries off the UI thread and renders them into
 * WaitiingActivity, sharing that activity's list, adapter and layouts. onPreExecute shows the
 * refreshing indicator. doInBackground passes the first string parameter to
 * ApiClient.getHospitalWaitNum, and onPostExecute hands the resulting list to showWaitNum.
 * showWaitNum either shows the empty layout and sets aliveFlag to 2, or fills waitNums, sets
 * aliveFlag to 1 and starts a WaitNumPollingTask thread, which refreshes only while aliveFlag is
 * 1. Both paths end by stopping the activity's layoutAdder loading state.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.bean.HospitalWaitNum;
import com.jq.ralmetia.net.ApiClient;

import java.util.List;

class LoadWaitNumTask extends AsyncTask {

    final WaitiingActivity activity;

    LoadWaitNumTask(WaitiingActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the background thread and reads only param[0], so execute must be given at least one
     * string.
     */
    protected List<HospitalWaitNum> queryWaitNum(String... param) {
        List<HospitalWaitNum> hospitalWaitNums = new ApiClient(activity).getHospitalWaitNum(param[0]);
        return hospitalWaitNums;
    }

    protected void showWaitNum(List<HospitalWaitNum> newNums) {
        // Cleared first so the adapter never keeps entries from an earlier load, even when the new
        // result is empty.
        activity.waitNums.clear();
        Button guahaoButton = (Button) activity.findViewById(R.id.guahao_button);
        // A null result and an empty list take the same path.
        if (newNums == null || newNums.size() <= 0) {
            activity.refreshProgress.setVisibility(View.GONE);
            activity.refreshingText.setVisibility(View.GONE);
            activity.aboutTimeLayout.setVisibility(View.VISIBLE);
            activity.contentLayout.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
            TextView emptyText = (TextView) activity.findViewById(R.id.empty);

            if (!NetUtils.hasNetwork(activity)) {
                emptyText.setHint("当前网络不可用，请检查网络设置");
                guahaoButton.setVisibility(View.GONE);
            } else {
                emptyText.setHint("暂未查到您的候诊信息，快去挂号吧！");
                guahaoButton.setVisibility(View.VISIBLE);
                guahaoButton.setOnClickListener(activity);
            }
            // aliveFlag 2 keeps WaitNumPollingTask from refreshing; the success branch sets it to
            // 1.
            activity.aliveFlag = 2;
            activity.waitNumAdapter.notifyDataSetChanged();
        } else {
            activity.aliveFlag = 1;
            // Polling starts only after waitNums is filled and aliveFlag is 1, because
            // WaitNumPollingTask checks that flag before doing anything.
            activity.waitNums.addAll(newNums);
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.waitNumAdapter.notifyDataSetChanged();

            //打开一个线程，开始启动
            new Thread(new WaitNumPollingTask(activity)).start();
        }

        // The extra layout shows only with two or more entries; one entry or none hides it.
        if (activity.waitNums.size() > 1) {
            activity.moreLayout.setVisibility(View.VISIBLE);
        } else {
            activity.moreLayout.setVisibility(View.GONE);
        }

        //加载完毕
        activity.layoutAdder.stopLoading();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The raw AsyncTask passes an Object[]; the cast to String[] holds only when execute was
        // called with a String array.
        return queryWaitNum((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showWaitNum((List<HospitalWaitNum>)result);
    }

    @Override
    protected void onPreExecute() {
        activity.refreshProgress.setVisibility(View.VISIBLE);
        activity.refreshingText.setVisibility(View.VISIBLE);
        activity.aboutTimeLayout.setVisibility(View.GONE);
    }
}
