/*
 * Turns handler messages into payment feedback on ReservationDetailsActivity. For what 1,
 * message.obj carries a raw result string that PayResult parses, and its status picks the toast
 * and the order state text. What 2 echoes message.obj in a toast, and other values are ignored.
 */
package com.ralmetia;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jq.pay.PayResult;

class PayResultHandler2 extends Handler {
	final ReservationDetailsActivity activity;

	PayResultHandler2(ReservationDetailsActivity activity) {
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
				// Only "9000" marks the order paid and shows the success dialog. "8000" keeps the
				// order unpaid with a pending notice, and any other status, null included, is
				// treated as a failure that also shows PayResult's message.
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(this.activity, "\u652f\u4ed8成功", Toast.LENGTH_SHORT).show();
					this.activity.poStateText.setText("已支付");
					this.activity.showPaySuccessDialog();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(this.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
					this.activity.poStateText.setText("未支付");
				} else {
					Toast.makeText(this.activity, "支付失败", Toast.LENGTH_SHORT).show();
					Toast.makeText(this.activity, payResult.getMessage(), Toast.LENGTH_SHORT).show();
					this.activity.poStateText.setText("未支付");
				}
				break;
			case 2:
				// String concatenation shows a null obj as "null". Duration 0 is
				// Toast.LENGTH_SHORT.
				Toast.makeText(this.activity,
						"\u68c0查结果为：" + message.obj, 0).show();
		}

	}
}
