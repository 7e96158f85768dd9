/*
 * Shows one appointment order from the launching intent and lets the user act on it while its
 * state is 0. onCreate reads the RegisterRecord extra, looks up the views and then fills them. The
 * order fields are filled only when the record carries a ProductOrder. The hospital name here is
 * read through the order's doctor and department rather than from the record. A PaymentHelper is
 * built with a RrDetailsPayResultHandler. showPaySuccessDialog words its message by the "p" extra,
 * and a pay click sends the stored user id and the order id to RrDetailsCancelTask.
 */
package com.ralmetia;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.pay.PaymentHelper;
import com.jq.ralmetia.bean.ProductOrder;
import com.jq.ralmetia.bean.RegisterRecord;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

public class RrDetailsActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleText;
	/**
	 * Filled only from the "RegisterRecord" extra; initData and the pay click use it without a
	 * null check, so the extra must be present.
	 */
	private RegisterRecord registerRecord;
	TextView poStateText;
	private TextView nameText;
	private TextView numberText;
	private TextView phoneText;
	private TextView hospitalNameText;
	private TextView roomText;
	private TextView doctorText;
	private TextView typeText;
	private TextView moneyText;
	private TextView payTypeText;
	private TextView takeAddressText;
	private TextView visitAddressText;
	private TextView orderNoText;
	private TextView timeText;
	private TextView payTimeText;
	private TextView payButton;
	
	LoadingDialog progressDialog;
	/**
	 * Read from the "p" extra in initData; showPaySuccessDialog treats "2" specially and every
	 * other value, null included, the same.
	 */
	String source = null;
	private PaymentHelper payHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rr_details);
		// The order matters: initData needs registerRecord from initIntentData and the views found
		// by initViews.
		initIntentData();
		initViews();
		initData();
	}

	/**
	 * Initialized during construction, before onCreate runs, so it is ready when initData hands it
	 * to PaymentHelper.
	 */
	private Handler handler = new RrDetailsPayResultHandler(this);

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		poStateText = (TextView) findViewById(R.id.poState);
		nameText = (TextView) findViewById(R.id.name);
		numberText = (TextView) findViewById(R.id.number);
		phoneText = (TextView) findViewById(R.id.phone);
		hospitalNameText = (TextView) findViewById(R.id.hospital_name);
		roomText = (TextView) findViewById(R.id.room);
		doctorText = (TextView) findViewById(R.id.doctor);
		typeText = (TextView) findViewById(R.id.type);
		moneyText = (TextView) findViewById(R.id.money);
		payTypeText = (TextView) findViewById(R.id.zffs);
		visitAddressText = (TextView) findViewById(R.id.visitAddress);
		takeAddressText = (TextView) findViewById(R.id.takeAddress);
		orderNoText = (TextView) findViewById(R.id.poNo);
		timeText = (TextView) findViewById(R.id.time);
		payTimeText = (TextView) findViewById(R.id.poPayTime);
		payButton = (TextView) findViewById(R.id.pay);
	}

	public void initIntentData() {
		registerRecord = (RegisterRecord) getIntent().getSerializableExtra("RegisterRecord");
	}

	protected void initData() {

		titleText.setText("预约订单详情");

		backButton.setOnClickListener(this);

		payHelper = new PaymentHelper(RrDetailsActivity.this, handler);

		source = getIntent().getStringExtra("p");

		ProductOrder productOrder = registerRecord.getProductOrder();
		String sourceTime = null;
		String strTimes;

		// Title, back listener, payment helper and source are set even without an order;
		// everything below needs one.
		if (null != productOrder) {

			payButton.setOnClickListener(this);
			// Hidden first so that only the checks below can reveal it: state 0 with pay type 3
			// here, and state 0 with any pay type in the later check.
			payButton.setVisibility(View.GONE);

			// The state is matched as text; for example state 1 yields the paid label, and a state
			// 0 order paid another way gets no label here.
			if ("0".equals(productOrder.getPoState() + "") && "3".equals(productOrder.getPoPayType() + "")) {
				poStateText.setText("未支付");
				payButton.setVisibility(View.VISIBLE);
			} else if ("1".equals(productOrder.getPoState() + "")) {
				poStateText.setText("支付成功");
			} else if ("8".equals(productOrder.getPoState() + "")) {
				poStateText.setText("过期");
			} else if ("9".equals(productOrder.getPoState() + "")) {
				poStateText.setText("取消");
			}
			
			// The period label follows sourceTimeType 1, 2 or 3 (morning, afternoon, evening);
			// other types leave only the date and a trailing space, so the final text then has two
			// spaces before getTimestypeNoName().
			sourceTime = registerRecord.getSourceDate();
			if ("1".equals(registerRecord.getSourceTimeType() + "")) {
				strTimes = sourceTime + " 上午";
			} else if ("2".equals(registerRecord.getSourceTimeType() + "")) {
				strTimes = sourceTime + " 下午";
			} else if ("3".equals(registerRecord.getSourceTimeType() + "")) {
				strTimes = sourceTime + " 晚上";
			} else {
				strTimes = sourceTime + " ";
				payTimeText.setText(registerRecord.getSourceDate() + " ");
			}

			payTimeText.setText(strTimes + " " + registerRecord.getTimestypeNoName());

			// Any exception inside stops the remaining assignments of this block only; doctor,
			// price and order lines below still run.
			try {
				nameText.setText(registerRecord.getUser().getPatientName());
				numberText.setText(registerRecord.getUser().getCardId());
				phoneText.setText(registerRecord.getUser().getMobileNo());
				// Walks order, doctor, department, hospital; a null at any step throws, is caught,
				// and leaves this and the next two fields unfilled.
				hospitalNameText.setText(productOrder.getDoctor().getDepartment().getHospital().getName());
				roomText.setText(registerRecord.getDepartmentName());
				typeText.setText(registerRecord.getDepartmentName());
			} catch (Exception e) {
			}

			doctorText.setText(registerRecord.getDoctorName());

			// Formatted to two decimals, e.g. 8 becomes 8.00 before the currency label is added.
			moneyText.setText(String.format("%.2f", productOrder.getPoAllPrice()) + "元");

			if ("1".equals(productOrder.getPoPayType() + "")) {
				payTypeText.setText("银联支付");
			} else if ("2".equals(productOrder.getPoPayType() + "")) {
				payTypeText.setText("支付宝");
			} else if ("3".equals(productOrder.getPoPayType() + "")) {
				payTypeText.setText("到医院支付");
			}

			// Overrides the earlier visibility: any state 0 order shows the pay view, states 8 and
			// 9 hide it.
			if (productOrder.getPoState() == 0) {
				payButton.setVisibility(View.VISIBLE);
			} else if (8 == productOrder.getPoState()
					|| 9 == productOrder.getPoState()) {
				payButton.setVisibility(View.GONE);
			}

			orderNoText.setText(productOrder.getPoNo());
			timeText.setText(productOrder.getPoCreateTime());
			// Concatenating with "" shows the text null when the record has no address.
			visitAddressText.setText(registerRecord.getVisitAddress() + "");
			takeAddressText.setText(registerRecord.getTakeAddress() + "");

		}

	}

	/**
	 * Each call makes a new dialog; the confirm button gets a RrDetailsNavigateListener holding
	 * this activity, and the close button is routed to onClick.
	 */
	public void showPaySuccessDialog() {
		Dialog alertDialogs = new Dialog(this, R.style.MyDialog);
		alertDialogs.setContentView(R.layout.dialog_gotomsg);
		ImageButton fiss = (ImageButton) alertDialogs.findViewById(R.id.fiss);
		Button dialog_y = (Button) alertDialogs.findViewById(R.id.dialog_y);
		TextView text_sub = (TextView) alertDialogs.findViewById(R.id.text_sub);
		// Both messages say payment succeeded and the order is being processed; "2" points to the
		// consultation list, anything else to the appointment list.
		if ("2".equals(source)) {
			text_sub.setText("支付成功，订单正在处理中\n进入我的咨询列表查看");
		} else {
			text_sub.setText("支付成功，订单正在处理中\n进入我的预约挂号列表查看");
		}
		dialog_y.setOnClickListener(new RrDetailsNavigateListener(this));
		fiss.setOnClickListener(this);

		alertDialogs.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.pay:

			// The user id is read from the "user" preferences store and the order id is sent as a
			// string to the task.
			LoadingDialog.show(true);
			String userId = PrefsHelper.get("user").getString(this, "userId");
			new RrDetailsCancelTask(RrDetailsActivity.this).execute(userId, registerRecord.getPoId() + "");

			break;

		}
	}

}
