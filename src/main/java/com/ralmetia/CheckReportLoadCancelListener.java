/*
 * Cancel handler for the report-loading dialog: it stops the running CheckReportLoadTask and, when
 * the device has no network, switches the report screen to its empty view with a no-network hint
 * and a 40dp icon.
 */
package com.ralmetia;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.util.DensityUtil;
import com.jq.ralmetia.view.CancelListener;

class CheckReportLoadCancelListener implements CancelListener {

    CheckReportLoadTask task;

    CheckReportLoadCancelListener(CheckReportLoadTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        // cancel(true) means onPostExecute never runs for this task, so any UI reset has to happen
        // here; with a network present the screen and the refresh indicator are left as they were.
        task.cancel(true);

        if (!NetUtils.hasNetwork(task.activity)) {

            TextView textView = (TextView) task.activity.findViewById(R.id.no_net);
            //为了让Drawable的内容完全显示，给其设置区域
            Drawable drawable = task.activity.getResources().getDrawable(R.drawable.img);
            drawable.setBounds(0, 0, DensityUtil.dip2px(task.activity, 40.0f), DensityUtil.dip2px(task.activity, 40.0f));
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setHint("当前网络不可用，请检查网络设置!");
            task.activity.emptyView.setVisibility(View.VISIBLE);
            task.activity.contentView.setVisibility(View.GONE);

            task.activity.reportList.stopRefresh();
        }
    }
}
