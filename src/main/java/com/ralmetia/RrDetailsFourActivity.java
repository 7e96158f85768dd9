/*
 * Shows a fee order passed in through the intent and starts its payment. initIntentData reads the
 * order and three amount strings, and initData fills the views. initData also rewrites the order
 * total when an extra amount is positive. A pay click chooses a route by pay type: a direct
 * PaymentHelper call, or one of two insurance route tasks. onActivityResult pays with request code
 * 1, and onNewIntent re-runs the pay click when the new intent sets "setPassWord". Back always
 * opens HomeActivity.
 */
package com.ralmetia;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.pay.PaymentHelper;
import com.jq.ralmetia.bean.HospitalFee;
import com.jq.ralmetia.bean.HospitalFeeItem;
import com.jq.ralmetia.bean.ProductOrder;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

public class RrDetailsFourActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleText;
	/**
	 * Comes from the "ProductOrder" extra; initData, onClick and onActivityResult read it without
	 * a null check, so the extra must be present whenever those run.
	 */
	ProductOrder productOrder;
	TextView poStateText;
	private TextView nameText;
	private TextView numberText;
	private TextView phoneText;
	private TextView typeText;
	private TextView moneyText;
	private TextView payWayText;
	private TextView orderNoText;
	private TextView timeText;
	private TextView payTimeText;
	TextView payButton;
	private TextView totalCostText;
	/**
	 * Read from the "p" extra in initData but not consulted elsewhere here.
	 */
	private String source = null;
	
	/**
	 * Decimal text from the intent; when overMoney is positive, payMoney and cashMoney must also
	 * parse, because Double.valueOf throws on null or non-numeric text.
	 */
	private String payMoney;
	private String overMoney;
	private String cashMoney;

	LoadingDialog progressDialog;

	private PaymentHelper payHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rr_details_four);
		// initData needs productOrder and the amount strings from initIntentData and the views
		// from initViews, so these calls must stay in this order.
		initIntentData();
		initViews();
		initData();
	}

	/**
	 * Built during construction, before onCreate, so it exists when initData passes it to
	 * PaymentHelper.
	 */
	private Handler handler = new RrDetailsFourPayResultHandler(this);

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		poStateText = (TextView) findViewById(R.id.poState);
		nameText = (TextView) findViewById(R.id.name);
		numberText = (TextView) findViewById(R.id.number);
		phoneText = (TextView) findViewById(R.id.phone);
		typeText = (TextView) findViewById(R.id.type);
		moneyText = (TextView) findViewById(R.id.money);
		payWayText = (TextView) findViewById(R.id.zffs);
		orderNoText = (TextView) findViewById(R.id.poNo);
		timeText = (TextView) findViewById(R.id.time);
		payTimeText = (TextView) findViewById(R.id.poPayTime);
		payButton = (TextView) findViewById(R.id.btn_pay);
		totalCostText = (TextView) findViewById(R.id.tc);
	}

	public void initIntentData() {
		overMoney = getIntent().getStringExtra("OverMoney");
		payMoney = getIntent().getStringExtra("payMoney");
		cashMoney = getIntent().getStringExtra("CashMoney");
		productOrder = (ProductOrder) getIntent().getSerializableExtra("ProductOrder");
	}

	protected void initData() {
		titleText.setText("缴费订单详情");

		payHelper = new PaymentHelper(RrDetailsFourActivity.this, handler);
		source = getIntent().getStringExtra("p");

		backButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		// Without an order, only the title, listeners, helper and source are set; the pay click
		// would then fail on productOrder.
		if (null != productOrder) {
			// The loop below iterates this list and each fee's item list directly, so both must be
			// non-null.
			List<HospitalFee> hospitalFees = productOrder.getHospitalFee();

			// Hidden first; only state 0 shows it, and pay types 1 and 3 hide it again further
			// down.
			payButton.setVisibility(View.GONE);
			if ("0".equals(productOrder.getPoState() + "")) {
				poStateText.setText("未支付");
				payButton.setVisibility(View.VISIBLE);
			} else if ("1".equals(productOrder.getPoState() + "")) {
				poStateText.setText("支付成功");
			} else if ("8".equals(productOrder.getPoState() + "")) {
				poStateText.setText("过期");
			} else if ("9".equals(productOrder.getPoState() + "")) {
				poStateText.setText("取消");
			}

			// Printed as the order returns it; a null pay time leaves the field empty.
			payTimeText.setText(productOrder.getPoPayTime());

			nameText.setText(productOrder.getUser().getPatientName());
			numberText.setText(productOrder.getUser().getCardId());
			phoneText.setText(productOrder.getUser().getMobileNo());

			StringBuilder sb = new StringBuilder();
			for (HospitalFee fee : hospitalFees) {
				for (HospitalFeeItem item : fee.getHospitalFeeItem()) {
					// Each item adds name, colon, amount, currency label, an asterisk, count and a
					// tab, e.g. name A, amount 5, count 2 gives "A:5元*2" plus a tab.
					sb.append(item.getFeeItemName()).append(":" + item.getFeeItemAmount() + "元*").append(item.getFeeItemNum() + "\t");
				}
			}

			typeText.setText(sb.toString());

			// An empty or null overMoney shows 0.00; otherwise the raw text is shown unformatted
			// with the currency label.
			if (TextUtils.isEmpty(overMoney)) {
				totalCostText.setText("0.00元");
			} else {
				totalCostText.setText(overMoney + "元");
			}
			// Shows the total received in the intent; the rewrite below happens after this line,
			// so the screen keeps the original figure.
			moneyText.setText(String.format("%.2f", productOrder.getPoAllPrice()) + "元");

			// Type 4 is labelled as a medical-insurance account payment; types 2 and 4 keep the
			// visibility set by the state check.
			if ("1".equals(productOrder.getPoPayType() + "")) {
				payButton.setVisibility(View.GONE);
				payWayText.setText("银联支付");
			} else if ("2".equals(productOrder.getPoPayType() + "")) {
				payWayText.setText("支付宝");
			} else if ("4".equals(productOrder.getPoPayType() + "")) {
				payWayText.setText("医保账户支付");
			} else if ("3".equals(productOrder.getPoPayType() + "")) {
				payButton.setVisibility(View.GONE);
				payWayText.setText("到医院支付");
			}

			orderNoText.setText(productOrder.getPoNo() + "");
			timeText.setText(productOrder.getPoCreateTime() + "");
			
			// Example: overMoney "5", payMoney "30", cashMoney "20" sets poAllPrice to 50.0f, and
			// a later pay call sends the amount as "50.0".
			if (!TextUtils.isEmpty(overMoney) && Double.valueOf(overMoney) > 0) {
				double money = Double.valueOf(payMoney) + Double.valueOf(cashMoney);
				productOrder.setPoAllPrice((float) money);
			}

		}

	}

	/**
	 * The dialog cannot be dismissed by back or an outside touch; only the close button dismisses
	 * it, and the confirm button gets a RrDetailsFourOrderListener holding this activity.
	 */
	public void showPayDialog() {
		final Dialog alertDialogs = new Dialog(this, R.style.MyDialog);
		alertDialogs.setCancelable(false);
		alertDialogs.setCanceledOnTouchOutside(false);
		alertDialogs.setContentView(R.layout.dialog_gotomsg);
		ImageButton fiss = (ImageButton) alertDialogs.findViewById(R.id.fiss);
		Button dialog_y = (Button) alertDialogs.findViewById(R.id.dialog_y);
		TextView text_sub = (TextView) alertDialogs.findViewById(R.id.text_sub);
		text_sub.setText("支付成功，订单正在处理中\n进入我的订单列表查看");

		dialog_y.setOnClickListener(new RrDetailsFourOrderListener(this));
		fiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialogs.dismiss();
			}
		});

		alertDialogs.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request code 1 pays; every other result is ignored.
		if (RESULT_OK == resultCode) {
			if (requestCode == 1) {

				// The hospital's private key must be present; without it no payment starts and a
				// long error toast is shown.
				if (null != productOrder.getHospital() && productOrder.getHospital().getPrivateRSA() != null) {
					payHelper.pay("缴费", "缴费订单", productOrder.getPoAllPrice() + "", productOrder.getPoNo(),
							productOrder.getHospital().getCooperationId(), productOrder.getHospital().getReceivablesNo(),
							productOrder.getHospital().getNotifyUrl(), productOrder.getHospital().getPrivateRSA());
				} else {
					Toast.makeText(RrDetailsFourActivity.this, "医院支付信息出错！！", Toast.LENGTH_LONG).show();
				}

			}
		}
	}

	@Override
	public void onBackPressed() {
		// Does not call super, so this activity is not finished; HomeActivity is started with "to"
		// set to 0 on every back press.
		Intent mIntent = new Intent(RrDetailsFourActivity.this, HomeActivity.class);
		mIntent.putExtra("to", 0);
		startActivity(mIntent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_pay:
			// Types 1 and 3 do nothing on click; initData hides the pay view for both.
			if ("1".equals(productOrder.getPoPayType() + "")) {
			} else if ("2".equals(productOrder.getPoPayType() + "")) {
				// With no positive overMoney the total is still the original, so it is paid
				// directly; otherwise the insurance route task gets the user id and the patient's
				// mobile number.
				if (TextUtils.isEmpty(overMoney) || !(Double.valueOf(overMoney) > 0)) {

					if (null != productOrder.getHospital() && productOrder.getHospital().getPrivateRSA() != null) {
						payHelper.pay("缴费", "缴费订单", productOrder.getPoAllPrice() + "", productOrder.getPoNo(),
								productOrder.getHospital().getCooperationId(), productOrder.getHospital().getReceivablesNo(),
								productOrder.getHospital().getNotifyUrl(), productOrder.getHospital().getPrivateRSA());
					} else {
						Toast.makeText(RrDetailsFourActivity.this, "医院支付信息出错！！", Toast.LENGTH_LONG).show();
					}
				} else {

					PrefsHelper user = PrefsHelper.get("user");
					String userId = user.getString(RrDetailsFourActivity.this, "userId");
					new InsuranceRouteAltTask(RrDetailsFourActivity.this).execute(userId, productOrder.getUser().getMobileNo());
				}
			} else if ("4".equals(productOrder.getPoPayType() + "")) {
				// Pay type 4 always goes to InsuranceRouteTask with the stored user id and the
				// patient's mobile number.
				PrefsHelper user = PrefsHelper.get("user");
				String userId = user.getString(RrDetailsFourActivity.this, "userId");
				new InsuranceRouteTask(RrDetailsFourActivity.this).execute(userId, productOrder.getUser().getMobileNo());
			} else if ("3".equals(productOrder.getPoPayType() + "")) {
			}
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is not called, so getIntent and the fields set in initData keep their earlier
		// values; a true flag simply repeats the pay click on the pay view.
		boolean isSetPassWord = intent.getBooleanExtra("setPassWord", false);
		if (isSetPassWord) {
			onClick(findViewById(R.id.btn_pay));
		}
	}

}
