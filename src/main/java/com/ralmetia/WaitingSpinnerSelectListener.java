/*
 * Spinner listener that stores the chosen position as selectedIndex, the value WaitNumPollingTask
 * compares against -1. It then triggers a refresh through the activity's onClick with
 * refresh_image. If that throws, the doctor, room and address texts are cleared and the empty
 * layout is shown.
 */
package com.ralmetia;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.util.NetUtils;

class WaitingSpinnerSelectListener implements AdapterView.OnItemSelectedListener {

    final WaitiingActivity activity;

    WaitingSpinnerSelectListener(WaitiingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            activity.selectedIndex = position;
            activity.onClick(activity.findViewById(R.id.refresh_image));
        } catch (Exception e) {
            //设置为空
            activity.doctorNameText.setText("");
            activity.roomNameText.setText("");
            activity.roomAddressText.setText("");
            activity.contentLayout.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
            Button guahaoButton = (Button) activity.findViewById(R.id.guahao_button);

            //当前网络不可用，请检查网络设置
            if (!NetUtils.hasNetwork(activity)) {
                TextView empty2 = (TextView) activity.findViewById(R.id.empty);
                empty2.setHint("当前网络不可用，请检查网络设置!");
                guahaoButton.setVisibility(View.GONE);
            } else {
                guahaoButton.setVisibility(View.VISIBLE);
                guahaoButton.setOnClickListener(activity);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
