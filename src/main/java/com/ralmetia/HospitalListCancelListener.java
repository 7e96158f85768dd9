/*
 * Cancel handler for the hospital-list dialog: it stops HospitalListTask and, if the device is
 * offline, switches the report screen to its empty view with a no-network hint and icon.
 */
package com.ralmetia;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.util.DensityUtil;
import com.jq.ralmetia.view.CancelListener;

class HospitalListCancelListener implements CancelListener {

    HospitalListTask task;

    HospitalListCancelListener(HospitalListTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        // A cancelled AsyncTask skips onPostExecute, so the offline branch has to stop the refresh
        // indicator itself; online, the views stay as they were.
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
