/*
 * Applies payment results to RrDetailsThreeActivity. For what 1, message.obj carries a raw result
 * string that PayResult parses, and its status updates the toast and the poState text. What 2
 * echoes message.obj in a short toast, and other values are ignored.
 */
package com.ralmetia;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jq.pay.PayResult;

class RrDetailsThreePayResultHandler extends Handler {
	final RrDetailsThreeActivity activity;

	RrDetailsThreePayResultHandler(RrDetailsThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		PayResult payResult = null;
		switch (message.what) {
			case 1:
				payResult = new PayResult((String) message.obj);
				payResult.parse();
				String resultStatus = payResult.getResultStatus();
				// On "9000" the order is shown as paid and btnPay is set to GONE; unlike the other
				// screens, no success dialog opens here. "8000" and every other status keep the
				// unpaid text, and the failure branch adds PayResult's message.
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(this.activity, "\u652f\u4ed8成功", Toast.LENGTH_SHORT).show();
					this.activity.poState.setText("已支付");
					this.activity.btnPay.setVisibility(View.GONE);
				} else if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(this.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
					this.activity.poState.setText("未支付");
				} else {
					Toast.makeText(this.activity, "支付失败", Toast.LENGTH_SHORT).show();
					Toast.makeText(this.activity, payResult.getMessage(), Toast.LENGTH_SHORT).show();
					this.activity.poState.setText("未支付");
				}
				break;
			case 2:
				Toast.makeText(this.activity,
						"\u68c0查结果为：" + message.obj, 0).show();
		}

	}
}
