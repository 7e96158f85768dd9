package com.jq.pay;

import android.app.Activity;
import android.os.Handler;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Alipay payment of an order. pay() builds the order from its arguments, signs it with the
 * hospital's RSA key, and hands it to the Alipay pay call on a worker thread. The raw result
 * string then goes to the handler as what 1, to be read with PayResult.
 */
public class PaymentHelper {

	private static final int SDK_PAY_FLAG = 1;

	final Activity activity;

	final Handler handler;

	public PaymentHelper(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void pay(String subject, String body, String price, String outTradeNo, String partner,
			String seller, String notifyUrl, String rsaPrivateKey) {
		String orderInfo = "partner=\"" + partner + "\"&seller_id=\"" + seller
				+ "\"&out_trade_no=\"" + outTradeNo + "\"&subject=\"" + subject
				+ "\"&body=\"" + body + "\"&total_fee=\"" + price
				+ "\"&notify_url=\"" + notifyUrl
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		String sign = sign(orderInfo, rsaPrivateKey);
		final String payInfo = sign == null ? orderInfo
				: orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new PayTask(activity).pay(payInfo);
				handler.sendMessage(handler.obtainMessage(SDK_PAY_FLAG, result));
			}
		}).start();
	}

	/** The URL-encoded SHA1withRSA signature by a Base64 PKCS#8 key, or null when the key is unusable. */
	private static String sign(String content, String rsaPrivateKey) {
		try {
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(rsaPrivateKey, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			return URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
