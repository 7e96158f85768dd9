/*
 * Loads the first page of product orders behind a dialog, replaces the activity's orders with
 * them, then asks the activity to refresh its list. Any dialog the activity still holds is
 * dismissed before a new one replaces it in the shared field.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.bean.ProductOrder;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class OrderLoadTask extends AsyncTask<String, Integer, List<ProductOrder>> {
    final MyOrderActivity activity;

    OrderLoadTask(MyOrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override
    protected List<ProductOrder> doInBackground(String... params) {
        // Needs five execute arguments, which are passed in order.
        return new ApiClient(activity).searchProductOrders(params[0],params[1],params[2],params[3],params[4]);
    }

    @Override
    protected void onPreExecute() {
        if(activity.loadingDialog != null) {
            activity.loadingDialog.dismissDialog();
        }
        //这里指定了取消显示对话框后将调用 loadingTask 的cancel(true)方法取消异步任务的执行
        activity.loadingDialog = new LoadingDialog(activity, "正在获取数据，请稍等 …", new OrderCancelListener(this));
        activity.loadingDialog.showDialog();
    }

    @Override
    protected void onPostExecute(List<ProductOrder> productOrders) {
        // The list is cleared before the null check, so a failed load leaves it empty instead of
        // showing the old orders.
        activity.orders.clear();
        if (productOrders != null){
            activity.orders.addAll(productOrders);
        }

        activity.orderList.setPullLoadEnable(activity.orders.size()>= 10 );
        activity.orderAdapter.notifyDataSetChanged();
        activity.loadingDialog.dismissDialog();
        activity.refreshList();
    }
}
