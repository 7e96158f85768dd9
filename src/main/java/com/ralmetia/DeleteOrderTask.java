/*
 * Sends params[0] to cancelProductOrder behind a cancellable loading dialog held in
 * activity.customView, then toasts the server message. When errorcode is "00", it returns
 * RESULT_OK from OrderDetail and finishes it. A null result only closes the dialog.
 */
package com.ralmetia;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class DeleteOrderTask extends AsyncTask<String, Object, JsonBean> {

    final OrderDetail activity;
    DeleteOrderTask(OrderDetail activity) {
        this.activity = activity;
    }

    @Override
    protected JsonBean doInBackground(String... params) {
        ApiClient api = new ApiClient(activity);
        JsonBean result = api.cancelProductOrder(params[0]);
        return result;
    }

    @Override
    protected void onPostExecute(JsonBean result) {
        handleDeleteResult(result);
    }

    private void handleDeleteResult(JsonBean result) {
        activity.customView.dismissLoading();
        if (result != null) {
            // The message is shown for every non-null result, whether or not the cancel succeeded.
            Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT)
                    .show();
            if ("00".equals(result.getErrorcode())) {
                // This result code reaches the starting activity's onActivityResult once this
                // activity finishes.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        LoadingDialog.setCancelEnabled(true);
        activity.customView = new LoadingDialog(activity, "正在删除订单，请稍等 …", new DeleteOrderCancelListener(this));
        activity.customView.showLoading();
    }
}
