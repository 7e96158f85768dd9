/*
 * Opens an in-app web page when a banner image is tapped. The view's tag is used as an index into
 * the activity's advertise list, and only entries whose ad class is "2" open WebViewActivity with
 * their URL and name.
 */
package com.ralmetia;

import android.content.Intent;
import android.view.View;

class AdClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;

    AdClickListener(BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View arg0) {// 广告点击事件
        try {
            // The tag is the page position that BannerPagerAdapter sets. A null tag becomes
            // "null", fails to parse, and lands in the catch, as does an out-of-range index.
            int pos = Integer.parseInt(arg0.getTag() + "");
            if ("2".equals(adapter.activity.advertises.get(pos).getAdClass())) {
                Intent webView = new Intent(adapter.activity, WebViewActivity.class);
                webView.putExtra("url", adapter.activity.advertises.get(pos).getAdUrl());
                webView.putExtra("advertiseName", adapter.activity.advertises.get(pos).getAdvertiseName());
                adapter.activity.startActivity(webView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
