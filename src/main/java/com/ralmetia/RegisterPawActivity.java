/*
 * Password step of registration: reads the phone number and checkCode from the intent and the
 * channelId from the "user" preferences store. On submit it validates the password pair and starts
 * RegisterTask with phone, password and channelId. Each failed check shows a toast and breaks out
 * of the switch early, so later checks do not run.
 */
package com.ralmetia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

/**
 * 注册密码页面
 */
public class RegisterPawActivity extends BaseActivity implements View.OnClickListener {
	private TextView nextButton;// 下一步
	private TextView titleText;
	private ImageView backButton;
	private EditText passwordInput;
	private EditText confirmPasswordInput;
	String phone;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_paw);
		initView();
		initData();
	}

	protected void initView() {
		nextButton = (TextView) findViewById(R.id.btn_next);
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		passwordInput = (EditText) findViewById(R.id.paw);
		confirmPasswordInput = (EditText) findViewById(R.id.re_paw);
	}

	/**
	 * Both are filled in initData; checkCode is stored but is not among RegisterTask's arguments.
	 */
	private String channelId;
	private String checkCode;

	protected void initData() {
		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleText.setText("设置密码");
		channelId = PrefsHelper.getInstance("user").getString(this, "channelId");
		// 获取手机号
		phone = getIntent().getStringExtra("userName");
		checkCode = getIntent().getStringExtra("checkCode");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			String pwd = passwordInput.getText().toString().trim();
			String confirmPwd = confirmPasswordInput.getText().toString().trim();
			// Only the first field is tested for emptiness; an empty confirmation goes on to the
			// later checks.
			if (TextUtils.isEmpty(pwd)) {
				Toast.makeText(RegisterPawActivity.this, "密码不能为空哦!", Toast.LENGTH_SHORT).show();
				break;
			}
			// The message appears only when both lengths are under six: "12345" with confirmation
			// "1234567" passes here, then fails the equality check below.
			if (6 > pwd.length() && 6 > confirmPwd.length()) {
				Toast.makeText(this, "密码不能少于6位数", Toast.LENGTH_SHORT).show();
				break;
			}
			// Both values were trimmed, so a trailing space in either field does not cause a
			// mismatch.
			if (TextUtils.equals(pwd, confirmPwd)) {
				new RegisterTask(this).execute(phone, pwd, channelId);
			} else {

				Toast.makeText(RegisterPawActivity.this, "两次输入的密码不一致!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_back:
			finish();

			break;

		default:
			break;
		}
	}
}
