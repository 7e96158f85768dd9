/*
 * Lets the user buy a hospital product passed in as the "doctor" extra: enter a quantity, choose
 * one of two payment options, and submit a new order through CpOrderTask. initData wires the
 * views. When the hospital has no Alipay, it forces the other option and disables the Alipay row.
 * On submit the quantity is validated first, then pay type and login. The order fields are then
 * built from the product and the on-screen quantity and amount.
 */
package com.ralmetia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.bean.HospitalProduct;
import com.jq.ralmetia.bean.OrderBean;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.ToastDialog;

public class OrderQrActivity extends BaseActivity implements View.OnClickListener {

	LoadingDialog loadingDialog;

	private ImageView backButton;

	private TextView titleText;

	private TextView hpNameText;
	EditText numberEdit;
	TextView moneyText;
	

	private Button submitButton;
	private RadioButton dyyzfRadio;
	private RadioButton zfbRadio;

	private LinearLayout ghLayout;
	private LinearLayout gozLayout;
	private ImageView alipayIcon;

	HospitalProduct product;

	/**
	 * A fresh instance; this page reads no OrderBean extra and fills the order entirely on submit.
	 */
	OrderBean orderBean = new OrderBean();

	private String userId = "";

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		hpNameText = (TextView) findViewById(R.id.hpName);
		moneyText = (TextView) findViewById(R.id.money);
		numberEdit = (EditText) findViewById(R.id.num);

		submitButton = (Button) findViewById(R.id.submit);
		dyyzfRadio = (RadioButton) findViewById(R.id.dyyzf);
		zfbRadio = (RadioButton) findViewById(R.id.zfbzf);

		ghLayout = (LinearLayout) findViewById(R.id.goh);
		gozLayout = (LinearLayout) findViewById(R.id.goz);
		alipayIcon = (ImageView) findViewById(R.id.zfbzf_icon);

	}

	protected void initData() {
		titleText.setText("购买信息");
		userId = PrefsHelper.getInstance("user").getString(this, "userId");

		// The product arrives under the "doctor" key; initData and submit both read it.
		product = (HospitalProduct) getIntent().getSerializableExtra("doctor");

		ghLayout.setOnClickListener(this);
		gozLayout.setOnClickListener(this);
		// The watcher is attached before the quantity is set to "1", so it also sees that initial
		// text.
		numberEdit.addTextChangedListener(new OrderQtyWatcher(this));

		hpNameText.setText(product.getHpName());
		numberEdit.setText("1");
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// 如果不支持支付宝就不可用
		if ("0".equals(product.getHospital().getIsOpenAlipay())) {
			onClick(findViewById(R.id.goh));
			gozLayout.setEnabled(false);
			zfbRadio.setEnabled(false);
			alipayIcon.setImageResource(R.drawable.zfbzf_s);
			new ToastDialog(this, "该医院暂未开通支付宝支付!").show();
		} else {
			gozLayout.setEnabled(true);
			zfbRadio.setEnabled(true);
			alipayIcon.setImageResource(R.drawable.zfbzf);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent arg2) {
		super.onActivityResult(requestCode, resultCode, arg2);
		switch (requestCode) {
		case 201:
			switch (resultCode) {
			case Activity.RESULT_OK:
				userId = PrefsHelper.getInstance("user").getString(this, "userId");
				break;

			default:
				break;
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.goh:// 点击item
			dyyzfRadio.setChecked(true);
			zfbRadio.setChecked(false);
			break;
		case R.id.goz:
			zfbRadio.setChecked(true);
			dyyzfRadio.setChecked(false);
			break;

		case R.id.submit:// 提交
			// The first option maps to "3" and Alipay to "2"; if both were checked, the later
			// assignment makes it "2".
			String dyyzfPayType = "";
			if (dyyzfRadio.isChecked()) {
				dyyzfPayType = "3";
			}
			if (zfbRadio.isChecked()) {
				dyyzfPayType = "2";
			}
			// Checks that the text parses as a positive int. The parsed value is dropped and the raw
			// text is sent. This runs before the pay and login checks.
			try {
				if (Integer.parseInt(numberEdit.getText().toString()) <= 0) {
					throw new NumberFormatException();
				}
			} catch (Exception e) {
				Toast.makeText(this, "请输入正确数字", Toast.LENGTH_LONG).show();
				return;
			}


			if ("".equals(dyyzfPayType)) {
				Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_LONG).show();
			} else if ("".equals(userId)) {
				// 登录
				Intent loginIntent = new Intent(this, LoginTwoActivity.class);
				startActivityForResult(loginIntent, 201);
			} else {
				orderBean.setPoPayType(dyyzfPayType);
				// Numeric ids are turned into strings by appending "".
				orderBean.setHospitalId(product.getHospital().getHospitalId() + "");
				orderBean.setObjectId(product.getHpId() + "");
				orderBean.setUserId(userId);
				// Quantity and total are stored as the raw text on screen, not as the parsed
				// number.
				orderBean.setHpCount(numberEdit.getText().toString());
				orderBean.setPoAllPrice(moneyText.getText().toString());
				// New orders are created with state "0" and type "1".
				orderBean.setPoState("0");
                orderBean.setPoType("1");
				CpOrderTask orderTask = new CpOrderTask(this);
				orderTask.execute();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// No readIntent step here; the extra is read inside initData.
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_info);
		initViews();
		initData();
	}

	/**
	 * Unlike the other order pages, login state is not re-read here; userId changes only in
	 * initData and on a 201 result.
	 */
	@Override
	protected void onResume() {

		super.onResume();
	}
}
