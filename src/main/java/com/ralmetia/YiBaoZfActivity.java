/*
 * Takes a payment password for the order passed under "po" and starts YiBaoPayTask with it. The
 * confirm button starts disabled and greyed, and nothing in this class enables it; the password
 * grid's only listener is YiBaoPasswordInputListener, which is built with this activity. On
 * confirm, the password is passed through BannerHelper.encrypt, lowercased, and packed with order
 * fields and fixed values into a fourteen-entry string array for the task. Leaving by the header
 * back button or the system back key shows a failure toast.
 */
package com.ralmetia;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.bean.ProductOrder;
import com.jq.ralmetia.util.BannerHelper;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.yibao.zf.GridPasswordView;
import com.jq.yibao.zf.OnPasswordChangedListener;

public class YiBaoZfActivity extends BaseActivity implements OnClickListener{
	
	Button confirmButton;
	private TextView titleView;
	private ImageView backButton;
	GridPasswordView passwordView;
	/**
	 * Built during field initialization, before onCreate, with the activity itself; it is attached
	 * to the grid in initViews.
	 */
	OnPasswordChangedListener passwordListener = new YiBaoPasswordInputListener(
			YiBaoZfActivity.this);
	ProductOrder order;
	private TextView patientNameView;
	private TextView visitCardView;
	private TextView totalPriceView;
	LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yibao_zf);
		initViews();
		setupViews();
	}
	
	protected void initViews() {
		confirmButton = (Button) this.findViewById(R.id.btn_ok);
		titleView = (TextView) this.findViewById(R.id.yibao_text_title);
		backButton = (ImageView) this.findViewById(R.id.yibao_btn_back);
		passwordView = (GridPasswordView) this.findViewById(R.id.password);

		patientNameView = (TextView) this.findViewById(R.id.userName);
		visitCardView = (TextView) this.findViewById(R.id.visitCardNums);
		totalPriceView = (TextView) this.findViewById(R.id.poAllPrice);
		passwordView.setOnPasswordChangedListener(passwordListener);
	}

	protected void setupViews() {
		confirmButton.setOnClickListener(this);
		titleView.setText("医保支付");
		backButton.setOnClickListener(this);
		// The grey text color marks the button as disabled.
		confirmButton.setEnabled(false);
		confirmButton.setTextColor(Color.parseColor("#999d9c"));
		
		order = (ProductOrder)this.getIntent().getSerializableExtra("po");
		// Without an order and its user, the detail fields keep their layout text.
		if (order != null&&order.getUser() != null) {
			totalPriceView.setText(order.getPoAllPrice() +"元");
			patientNameView.setText(order.getUser().getPatientName());
			visitCardView.setText(order.getUser().getVisitCardNum());
		}
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			String pwd = passwordView.getPassWord();
			// The lint suppression covers toLowerCase, which uses the default locale.
			pwd = BannerHelper.encrypt(pwd).toLowerCase();
			// The task gets these as varargs, so entries are told apart only by position. The list
			// holds, in order, hospital id, object id, pay type, pay record, total price, visit
			// card, four fixed values, the encrypted password, user id, "0" and order number.
			// Unlike setupViews, this reads order and its user without a null check.
			String[] yibao = new String[]{
					 order.getHospitalId()+"",
					 order.getObjectId(),
					 order.getPoPayType()+"",
					 order.getPoPayRecord(),
					 order.getPoAllPrice()+"",
					 order.getUser().getVisitCardNum(), 
					 "450113003", 
					 "155", 
					 "00013003-00000155-201509172026443915", 
					 "000C2903580B|50|" , 
					 pwd , 
					 order.getUser().getUserId()+"",
					 "0",
					 order.getPoNo()
			};
			new YiBaoPayTask(this).execute(yibao);
			break;
		case R.id.yibao_btn_back:
			// Leaving by the header back button counts as a failed payment for the user.
			Toast.makeText(YiBaoZfActivity.this, "支付失败",
					Toast.LENGTH_LONG).show();
			finish();
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// super finishes the activity first; the toast is still shown because it uses the
		// application's window, not the activity's.
		super.onBackPressed();
		Toast.makeText(YiBaoZfActivity.this, "支付失败", Toast.LENGTH_LONG)
				.show();
	}

}
