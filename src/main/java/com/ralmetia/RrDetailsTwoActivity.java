/*
 * Shows an appointment-registration order passed in the launching Intent and lets the user pay for
 * it, through PaymentLauncher for pay type 1 or PaymentHelper for pay type 2. onCreate runs
 * loadOrder, initViews and fillData in that order, because fillData reads the loaded order, writes
 * into the found views and creates the PaymentHelper. The payment started by PaymentLauncher
 * reports back through onActivityResult, which updates the state label and, on success, opens the
 * dialog from showPaySuccessDialog. PaymentHelper results go to a RrDetailsTwoPayResultHandler.
 * The "p" extra kept in source only chooses the wording of that dialog.
 */
package com.ralmetia;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.alipay.PaymentHelper;
import com.jq.pay.PaymentLauncher;
import com.jq.ralmetia.bean.ProductOrder;

/**
 * 预约挂号详情页
 * 
 */
public class RrDetailsTwoActivity extends BaseActivity implements View.OnClickListener {

	private ImageView btnBack;

	private TextView titleText;
	TextView poState;
	private TextView name;
	private TextView number;
	private TextView phone;
	private TextView hospitalName;
	private TextView roomText;
	private TextView doctorText;
	private TextView typeText;
	private TextView money;
	private TextView payTypeText;
	private TextView poNo;
	private TextView time;
	private TextView payTime;
	TextView btnPay;
	private TextView takeAddressText;
	private TextView visitAddressText;

	private ProductOrder order;
	private PaymentHelper payHelper = null;
	/**
	 * Taken from the "p" extra in fillData; showPaySuccessDialog compares it with "2".
	 */
	String source = null;
	private Handler handler = new RrDetailsTwoPayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rr_details_two);
		loadOrder();
		initViews();
		fillData();
	}

	protected void initViews() {
		btnBack = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		poState = (TextView) findViewById(R.id.poState);
		name = (TextView) findViewById(R.id.name);
		number = (TextView) findViewById(R.id.number);
		phone = (TextView) findViewById(R.id.phone);
		hospitalName = (TextView) findViewById(R.id.hospital_name);
		roomText = (TextView) findViewById(R.id.room);
		doctorText = (TextView) findViewById(R.id.doctor);
		typeText = (TextView) findViewById(R.id.type);
		money = (TextView) findViewById(R.id.money);
		payTypeText = (TextView) findViewById(R.id.zffs);
		poNo = (TextView) findViewById(R.id.poNo);
		time = (TextView) findViewById(R.id.time);
		payTime = (TextView) findViewById(R.id.poPayTime);
		btnPay = (TextView) findViewById(R.id.btn_pay);

		takeAddressText = (TextView) findViewById(R.id.takeAddress);
		visitAddressText = (TextView) findViewById(R.id.visitAddress);
	}

	/**
	 * 加载数据，此处只接收数据，不建议做其他操作
	 */
	public void loadOrder() {

		// Null when the "ProductOrder" extra is missing, in which case fillData fills nothing.
		order = (ProductOrder) getIntent().getSerializableExtra("ProductOrder");

	}

	protected void fillData() {
		titleText.setText("预约订单成功 ");
		payHelper = new PaymentHelper(this, handler);
		source = this.getIntent().getStringExtra("p");
		btnBack.setOnClickListener(this);
		btnPay.setOnClickListener(this);

		if (order != null) {
			// The pay button starts hidden and is shown only for unpaid state 0; the pay-type
			// branches below may then hide it again.
			btnPay.setVisibility(View.GONE);
			if ("0".equals("" + order.getPoState())) {
				poState.setText("未支付");
				btnPay.setVisibility(View.VISIBLE);
			} else if ("1".equals("" + order.getPoState())) {
				poState.setText("支付成功");
			} else if ("8".equals("" + order.getPoState())) {
				poState.setText("过期");
			} else if ("9".equals("" + order.getPoState())) {
				poState.setText("取消");
			}

			name.setText(order.getUser().getPatientName());
			number.setText(order.getUser().getCardId());
			phone.setText(order.getUser().getMobileNo());
			try {
				// Appends the time of day to the source date: time type 1 adds morning, 2
				// afternoon and 3 evening, and any other value leaves the date as it is. The
				// result is shown in the payTime view.
				String sourceDate = order.getRegisterRecord().getSourceDate();
				switch (order.getRegisterRecord().getSourceTimeType()) {
				case 1:
					sourceDate += " 上午";
					break;
				case 2:
					sourceDate += " 下午";
					break;
				case 3:
					sourceDate += " 晚上";
					break;
				default:
					break;
				}
				payTime.setText(sourceDate);
				// Any missing link in the doctor → department → hospital chain is only logged by
				// the catch below, and the remaining fields are still filled.
				hospitalName.setText(order.getDoctor().getDepartment()
						.getHospital().getName());
				roomText.setText(order.getDoctor().getDepartment().getName());
				doctorText.setText(order.getDoctor().getName());
				// The type label also shows the department name.
				typeText.setText(order.getDoctor().getDepartment().getName());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Unlike the consultation screen, this shows the order's total price, to two decimals,
			// e.g. 40.0 becomes "40.00" plus the yuan suffix.
			money.setText(String.format("%.2f", order.getPoAllPrice()) + "元");

			if ("1".equals("" + order.getPoPayType())) {
				// For UnionPay the button stays visible only while the state code is 0;
				// pay-at-hospital orders never show it.
				btnPay.setVisibility("0".equals("" + order.getPoState()) ? View.VISIBLE : View.GONE);
				payTypeText.setText("银联支付");
			} else if ("2".equals("" + order.getPoPayType())) {
				payTypeText.setText("支付宝");
			} else if ("3".equals("" + order.getPoPayType())) {
				btnPay.setVisibility(View.GONE);
				payTypeText.setText("到医院支付");
			}

			poNo.setText(order.getPoNo() + "");

			time.setText(order.getPoCreateTime() + "");

			takeAddressText
					.setText(order.getRegisterRecord().getTakeAddress() + "");
			visitAddressText.setText(order.getRegisterRecord().getVisitAddress()
					+ "");
		}

	}

	/**
	 * The close button only dismisses the dialog; the go button is handled by
	 * RrDetailsTwoNavigateListener. A source of "2" shows the consultation-list wording, and any
	 * other value, including null, shows the registration-list wording.
	 */
	public void showPaySuccessDialog() {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_gotomsg);

		ImageButton closeBtn = (ImageButton) dialog.findViewById(R.id.fiss);
		Button gotoBtn = (Button) dialog.findViewById(R.id.dialog_y);
		TextView subText = (TextView) dialog.findViewById(R.id.text_sub);
		if ("2".equals(source)) {
			subText.setText("支付成功，订单正在处理中\n进入我的咨询列表查看");
		} else {
			subText.setText("支付成功，订单正在处理中\n进入我的预约挂号列表查看");
		}
		gotoBtn.setOnClickListener(new RrDetailsTwoNavigateListener(this));
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// 银联返回数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result with no Intent is ignored without any message.
		if (data == null) {
			return;
		}
		String msg = "";
		/*
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		String str = data.getExtras().getString("pay_result");
		if (str.equalsIgnoreCase("success")) {
			msg = "支付成功！";
			// On success the pay button is relabelled and disabled, so the same order cannot be
			// paid again from this screen.
			poState.setText("已支付");
			showPaySuccessDialog();
			btnPay.setText("支付成功");
			btnPay.setEnabled(false);
		} else if (str.equalsIgnoreCase("fail")) {
			msg = "支付失败！";
			poState.setText("未支付");
		} else if (str.equalsIgnoreCase("cancel")) {
			msg = "用户取消了支付";
			poState.setText("未支付");
		}
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBackPressed() {
		// super is not called; HomeActivity is opened with "to" set to 0.
		Intent intent = new Intent(this, HomeActivity.class);
		intent.putExtra("to", 0);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_pay:
			// Pay type 1 starts PaymentLauncher with the order number and total price as text, and
			// its result returns through onActivityResult. Pay type 2 needs the hospital's private
			// RSA value, just as the consultation screen does. Other pay types do nothing here.
			if ("1".equals("" + order.getPoPayType())) {
				new PaymentLauncher().startPayment(this, order.getPoNo(), ""
						+ order.getPoAllPrice());
			} else if ("2".equals("" + order.getPoPayType())) {
				if (order.getHospital() != null
						&& order.getHospital().getPrivateRSA() != null) {
					payHelper.pay("挂号", "预约挂号", "" + order.getPoAllPrice(),
							order.getPoNo(), order.getHospital()
									.getCooperationId(), order.getHospital()
									.getReceivablesNo(), order.getHospital()
									.getNotifyUrl(), order.getHospital()
									.getPrivateRSA());
				} else {
					Toast.makeText(RrDetailsTwoActivity.this, "医院支付信息出错！",
							Toast.LENGTH_LONG).show();
				}
			}

			break;

		default:
			break;
		}
	}
}
