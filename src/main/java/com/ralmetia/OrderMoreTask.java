/*
 * Fetches further product orders without a dialog and merges them into orders after trimming the
 * incomplete tail page. A null result shows a toast instead. refreshList runs in both cases.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.ProductOrder;
import com.jq.ralmetia.net.ApiClient;

import java.util.List;

class OrderMoreTask extends AsyncTask<String, Integer, List<ProductOrder>> {
    final MyOrderActivity activity;

    OrderMoreTask(MyOrderActivity orderActivity) {
        this.activity = orderActivity;

    }

    @Override
    protected List<ProductOrder> doInBackground(String... params) {
        return new ApiClient(activity).searchProductOrders(params[0],params[1],params[2],params[3],params[4]);
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected void onPostExecute(List<ProductOrder> productOrders) {

        if (productOrders != null){
            // With pageSize 10 and 27 orders, sub is 7, so indices 26 down to 20 are removed
            // before appending. pageSize must be nonzero.
            int sub = activity.orders.size()%activity.pageSize;
            int all = activity.orders.size();
            for (int i = all-1; i > all-sub-1; i--){
                activity.orders.remove(i);
            }
            activity.orders.addAll(productOrders);
            activity.orderAdapter.notifyDataSetChanged();
        }else{
            Toast.makeText(activity,"无法获取相关数据！",Toast.LENGTH_SHORT).show();
        }

        activity.refreshList();
    }
}
