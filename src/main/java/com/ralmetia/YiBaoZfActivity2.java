/*
 * Confirms a payment with a medical-insurance password. It shows the patient name, visit card
 * number and total price from the "po" order in the launching intent. On submit it encrypts the
 * typed password and starts YiBaoPasswordVerifyTask with the user's mobile number and the
 * encrypted text. onCreate must run initViews before initData, because initData uses the views
 * that initViews looks up. submitButton, passwordView and loadingDialog are package-visible, so
 * helpers built with this activity can reach them.
 */
package com.ralmetia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.bean.ProductOrder;
import com.jq.ralmetia.util.EncryptUtil;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.yibao.zf.GridPasswordView;
import com.jq.yibao.zf.OnPasswordChangedListener;

public class YiBaoZfActivity2 extends BaseActivity implements OnClickListener {

	private TextView titleText;
	private ImageView backButton;
	Button submitButton;
	
	private TextView userNameText;
	private TextView visitCardNumText;
	private TextView totalPriceText;
	GridPasswordView passwordView;
	
	LoadingDialog loadingDialog;
	
	private ProductOrder order;
	
	protected void initViews() {
		submitButton=(Button) this.findViewById(R.id.btn_ok);
		titleText = (TextView)findViewById(R.id.yibao_text_title);
		backButton = (ImageView)findViewById(R.id.yibao_btn_back);
		
		passwordView = (GridPasswordView)findViewById(R.id.password);
		userNameText = (TextView)findViewById(R.id.userName);
		visitCardNumText=(TextView)findViewById(R.id.visitCardNums);
		totalPriceText=(TextView)findViewById(R.id.poAllPrice);
		
		// passwordListener is a field initializer, so it already exists by the time onCreate
		// reaches this line.
		passwordView.setOnPasswordChangedListener(passwordListener);
	}

	protected void initData() {
		//设置按钮监听
		submitButton.setOnClickListener(this);
		//设置标题
		titleText.setText("医保密码确认");
		backButton.setOnClickListener(this);
		// Submit starts disabled and with its own text colour; nothing in this class enables it
		// again.
		submitButton.setEnabled(false);
		submitButton.setTextColor(Color.parseColor("#999d9c"));
		
		Intent intent=getIntent();
		order=(ProductOrder) intent.getSerializableExtra("po");
		// With no order, or an order without a user, the three labels keep their layout text.
		if(order!=null&&order.getUser()!=null){
			totalPriceText.setText(order.getPoAllPrice()+"元");
			userNameText.setText(order.getUser().getPatientName());
			visitCardNumText.setText(order.getUser().getVisitCardNum());
		}
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.yibao_btn_back:
				this.finish();
			break;
			case R.id.btn_ok:
				String newPwd = passwordView.getPassWord();
				// The encrypted text is lowercased before it is sent, so its case is always the
				// same.
				String n2 = EncryptUtil.encrypt(newPwd).toLowerCase();
				new YiBaoPasswordVerifyTask(this).execute(order.getUser().getMobileNo(), n2);
				break;	
		default:
			break;
		}

	}
	
	OnPasswordChangedListener passwordListener = new YiBaoPasswordInputListener2(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yibao_zf);
		initViews();
		initData();
	}

}
