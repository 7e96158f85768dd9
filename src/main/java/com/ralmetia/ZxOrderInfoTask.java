/*
 * Saves OrderInfoZxActivity's orderBean with saveProductOrder behind a cancellable loading dialog,
 * which is dismissed first when the result arrives. A non-null result opens RrDetailsThreeActivity
 * with the first order under "ProductOrder" and "p" set to "2". A null result toasts "预约失败". The
 * execute arguments are not read.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.jq.ralmetia.bean.ProductOrder;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class ZxOrderInfoTask extends AsyncTask<String, Object, List<ProductOrder>> {
    final OrderInfoZxActivity activity;
    ZxOrderInfoTask(OrderInfoZxActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<ProductOrder> doInBackground(String... params) {
        ApiClient apiClient = new ApiClient(activity);
        List<ProductOrder> list = apiClient.saveProductOrder(activity.orderBean);
        return list;
    }

    @Override
    protected void onPostExecute(List<ProductOrder> result) {
        handleZxOrder(result);
    }

    private void handleZxOrder(List<ProductOrder> result) {
        activity.loadingDialog.dismissLoading();
        if (result != null) {
            Intent it = new Intent(activity, RrDetailsThreeActivity.class);
            Bundle bundle = new Bundle();
            // Only the first order is passed on, so a non-null result is expected to hold at least
            // one.
            bundle.putSerializable("ProductOrder", result.get(0));
            it.putExtras(bundle);
            // CpOrderTask sends "3" under the same "p" key when it opens CpDetailsActivity.
            it.putExtra("p", "2");
            activity.startActivity(it);
        } else {
            Toast.makeText(activity, "预约失败", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onPreExecute() {
        LoadingDialog.setCancelEnabled(true);
        activity.loadingDialog = new LoadingDialog(activity, "正在获取订单信息，请稍等 …", new ZxOrderInfoCancelListener(this));
        activity.loadingDialog.showLoading();
    }
}
