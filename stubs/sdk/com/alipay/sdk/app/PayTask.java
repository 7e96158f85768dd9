package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay mobile pay SDK's pay call. It is billing, so it is not rebuilt: no payment
 * is ever made and every order answers "cancelled by the user" (status 6001). Only a test's own
 * call to {@link #answerPaidForTest} makes it answer paid (status 9000).
 */
public class PayTask {

	private static volatile boolean answerPaid;

	public PayTask(Activity activity) {
	}

	/** For tests only: whether later orders answer paid. */
	public static void answerPaidForTest(boolean paid) {
		answerPaid = paid;
	}

	/** Pays an order; returns the raw result "resultStatus={..};memo={..};result={..}". */
	public String pay(String orderInfo) {
		if (answerPaid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
