/*
 * Submits activity.orderBean with saveProductOrderWithResult behind a cancellable loading dialog,
 * which showOrderInfo dismisses first. When errorcode is "00", it opens RrDetailsTwoActivity with
 * the first of getProductOrders() under "ProductOrder". Otherwise it shows activity.tipDialog, a
 * ToastDialog built on first need with the server message, or with "预约失败" when the result is null.
 * The execute arguments are not read.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.ToastDialog;

import java.io.Serializable;

class OrderInfoTask extends AsyncTask<String, Object, JsonBean> {
    final OrderInfoActivity activity;

    OrderInfoTask(OrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected JsonBean doInBackground(String... params) {
        ApiClient apiClient = new ApiClient(activity);
        JsonBean beanJson = apiClient.saveProductOrderWithResult(activity.orderBean);
        return beanJson;
    }

    @Override
    protected void onPostExecute(JsonBean result) {
        showOrderInfo(result);
    }

    private void showOrderInfo(JsonBean result) {
        activity.loadingDialog.dismissLoading();
        if (result != null) {
            if ("00".equals(result.getErrorcode())) {

                Intent it = new Intent(activity, RrDetailsTwoActivity.class);
                Bundle bundle = new Bundle();
                // putSerializable requires this cast, which throws ClassCastException if the first
                // order is not Serializable. At least one order is expected on success.
                bundle.putSerializable("ProductOrder", (Serializable) result.getProductOrders().get(0));
                it.putExtras(bundle);
                activity.startActivity(it);

            } else {
                // The dialog is built once and then shown again, as it is, on later failures.
                if (activity.tipDialog == null) {
                    activity.tipDialog = new ToastDialog(activity, result.getMsg());
                }
                activity.tipDialog.show();
            }
        } else {
            if (activity.tipDialog == null) {
                activity.tipDialog = new ToastDialog(activity, "预约失败");
            }
            activity.tipDialog.show();
        }
    }

    @Override
    protected void onPreExecute() {
        LoadingDialog.setCancelEnabled(true);
        activity.loadingDialog = new LoadingDialog(activity, "正在获取订单信息，请稍等 …", new OrderInfoCancelListener(this));
        activity.loadingDialog.showLoading();
    }
}
