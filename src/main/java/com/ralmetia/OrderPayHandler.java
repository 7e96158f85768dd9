/*
 * Receives payment outcomes on the UI thread for OrderDetail and updates its status text and pay
 * button. A message with what 1 carries a raw result string that PayResult parses into a status. A
 * message with what 2 carries a check result that is only toasted, and other codes are ignored.
 */
package com.ralmetia;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jq.pay.PayResult;

class OrderPayHandler extends Handler {
    final OrderDetail activity;

    OrderPayHandler(OrderDetail activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be a String here; any other type fails the cast.
                PayResult payResult = new PayResult((String)msg.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    activity.poStateText.setText("已支付");
                    activity.payButton.setVisibility(View.GONE);
                    // The success dialog follows only for orders whose poType is 2; other orders
                    // just hide the pay button.
                    if(2 == activity.productOrder.getPoType()){
                        activity.showPaySuccessDialog();
                    }
                } else {
                    // “8000”代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        activity.poStateText.setText("未支付");
                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        // A second toast shows the parser's message after the generic failure
                        // text.
                        Toast.makeText(activity, payResult.getMessage(), Toast.LENGTH_SHORT).show();
                        activity.poStateText.setText("未支付");
                    }
                }
                break;
            }
            case 2: {
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
