/*
 * SMS verification step of the password reset: shows the phone number from the intent, starts a
 * countdown thread and compares the typed code with the code passed as extra "msg". A matching
 * code, while codeValid is true, sends phone, password and code to ResetPasswordTask, and resend
 * goes through ResendVerifyCodeTask. The countdown thread and handler are both constructed with
 * this activity, and running is set false in onDestroy.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.view.LoadingDialog;

/**
 * 修改密码验证页面
 */
public class RePawYzActivity extends BaseActivity implements View.OnClickListener {
	private TextView nextButton;
	private TextView titleText;
	private ImageView backButton;
	private TextView codeInput;
	private String phone;
	private String password;

	LoadingDialog loadingDialog;

	TextView countdownText;

	TextView resendButton;
	/**
	 * Boxed flag starting true; onDestroy sets it false.
	 */
	Boolean running = true;

	/**
	 * Starts true; the submit branch rejects any input while it is false, before comparing codes.
	 */
	boolean codeValid = true;

	public void startCountdown() {
		try {
			// Errors from creating or starting the thread are only printed, so the screen still
			// opens without a countdown.
			new ResendCountdownThread(this).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 倒计时显示，结束后验证码失效
	Handler countdownHandler = new ResendCodeHandler(this);
	private TextView hintText;
	/**
	 * Taken from intent extra "msg"; if that extra is absent it stays null, equals never matches,
	 * and every submit shows the wrong-code toast.
	 */
	String expectedCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repaw_yz);
		initView();
		initData();

	}

	protected void initView() {
		nextButton = (TextView) findViewById(R.id.btn_next);
		titleText = (TextView) findViewById(R.id.titletext);
		backButton = (ImageView) findViewById(R.id.btn_back);

		codeInput = (TextView) findViewById(R.id.usercode);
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
		password = intent.getStringExtra("paw");
		expectedCode = intent.getStringExtra("msg");
		hintText.setText("短信验证码已经发送到" + phone);
		resendButton.setOnClickListener(this);
		startCountdown();
	}

	@Override
	protected void onDestroy() {
		running = false;
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.returncode:// 重新获取验证码
			new ResendVerifyCodeTask(this).execute(phone);
			break;
		case R.id.btn_next:
			// Validity is tested before the comparison, so an expired code shows the expiry
			// message even when it matches.
			if (!codeValid) {
				Toast.makeText(this, "验证码失效，请重新获取!", Toast.LENGTH_SHORT).show();
			} else if (codeInput.getText().toString().trim()
					.equals(expectedCode)) {
				String code = codeInput.getText().toString().trim();
				new ResetPasswordTask(this).execute(phone, password, code);

			} else {
				Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();

			}

			break;

		default:
			break;
		}
	}

}
