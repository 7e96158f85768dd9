/*
 * Click handler for an OrderDetail screen that opens MyConsultActivity, using the captured
 * activity as both Intent context and launcher.
 */
package com.ralmetia;

import android.content.Intent;
import android.view.View;

class ConsultClickListener implements View.OnClickListener{
    final OrderDetail activity;

    ConsultClickListener(OrderDetail activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Intent intent2 = new Intent(activity, MyConsultActivity.class);
        activity.startActivity(intent2);
    }
}
