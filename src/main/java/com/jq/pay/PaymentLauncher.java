/*
 * Starts a payment by storing the calling activity, then running a PaymentTask with the bill
 * number and price as its two parameters.
 */
package com.jq.pay;

import android.app.Activity;

import com.jq.ralmetia.view.LoadingDialog;

public class PaymentLauncher {
	
	Activity activity;

	private final String paymentType = "01";
	
	LoadingDialog loadingDialog;
	
	public void startPayment(Activity activity, String billNo, String price) {
		this.activity = activity;
		new PaymentTask(this).execute(new String[]{billNo, price});
	}
}
