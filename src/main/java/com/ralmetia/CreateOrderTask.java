/*
 * Saves the OrderBean given to execute. On a non-null result it opens RrDetailsFourActivity with
 * the first order plus the pay, over and cash amounts from activity.order, then finishes
 * PayResultActivity. A null result shows a "订单生成失败" toast. The loading dialog is dismissed after
 * either branch.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.OrderBean;
import com.jq.ralmetia.bean.ProductOrder;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class CreateOrderTask extends AsyncTask<OrderBean, Object, List<ProductOrder>> {

    final PayResultActivity activity;
    CreateOrderTask(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<ProductOrder> doInBackground(OrderBean... params) {
        ApiClient apiClient = new ApiClient(activity);
        // Only params[0] is read, so execute needs at least one OrderBean.
        List<ProductOrder> result = apiClient.saveProductOrder(params[0]);
        return result;
    }

    @Override
    protected void onPostExecute(List<ProductOrder> result) {
        handleCreatedOrder(result);
    }

    private void handleCreatedOrder(List<ProductOrder> result) {
        if (result != null) {

            ProductOrder productOrder = result.get(0);

            Intent it = new Intent(activity, RrDetailsFourActivity.class);
            it.putExtra("ProductOrder", productOrder);
            it.putExtra("payMoney", activity.order.getPayMoney());
            it.putExtra("OverMoney", activity.order.getOverMoney());
            it.putExtra("CashMoney", activity.order.getCashMoney());
            activity.startActivity(it);
            // Finishing removes PayResultActivity from the back stack, so pressing back from the
            // details screen skips it.
            activity.finish();
        } else {
            Toast.makeText(activity, "订单生成失败", Toast.LENGTH_SHORT).show();
        }
        activity.loadingDialog.dismissLoading();
    }

    @Override
    protected void onPreExecute() {
        // An existing dialog is reused as it is, keeping whatever message and cancel listener it
        // was built with.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new LoadingDialog(activity, "正在获取消息，请稍等 …", new CreateOrderCancelListener(this));
        }
        activity.loadingDialog.showLoading();
    }
}
