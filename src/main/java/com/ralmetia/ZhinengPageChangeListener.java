/*
 * Keeps the two channel tabs in step with the pager: the selected page's tab gets the accent text
 * colour and underline, the other is greyed with a white line, the hint text changes and
 * selectedChannelId records the chosen tab. Scroll callbacks are ignored, and positions other than
 * 0 and 1 change nothing.
 */
package com.ralmetia;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

class ZhinengPageChangeListener implements ViewPager.OnPageChangeListener {

    final ZhinengActivity activity;

    ZhinengPageChangeListener(ZhinengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                activity.channel2Text.setTextColor(Color.parseColor("#ABABAB"));
                activity.channel2Line.setBackgroundColor(Color.parseColor("#FFFFFF"));
                activity.channel1Text.setTextColor(Color.parseColor("#3675D5"));
                activity.channel1Line.setBackgroundColor(Color.parseColor("#3675D5"));
                activity.hintText.setText("点击图像选择身体部位");
                activity.selectedChannelId = R.id.channel1;
                break;
            case 1:
                activity.channel1Text.setTextColor(Color.parseColor("#ABABAB"));
                activity.channel1Line.setBackgroundColor(Color.parseColor("#FFFFFF"));
                activity.channel2Text.setTextColor(Color.parseColor("#3675D5"));
                activity.channel2Line.setBackgroundColor(Color.parseColor("#3675D5"));
                activity.hintText.setText("在列表中选择身体部位");
                activity.selectedChannelId = R.id.channel2;
                ((Fragment) activity.fragments.get(1)).onResume();
                break;
        }
    }

}
