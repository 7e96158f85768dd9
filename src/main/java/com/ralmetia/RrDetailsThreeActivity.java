/*
 * Shows a consultation order passed in the launching Intent and starts a payment for it through
 * PaymentHelper as soon as the screen is created, and again each time the pay button is tapped.
 * onCreate must run loadOrder, initViews and fillData in that order: fillData writes into the
 * views found by initViews, reads the order from loadOrder, and creates the PaymentHelper that the
 * payment call right after it uses. Payment results are delivered to a
 * RrDetailsThreePayResultHandler built around this activity. The back button and the system back
 * key both open HomeActivity with "to" set to 0.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.alipay.PaymentHelper;
import com.jq.ralmetia.bean.ProductOrder;

/**
 * 预约订单详情页
 * 
 */
public class RrDetailsThreeActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView btnBack;

	private TextView titleText;
	TextView poState;
	private TextView name;
	private TextView number;
	private TextView phone;
	private TextView hospitalName;

	private TextView doctorName;

	private TextView typeText;

	private TextView money;

	private TextView payTypeText;

	private TextView poNo;

	private TextView time;
	private TextView startTime;
	private TextView endTime;

	TextView btnPay;

	/**
	 * Created in fillData with this activity and the result handler, so it is null until fillData
	 * has run and any pay call must come after it.
	 */
	private PaymentHelper payHelper = null;

	private ProductOrder order;
	private String source = null;
	/**
	 * Built when the activity is constructed, so it already exists when fillData hands it to
	 * PaymentHelper.
	 */
	private Handler handler = new RrDetailsThreePayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rr_details_three);
		loadOrder();
		initViews();
		fillData();

		// A payment is attempted only when the order carries a hospital with a private RSA value.
		// The hospital's cooperation id, receivables number, notify URL and RSA value are passed
		// on with the text of payTypeText, so fillData must have set that label first; otherwise
		// an error toast is shown instead.
		if (order.getHospital() != null
				&& order.getHospital().getPrivateRSA() != null) {
			payHelper.pay("咨询", payTypeText.getText().toString(), ""
					+ order.getPoAllPrice(), order.getPoNo(), order
					.getHospital().getCooperationId(), order.getHospital()
					.getReceivablesNo(), order.getHospital().getNotifyUrl(),
					order.getHospital().getPrivateRSA());
		} else {
			Toast.makeText(RrDetailsThreeActivity.this, "医院支付信息出错！",
					Toast.LENGTH_LONG).show();
		}
	}

	protected void initViews() {
		btnBack = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		poState = (TextView) findViewById(R.id.poState);
		name = (TextView) findViewById(R.id.name);

		number = (TextView) findViewById(R.id.number);
		phone = (TextView) findViewById(R.id.phone);
		hospitalName = (TextView) findViewById(R.id.hospital_name);

		doctorName = (TextView) findViewById(R.id.doctor_name);

		typeText = (TextView) findViewById(R.id.interrogationType);
		money = (TextView) findViewById(R.id.money);

		payTypeText = (TextView) findViewById(R.id.zffs);

		poNo = (TextView) findViewById(R.id.poNo);

		time = (TextView) findViewById(R.id.time);
		startTime = (TextView) findViewById(R.id.startTime);
		endTime = (TextView) findViewById(R.id.endTime);

		btnPay = (TextView) findViewById(R.id.btn_pay);

	}

	/**
	 * 加载数据，此处只接收数据，不建议做其他操作
	 */
	public void loadOrder() {
		// Reads the order serialized under "ProductOrder"; if the extra is absent this is null and
		// fillData leaves every field blank.
		order = (ProductOrder) getIntent().getSerializableExtra("ProductOrder");

	}

	protected void fillData() {
		titleText.setText("预约订单成功");
		payHelper = new PaymentHelper(this, handler);
		source = this.getIntent().getStringExtra("p");
		btnBack.setOnClickListener(this);
		btnPay.setOnClickListener(this);

		if (order != null) {
			// Codes are compared as strings after concatenation with "", so the checks work
			// whether getPoState returns a number or a String. Codes 0, 1, 8 and 9 map to unpaid,
			// paid, expired and cancelled; any other code leaves the label unchanged.
			if ("0".equals("" + order.getPoState())) {
				poState.setText("未支付");
			} else if ("1".equals("" + order.getPoState())) {
				poState.setText("支付成功");
			} else if ("8".equals("" + order.getPoState())) {
				poState.setText("过期");
			} else if ("9".equals("" + order.getPoState())) {
				poState.setText("取消");
			}
			startTime.setText(""
					+ order.getUserInterrogation().getStartTime());
			endTime.setText(""
					+ order.getUserInterrogation().getEndTime());

			name.setText(order.getUser().getPatientName());

			number.setText(order.getUser().getCardId());

			phone.setText(order.getUser().getMobileNo());
			// The doctor → department → hospital chain is wrapped so that a broken link only logs
			// the exception and the remaining fields are still filled.
			try {
				hospitalName.setText(order.getDoctor().getDepartment()
						.getHospital().getName()
						+ "  "
						+ order.getDoctor().getDepartment().getName());

				doctorName.setText(order.getDoctor().getName());

				// Type 1 shows image-and-text, 2 phone and 3 video consultation; other values
				// leave the label unchanged.
				if ("1".equals(""
						+ order.getUserInterrogation().getInterrogationType())) {
					typeText.setText("图文咨询");
				} else if ("2".equals(""
						+ order.getUserInterrogation().getInterrogationType())) {
					typeText.setText("电话咨询");
				} else if ("3".equals(""
						+ order.getUserInterrogation().getInterrogationType())) {
					typeText.setText("视频咨询");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Formats to two decimals, e.g. 25.5 becomes "25.50" plus the yuan suffix. This shows
			// the interrogation's current price, while the payment call sends the order's total
			// price.
			money.setText(String.format("%.2f", order.getUserInterrogation()
					.getCurrentPrice())
					+ "元");

			// Pay type 1 is UnionPay, 2 Alipay and 3 pay at the hospital.
			if ("1".equals("" + order.getPoPayType())) {
				payTypeText.setText("银联支付");
			} else if ("2".equals("" + order.getPoPayType())) {
				payTypeText.setText("支付宝");
			} else if ("3".equals("" + order.getPoPayType())) {
				payTypeText.setText("到医院支付");
			}

			poNo.setText(order.getPoNo() + "");

			time.setText(order.getPoCreateTime() + "");

		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so this activity is not finished here; HomeActivity is started with
		// "to" set to 0.
		Intent intent = new Intent(this, HomeActivity.class);
		intent.putExtra("to", 0);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// The on-screen back button reuses the back-key behaviour.
			onBackPressed();
			break;
		case R.id.btn_pay:
			if (order.getHospital() != null
					&& order.getHospital().getPrivateRSA() != null) {
				payHelper.pay("咨询", payTypeText.getText().toString(), ""
						+ order.getPoAllPrice(), order.getPoNo(), order
						.getHospital().getCooperationId(), order.getHospital()
						.getReceivablesNo(), order.getHospital().getNotifyUrl(),
						order.getHospital().getPrivateRSA());
			} else {
				Toast.makeText(RrDetailsThreeActivity.this, "医院支付信息出错！",
						Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

}
