/*
 * Saves activity.orderBean with saveProductOrder behind a loading dialog, then opens
 * CpDetailsActivity with the first returned order. onPreExecute builds the dialog with a
 * CpOrderCancelListener, so cancelling the dialog cancels this task. The execute arguments are
 * never read.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.jq.ralmetia.bean.ProductOrder;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class CpOrderTask extends AsyncTask<String, Object, List<ProductOrder>> {

    final OrderQrActivity activity;
    CpOrderTask(OrderQrActivity activity) {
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
        handleCpOrder(result);
    }

    private void handleCpOrder(List<ProductOrder> result) {
        // The dialog is dismissed before the result check so it closes on failure too; a null
        // result ends here with no message.
        activity.loadingDialog.dismissLoading();
        if (result != null) {
            Intent it = new Intent(activity, CpDetailsActivity.class);
            Bundle bundle = new Bundle();
            it.putExtra("p", "3");
            // Only the first order is passed on, so a non-null result is expected to hold at least
            // one.
            bundle.putSerializable("ProductOrder", result.get(0));
            it.putExtras(bundle);
            activity.startActivity(it);
        }

    }

    @Override
    protected void onPreExecute() {
        activity.loadingDialog = new LoadingDialog(activity, "正在获取订单信息，请稍等 …", new CpOrderCancelListener(this));
        activity.loadingDialog.showLoading();
    }
}
