package com.jq.alipay;

import android.app.Activity;
import android.os.Handler;

/**
 * The Alipay payment of the booking screens: the same as com.jq.pay.PaymentHelper.
 */
public class PaymentHelper extends com.jq.pay.PaymentHelper {

	public PaymentHelper(Activity activity, Handler handler) {
		super(activity, handler);
	}
}
