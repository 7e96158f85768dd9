/*
 * Handles a submit on the report screen by checking login state: with both a user id and a card id
 * it starts CheckReportQueryTask for the first page, with no user id it sends message 1 to the
 * activity's handler, and with a user id but no card id it shows the empty view with a
 * verification prompt.
 */
package com.ralmetia;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jq.ralmetia.util.DateUtil;
import com.jq.ralmetia.util.DensityUtil;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.OnSubmitListener;

class ReportSubmitListener implements OnSubmitListener {

    ReportActivity activity;

    ReportSubmitListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit() {

        //已经登录
        if (!TextUtils.isEmpty(activity.userId) && !TextUtils.isEmpty(activity.cardId)) {

            LoadingDialog.setCancelEnabled(false);

            activity.pageIndex = 1;
            // With pageIndex 1 the offsets passed to getOffsetDate are -30 and 0, followed by the
            // user id and hospital id in the order getMyReports reads them.
            new CheckReportQueryTask(activity).execute(DateUtil.getOffsetDate(activity.pageIndex * -30),
                    DateUtil.getOffsetDate(activity.pageIndex - 1), activity.userId, activity.hospitalId + "");
        }
        //未登录
        else if (TextUtils.isEmpty(activity.userId)) {
            activity.messageHandler.sendEmptyMessage(1);
            activity.reportList.stopRefresh();
        }
        //已申请未认证
        else if (!TextUtils.isEmpty(activity.userId) && TextUtils.isEmpty(activity.cardId)) {

            TextView textView = (TextView) activity.findViewById(R.id.no_net);
            //为了让Drawable的内容完全显示，给其设置区域
            Drawable drawable = activity.getResources().getDrawable(R.drawable.img);
            drawable.setBounds(0, 0, DensityUtil.dip2px(activity, 40.0f), DensityUtil.dip2px(activity, 40.0f));
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setHint("为防止您的隐私泄露，请先进行准实名认证!");
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.contentView.setVisibility(View.GONE);

            activity.reportList.stopRefresh();
        }
    }
}
