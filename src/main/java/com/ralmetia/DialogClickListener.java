/*
 * Click handler for OrderDetail that shows the Dialog passed at construction; it neither builds
 * nor dismisses that dialog.
 */
package com.ralmetia;

import android.app.Dialog;
import android.view.View;

class DialogClickListener implements View.OnClickListener{
    final OrderDetail activity;
    private final Dialog dialog;

    DialogClickListener(OrderDetail activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 显示对话框
        dialog.show();
    }
}
