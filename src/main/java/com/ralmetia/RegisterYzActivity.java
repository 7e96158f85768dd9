/*
 * SMS code step of registration: shows the phone number from the intent, starts the countdown
 * thread, and on submit compares the trimmed input with the code passed as extra "msg". A match
 * while codeValid is true opens RegisterPawActivity with the phone number and the entered code.
 * Resend goes through RegisterResendCodeTask. The countdown thread and handler are constructed
 * with this activity, and onDestroy sets running false.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.view.LoadingDialog;

/**
 * 注册验证页面
 */
public class RegisterYzActivity extends BaseActivity implements View.OnClickListener {

	private TextView nextButton;
	private TextView titleText;
	private ImageView backButton;

	private EditText codeInput;
	private TextView hintText;
	private String phone;
	LoadingDialog loadingDialog;

	TextView countdownText;
	TextView resendButton;
	/**
	 * Boxed flag starting true; onDestroy sets it false.
	 */
	Boolean running = true;

	/**
	 * Gates the submit branch: a matching code is still refused once this is false.
	 */
	boolean codeValid = true;

	/**
	 * Null when the intent lacks "msg"; then no input can match, and every non-empty submit shows
	 * the wrong-code toast.
	 */
	String expectedCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_yz);
		initView();
		initData();
	}

	protected void initView() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		nextButton = (TextView) findViewById(R.id.btn_next);
		titleText = (TextView) findViewById(R.id.titletext);

		codeInput = (EditText) findViewById(R.id.usercode);
		hintText = (TextView) findViewById(R.id.text_msg);
		countdownText = (TextView) findViewById(R.id.time);
		resendButton = (TextView) findViewById(R.id.returncode);
	}

	protected void initData() {
		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleText.setText("短信验证");

		Intent intent = getIntent();
		phone = intent.getStringExtra("userName");
		expectedCode = intent.getStringExtra("msg");
		hintText.setText("短信验证码已经发送到" + phone);

		resendButton.setOnClickListener(this);
		startCountdown();
	}

	public void startCountdown() {
		try {
			// Errors from creating or starting the thread are only printed, leaving the screen
			// usable without a countdown.
			new RegisterCountdownThread(this).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 倒计时显示，结束后验证码失效
	Handler countdownHandler = new RegisterCountdownHandler(this);

	@Override
	protected void onDestroy() {
		running = false;
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.returncode:// 重新获取验证码
			new RegisterResendCodeTask(this).execute(phone);
			break;
		case R.id.btn_next: // 下一步，进入设置密码界面
			String inputCode = codeInput.getText().toString().trim();
			// Blank input is caught first, so the comparison below only ever sees non-empty text.
			if (TextUtils.isEmpty(inputCode)) {
				Toast.makeText(RegisterYzActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
				break;
			}
			// The match is tested before validity, so a wrong code gets the wrong-code message
			// even after the code has expired.
			if (inputCode.equals(expectedCode)) {
				if (codeValid) {
					Intent intent = new Intent(this, RegisterPawActivity.class);
					intent.putExtra("userName", phone);
					intent.putExtra("checkCode", inputCode);
					// This screen is not finished, so returning from the password page lands back
					// here with the same expected code.
					startActivity(intent);
				} else {
					Toast.makeText(this, "验证码失效,请重新获取！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
}
