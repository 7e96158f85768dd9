/*
 * Queries the user's reports in the background with ApiClient.getMyReports and shows them in the
 * activity's shared report list, or the empty view with a hint when the call returns null. The
 * flow matches CheckReportLoadTask: onPreExecute swaps in a loading dialog whose cancel calls
 * CheckReportQueryCancelListener, and onPostExecute updates the views, dismisses that dialog and
 * stops the pull-to-refresh.
 */
package com.ralmetia;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.bean.CheckUseReport;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.DensityUtil;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class CheckReportQueryTask extends AsyncTask<String, Integer, List<CheckUseReport>> {

    ReportActivity activity;

    CheckReportQueryTask(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is shared with the other report tasks; this task replaces it with one whose
        // cancel listener targets this task.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismissLoading();
        }
        activity.loadingDialog = new LoadingDialog(activity, "正在获取数据，请稍等 …", new CheckReportQueryCancelListener(this));
        activity.loadingDialog.showLoading();
    }

    @Override
    protected List<CheckUseReport> doInBackground(String... params) {
        ApiClient ac = new ApiClient(activity);
        // Takes four parameters; ReportSubmitListener passes a start date, an end date, the user
        // id and the hospital id in that order.
        return ac.getMyReports(params[0], params[1], params[2], params[3]);
    }

    @Override
    protected void onPostExecute(List<CheckUseReport> result) {
        if (result != null) {
            // Clearing first means the new result replaces what was shown rather than adding to
            // it.
            activity.reports.clear();
            activity.reports.addAll(result);

            activity.emptyView.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.VISIBLE);
        } else {
            TextView textView = (TextView) activity.findViewById(R.id.no_net);
            //为了让Drawable的内容完全显示，给其设置区域
            Drawable drawable = activity.getResources().getDrawable(R.drawable.img);
            drawable.setBounds(0, 0, DensityUtil.dip2px(activity, 40.0f), DensityUtil.dip2px(activity, 40.0f));
            textView.setCompoundDrawables(drawable, null, null, null);

            // The hint depends on connectivity when the result arrives, not when the request was
            // made.
            if (!NetUtils.hasNetwork(activity)) {
                textView.setHint("当前网络不可用，请检查网络设置!");
            } else {
                textView.setHint("暂未查到您的检查报告!");
            }

            activity.emptyView.setVisibility(View.VISIBLE);
            activity.contentView.setVisibility(View.GONE);
        }

        activity.loadingDialog.dismissLoading();
        activity.reportAdapter.notifyDataSetChanged();

        activity.reportList.stopRefresh();
    }
}
