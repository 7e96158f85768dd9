/*
 * Shows the details of one product or package order passed in the launching intent and lets the
 * user pay it. onCreate runs readIntent before initViews and initData, because initData reads the
 * order on every branch and needs a non-null order. initData creates the PaymentHelper with the
 * PayResultHandler, maps the state and payment codes to labels, and wires the back and pay
 * buttons. The pay button hands the hospital's payment fields to PaymentHelper.pay. showDialog
 * builds the success dialog whose message depends on payType.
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

import com.jq.pay.PaymentHelper;
import com.jq.ralmetia.bean.ProductOrder;

/**
 * 套餐、产品详情页面
 * 
 */
public class CpDetailsActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;// 返回

	TextView stateText;// 支付状态
	private TextView patientNameText;// 姓名
	private TextView cardIdText;// 身份证
	private TextView phoneText;// 手机
	private TextView poNoText;// 订单号
	private TextView createTimeText;// 提交时间
	private TextView hpNameText;// 名称
	private TextView hpPriceText;// 单价
	private TextView hpCountText;// 数量
	private TextView allPriceText;// 总计
	private TextView effectDateText;// 服务生效日期
	private TextView validityDateText;// 服务有效期
	private TextView hpAbstractText;// 服务介绍
	private TextView payTypeText;// 支付方式

	// 支付
	TextView payButton;

	// 订单
	private ProductOrder order;
	private PaymentHelper payManager = null;

	/**
	 * Replaced in readIntent by the "p" extra, which is null if absent; showDialog compares with
	 * "x".equals, so null matches no branch.
	 */
	String payType = "1";// 用于判断从哪个界面进来的

	// 支付回调
	private Handler handler = new PayResultHandler(this);

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.my_bztb);
		stateText = (TextView) findViewById(R.id.poState);
		patientNameText = (TextView) findViewById(R.id.name);
		cardIdText = (TextView) findViewById(R.id.number);
		phoneText = (TextView) findViewById(R.id.phone);
		poNoText = (TextView) findViewById(R.id.poNo);
		createTimeText = (TextView) findViewById(R.id.time);

		hpNameText = (TextView) findViewById(R.id.hpName);
		hpPriceText = (TextView) findViewById(R.id.hpPrice);
		hpCountText = (TextView) findViewById(R.id.hpCount);
		allPriceText = (TextView) findViewById(R.id.poAllPrice);
		effectDateText = (TextView) findViewById(R.id.effectDate);
		validityDateText = (TextView) findViewById(R.id.validityDate);

		hpAbstractText = (TextView) findViewById(R.id.hpAbstract);
		payTypeText = (TextView) findViewById(R.id.poPayType);
		payButton = (TextView) findViewById(R.id.pay);
	}

	public void readIntent() {
		payType = getIntent().getStringExtra("p");
		order = (ProductOrder) getIntent().getSerializableExtra(
				"ProductOrder");
	}
	
	public void showDialog(){
		final Dialog conclusionDialog = new Dialog(CpDetailsActivity.this, R.style.MyDialog);
		conclusionDialog.setContentView(R.layout.dialog_gotomsg);
		// 关闭
		ImageButton close = (ImageButton) conclusionDialog
				.findViewById(R.id.fiss);
		// 确认
		Button confirmButton = (Button) conclusionDialog
				.findViewById(R.id.dialog_y);
		TextView dialogsub = (TextView) conclusionDialog
				.findViewById(R.id.text_sub);
		// 根据来源页面显示提示
		if ("2".equals(payType)) {
			dialogsub
					.setText("支付成功，订单正在处理中\n进入我的咨询列表查看");
		} else if ("1".equals(payType)) {
			dialogsub.setText("支付成功，订单正在处理中\n进入我的预约挂号列表查看");
		} else if ("3".equals(payType)) {
			dialogsub.setText("支付成功，订单正在处理中\n进入我的订单列表查看");
		}
		// Confirm is handled by CpDetailsClickListener, while close below only dismisses the
		// dialog.
		confirmButton.setOnClickListener(new CpDetailsClickListener(this));
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				conclusionDialog.dismiss();
			}
		});
		conclusionDialog.show();
	}

	protected void initData() {
		payManager = new PaymentHelper(this, handler);
		backButton.setOnClickListener(this);
		// 状态
		if ("0".equals(order.getPoState() + "")) {
			stateText.setText("未支付");
		} else if ("1".equals(order.getPoState() + "")) {
			stateText.setText("支付成功");
		} else if ("8".equals(order.getPoState() + "")) {
			stateText.setText("过期");
		} else if ("9".equals(order.getPoState() + "")) {
			stateText.setText("取消");
		}
		// Patient name, ID card and phone are filled only when the order carries a user; otherwise
		// the layout text stays.
		if (null != order.getUser()) {
			patientNameText.setText(order.getUser().getPatientName());
			cardIdText.setText(order.getUser().getCardId());
			phoneText.setText(order.getUser().getMobileNo());
		}

		if (null != order.getHospitalProduct()) {
			hpNameText.setText(order.getHospitalProduct().getHpName());
			// Formatted to two decimals, so 12.5 shows as "12.50元".
			hpPriceText.setText(String.format("%.2f",
					order.getHospitalProduct().getHpDisPrice()) + "元");
			effectDateText.setText(order.getHospitalProduct().getEffectDate());
			validityDateText
					.setText(order.getHospitalProduct().getValidityDate());
			hpAbstractText.setText(order.getHospitalProduct().getHpAbstract());
		}
		hpCountText.setText(order.getHpCount() + "");
		allPriceText
				.setText(String.format("%.2f", order.getPoAllPrice()) + "元");
		// 支付方式;1:银联;2:支付宝;3:到医院支付;
		if ("1".equals(order.getPoPayType() + "")) {
			payTypeText.setText("银联支付");
		} else if ("2".equals(order.getPoPayType() + "")) {
			payTypeText.setText("支付宝");
		} else if ("3".equals(order.getPoPayType() + "")) {
			// Pay-at-hospital hides the pay button, so onClick's pay branch cannot be reached for
			// these orders.
			payButton.setVisibility(View.GONE);
			payTypeText.setText("到医院支付");
		}
		poNoText.setText(order.getPoNo());
		createTimeText.setText(order.getPoCreateTime());

		payButton.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, HomeActivity.class);
		// NEW_TASK is added before returning to HomeActivity; super.onBackPressed then closes this
		// screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.my_bztb:
			// The back icon reuses onBackPressed, so both ways of leaving go to HomeActivity.
			onBackPressed();
			break;
		case R.id.pay:
			// Payment needs a hospital with a private RSA value; without one a toast is shown and
			// nothing is paid.
			if (null == order.getHospital()
					|| null == order.getHospital().getPrivateRSA()) {
				Toast.makeText(this, "医院支付信息出错！！", Toast.LENGTH_LONG).show();
				return;
			}
			// The amount is plain string concatenation, not the two-decimal display text, so 12.5
			// is sent as "12.5".
			payManager.pay("产品", "医疗产品",
					order.getPoAllPrice() + "", order.getPoNo(),
					order.getHospital().getCooperationId(), order
							.getHospital().getReceivablesNo(), order
							.getHospital().getNotifyUrl(), order
							.getHospital().getPrivateRSA());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cp_details);
		// Must come first, since initData reads both payType's source and the order.
		readIntent();
		initViews();

		initData();
	}
}
