/*
 * Sets a pay password entered twice in GridPasswordView fields, using the same layout and flow as
 * SetPawActivity. The watchers SetPawPasswordWatcher2 and SetPawPasswordWatcher2Alt, each given
 * this activity, are attached to the two fields, and confirm starts disabled and greyed. When the
 * entries match, the lowercased BannerHelper.encrypt output goes to SetPayPasswordTask2 with the
 * user id and mobile number from the "po" ProductOrder extra. Otherwise both fields are cleared
 * and confirm is disabled again.
 */
package com.ralmetia;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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

public class SetPawActivity2 extends BaseActivity implements View.OnClickListener {

	private TextView titleText;

	private ImageView backButton;

	GridPasswordView firstPassword;
	
	GridPasswordView secondPassword; 

	Button confirmButton;

	LoadingDialog loadingDialog;

	private ProductOrder order;
	

	/**
	 * Built at construction time, before the views exist, and attached to the fields in
	 * initListeners.
	 */
	OnPasswordChangedListener firstListener = new SetPawPasswordWatcher2(this);
	
	OnPasswordChangedListener secondListener = new SetPawPasswordWatcher2Alt(this);

	protected void initViews() {
		confirmButton = (Button) findViewById(R.id.btn_ok);
		titleText = (TextView) findViewById(R.id.yibao_text_title);
		backButton = (ImageView) findViewById(R.id.yibao_btn_back);
		firstPassword = (GridPasswordView) findViewById(R.id.password1);
		secondPassword = (GridPasswordView) findViewById(R.id.password2);
	}

	protected void initListeners() {
		confirmButton.setOnClickListener(this);
		titleText.setText("密码设置");
		// The back button is hidden, and onClick ignores its id even if it is tapped.
		backButton.setVisibility(View.INVISIBLE);
		backButton.setOnClickListener(this);
		firstPassword.setOnPasswordChangedListener(firstListener);
		secondPassword.setOnPasswordChangedListener(secondListener);
		confirmButton.setEnabled(false);
		confirmButton.setTextColor(Color.parseColor("#999d9c"));
		// The "po" extra must carry a ProductOrder with a user, because onClick reads its user id
		// and mobile number.
		order=(ProductOrder)getIntent().getSerializableExtra("po");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			if (firstPassword.getPassWord().equals(secondPassword.getPassWord())) {
				// Uses the second entry, which equals the first at this point.
				String paw = BannerHelper.encrypt(secondPassword.getPassWord()).toLowerCase();
				new SetPayPasswordTask2(this).execute("" + order.getUser().getUserId(), paw, order.getUser().getMobileNo());
			} else {
				Toast.makeText(this, "前后密码不一致!", Toast.LENGTH_LONG).show();
				Toast.makeText(this, "请重新输入!", Toast.LENGTH_LONG).show();
				firstPassword.clearPassword();
				secondPassword.clearPassword();
				confirmButton.setEnabled(false);
				confirmButton.setTextColor(Color.parseColor("#999d9c"));
			}
			break;
		}
	}

	@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must precede setContentView, as Android rejects window features requested after the content
    // is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_yibao_setpaw);
		// Order matters: initListeners uses the views that initViews looks up.
		initViews();
		initListeners();
	}

}
