/*
 * Looks up the order behind a tapped message in NewsActivity and opens its detail screen.
 * onPreExecute shows a loading dialog whose cancel runs ProductOrderCancelListener, and
 * requestProductOrder queries ApiClient with objectId and type. handleProductOrder dismisses the
 * dialog first, then routes by the activity's messageType.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.bean.ProductOrder;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class ProductOrderTask extends AsyncTask<String, Void, ProductOrder> {
    final NewsActivity activity;

    ProductOrderTask(NewsActivity activity) {
        this.activity = activity;
    }

    protected ProductOrder requestProductOrder(String...params) {
        String objectId = params[0];
        String type = params[1];
        ApiClient client = new ApiClient(activity);
        ProductOrder arObj = client.getProductOrder(objectId, type);
        return arObj;
    }

    protected void handleProductOrder(ProductOrder arObj) {
        activity.loadingDialog.dismissLoading();
        if(arObj!=null){
            // For messageType 2 the order's RegisterRecord is opened in RrDetailsActivity after
            // being linked back to its order; other types open OrderDetail for a result with
            // request code 202.
            if(2 == activity.messageType){
                Intent intent1 = new Intent(activity, RrDetailsActivity.class);
                arObj.getRegisterRecord().setProductOrder(arObj);
                intent1.putExtra("RegisterRecord", arObj.getRegisterRecord());
                activity.startActivity(intent1);
            }else{
                Intent intent1 = new Intent(activity,OrderDetail.class);
                intent1.putExtra("productOrder", arObj);
                activity.startActivityForResult(intent1, 202);
            }
        }else{
            // A null order means no network or no data: offline sets the no-net hint, otherwise a
            // not-found toast is shown.
            if(!NetUtils.hasNetwork(activity)){
                TextView no_net = (TextView) activity.findViewById(R.id.no_net);
                no_net.setHint("当前网络不可用，请检查网络设置!");
            }else{
                Toast.makeText(activity, "查不到消息内容", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected ProductOrder doInBackground(String... params) {
        return requestProductOrder(params);
    }

    @Override
    protected void onPostExecute(ProductOrder result) {
        handleProductOrder(result);
    }

    @Override
    protected void onPreExecute() {
        activity.loadingDialog = new LoadingDialog(activity, "正在获取消息，请稍等 …", new ProductOrderCancelListener(this));
        activity.loadingDialog.showLoading();
    }
}
