/*
 * Decides what WaitiingActivity shows after the dialog submits, based on userId and cardId. With
 * both present it starts LoadHospitalsTask. With userId present but no cardId, it shows the empty
 * hint, makes the hospital spinner unclickable and opens authHintView.
 */
package com.ralmetia;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.OnSubmitListener;

class WaitingActionHandler implements OnSubmitListener {

    final WaitiingActivity activity;

    WaitingActionHandler(WaitiingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit() {
        // With both set, the dialog is hidden and hospitals are loaded for cityId with the fixed
        // values 2, 1 and 10.
        if (!TextUtils.isEmpty(activity.userId) && !TextUtils.isEmpty(activity.cardId)) {
            LoadingDialog.setShowing(false);
            activity.loaded = true;
            new LoadHospitalsTask(activity).execute(new String[]{
                    activity.cityId,
                    String.valueOf(2),
                    String.valueOf(1),
                    String.valueOf(10)
            });
        } else if (TextUtils.isEmpty(activity.userId)) {
            // Reached whenever userId is empty: loading stops and the handler gets message 1.
            activity.layoutAdder.stopLoading();
            activity.handler.sendEmptyMessage(1);
        } else if (!TextUtils.isEmpty(activity.userId) && TextUtils.isEmpty(activity.cardId)) {
            TextView textView = (TextView) activity.findViewById(R.id.empty);
            textView.setHint("为防止您的隐私泄露，请先进行准实名认证!");
            activity.contentLayout.setVisibility(View.GONE);
            activity.emptyText.setVisibility(View.VISIBLE);
            activity.hospitalSpinner.setClickable(false);
            // Loading stops here too, as in the missing-user branch, because no request is made.
            activity.layoutAdder.stopLoading();
            activity.authHintView.show();
        }
    }
}
