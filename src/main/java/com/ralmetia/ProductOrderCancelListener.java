/*
 * Cancel callback for ProductOrderTask's loading dialog that interrupts the lookup and, when
 * offline, toasts a network warning; no detail screen is opened.
 */
package com.ralmetia;

import android.widget.Toast;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.view.CancelListener;

class ProductOrderCancelListener implements CancelListener {
    final ProductOrderTask task;

    ProductOrderCancelListener(ProductOrderTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
        boolean haveNetwork = NetUtils.hasNetwork(task.activity);
        if(!haveNetwork){
            Toast.makeText(task.activity, "当前网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }
}
