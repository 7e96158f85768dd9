/*
 * Handles pull-to-refresh on the payment screen by choosing among three cases. With both userId
 * and cardId, it resets the selection and total and starts FeeListTask. Without userId, it ends
 * the refresh and sends handler message 1. With userId but no cardId, it shows the empty layouts
 * and the real-name dialog.
 */
package com.ralmetia;

import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.RefreshScroll.PullToRefreshBase;
import com.jq.ralmetia.view.RefreshScroll.RefreshListener;

class PayRefreshListener implements RefreshListener<ScrollView> {
    final MyPayActivity activity;

    PayRefreshListener(MyPayActivity myPayActivity) {
        this.activity = myPayActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (!TextUtils.isEmpty(activity.userId) && !TextUtils.isEmpty(activity.cardId)) {
            // Cancelling is turned off before the fee load starts. The total is reset to 0.0,
            // which String.valueOf displays as "0.0".
            LoadingDialog.setCancelEnabled(false);
            activity.feeAdapter.clearSelection();
            activity.totalMoneyView.setText(new StringBuilder(String.valueOf(activity.totalPrice = 0.0)).toString());
            // FeeListTask receives userId and currentHospitalId, both as text.
            new FeeListTask(activity).execute(new String[] {activity.userId, new StringBuilder(String.valueOf(activity.currentHospitalId)).toString()});
        } else if (TextUtils.isEmpty(activity.userId)) {
            activity.refreshLayout.finishRefresh();
            activity.handler.sendEmptyMessage(1);
        } else if (!TextUtils.isEmpty(activity.userId) && TextUtils.isEmpty(activity.cardId)) {
            ((TextView) activity.findViewById(R.id.no_net)).setHint("为防止您的隐私泄露，请先进行准实名认证!");
            // Reached only when userId is set and cardId is empty, since the first two branches
            // cover every other case.
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.emptyLayout2.setVisibility(View.VISIBLE);
            activity.payList.setVisibility(View.GONE);
            activity.refreshLayout.finishRefresh();
            activity.realNameDialog.show();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshBase<ScrollView> refreshView) {

    }
}
