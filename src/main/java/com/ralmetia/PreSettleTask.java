/*
 * Requests a pre-settlement for the fees selected in MyPayActivity, then opens PayResultActivity
 * with an OrderBean built from the selection and the server's amounts. onPreExecute shows a dialog
 * whose cancel runs PreSettleCancelListener, and requestPreSettle passes eight ordered params to
 * ApiClient. handlePreSettleResult fills the bean, starts the next screen, finishes this activity
 * and dismisses the dialog.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.HospitalFee;
import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.bean.OrderBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class PreSettleTask extends AsyncTask<String, Void, JsonBean> {
    final MyPayActivity activity;

    PreSettleTask(MyPayActivity activity) {
        this.activity = activity;
    }

    /**
     * Params order: allername, cardNo, certNo, cardType, zyid, zyNo, sfyid, cardId.
     */
    protected JsonBean requestPreSettle(String...params) {
        String allername = params[0];
        String cardNo = params[1];
        String certNo = params[2];
        String cardType = params[3];
        String zyid = params[4];
        String zyNo = params[5];
        String sfyid = params[6];
        String cardId = params[7];
        ApiClient client = new ApiClient(activity);
        return client.preSettlement(allername, cardNo, certNo, cardType, zyid, zyNo, sfyid, cardId);
    }

    protected void handlePreSettleResult(JsonBean preSettleResult) {
        Intent intent = new Intent(activity, PayResultActivity.class);
        StringBuilder objectIdsBuilder = new StringBuilder();
        // Joins the selected fee numbers with commas and cuts off the last comma, so A1 and B2
        // give "A1,B2".
        for(String mzNo : activity.feeAdapter.selectedFeeNos){
            objectIdsBuilder.append(mzNo).append(",");
        }
        String objectIds = objectIdsBuilder.substring(0,objectIdsBuilder.lastIndexOf(",")).toString();

        HospitalFee feeItems = activity.feeAdapter.fees.get(0);
        OrderBean ob = new OrderBean();
        ob.setObjectId(objectIds);
        ob.setPoAllPrice(activity.priceFormat.format(activity.totalPrice) + "");
        ob.setPoType("5");
        ob.setPoState("0");
        ob.setUserId(activity.userId);
        ob.setHospitalId(activity.currentHospitalId+"");
        ob.setIsOpenAlipay(activity.isOpenAlipay);
        ob.setBindFlag(1);

        // Amounts are set only for error code "00" with a non-null pre-settle result; otherwise
        // the order fields above are kept but the three amount setters are not called.
        if("00".equals(preSettleResult.getErrorcode())){
            if(preSettleResult.getPreSettleResult()!=null){
                // Each amount is normalized through Double.valueOf, so "12" is stored as "12.0"; a
                // missing or non-numeric value falls back to "0" without affecting the other two.
                try{
                    ob.setOverMoney(""+Double.valueOf(preSettleResult.getPreSettleResult().getOverMoney()));
                }catch(Exception e){
                    e.printStackTrace();
                    ob.setOverMoney("0");
                }
                try{
                    ob.setPayMoney(""+Double.valueOf(preSettleResult.getPreSettleResult().getPayMoney()));
                }catch(Exception e){
                    e.printStackTrace();
                    ob.setPayMoney("0");
                }
                try{
                    ob.setCashMoney(""+Double.valueOf(preSettleResult.getPreSettleResult().getCashMoney()));
                }catch(Exception e){
                    e.printStackTrace();
                    ob.setCashMoney("0");
                }
            }

        }else{
            Toast.makeText(activity, preSettleResult.getMsg(), Toast.LENGTH_LONG).show();
        }
        // The result screen opens on both branches; after a failure the toast is the only sign of
        // the error.
        intent.putExtra("ob", ob);
        activity.startActivity(intent);
        activity.finish();
        activity.loadingDialog.dismissLoading();
    }

    @Override
    protected JsonBean doInBackground(String... params) {
        return requestPreSettle(params);
    }

    @Override
    protected void onPostExecute(JsonBean result) {
        handlePreSettleResult(result);
    }

    @Override
    protected void onPreExecute() {
        activity.loadingDialog = new LoadingDialog(activity, "正在进行预结算,请稍等 …", new PreSettleCancelListener(this));
        activity.loadingDialog.showLoading();
    }
}
