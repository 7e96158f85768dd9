/*
 * Main-thread handler that reports payment outcomes on the detail screen. Message 1 carries the
 * raw result string, which PayResult parses into a status. On success the order is marked paid, a
 * dialog is shown and the pay button is hidden; pending and failed results leave the state unpaid.
 * Message 2 shows a check result in a toast.
 */
package com.ralmetia;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jq.pay.PayResult;

class PayResultHandler extends Handler {
    final CpDetailsActivity activity;

    PayResultHandler(CpDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be a String here, or the cast throws.
                PayResult payResult = new PayResult((String) msg.obj);

                payResult.parseResult();


                // TextUtils.equals tolerates a null status, which then falls through to the
                // failure branch.
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    activity.stateText.setText("已支付");
                    activity.showDialog();
                    activity.payButton.setVisibility(View.GONE);
                } else {
                    // "8000"代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        activity.stateText.setText("未支付");

                    } else {
                        // 其他值就可以判断为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        // A second toast shows the memo parsed from the same result.
                        Toast.makeText(activity, payResult.getResultMemo(), Toast.LENGTH_SHORT).show();
                        activity.stateText.setText("未支付");
                    }
                }
                break;
            }
            case 2: {
                // String concatenation prints "null" if no object was attached to the message.
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
