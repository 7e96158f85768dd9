/*
 * Password-change screen: collects the old password, a new password and its repeat, and checks
 * them one after another on the client. When every check passes, it hands the stored user id plus
 * the old and new values to ChangePasswordTask. initView binds the widgets and must run before
 * initData, which attaches the click listener and title. onClick dispatches on view id to either
 * the submit checks or finishing the activity.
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
 * 修改密码页面
 */
public class RePawActivity2 extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView nextButton;
	private TextView titleText;

	LoadingDialog loadingDialog;
	private EditText oldPassword;
	private EditText newPassword;
	private EditText confirmPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repaw2);
		initView();
		initData();
	}

	protected void initView() {
		nextButton = (TextView) findViewById(R.id.btn_next);
		titleText = (TextView) findViewById(R.id.titletext);

		oldPassword = (EditText) findViewById(R.id.userName);
		newPassword = (EditText) findViewById(R.id.paw);
		confirmPassword = (EditText) findViewById(R.id.pawtwo);
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
	}

	protected void initData() {
		nextButton.setOnClickListener(this);

		titleText.setText("修改密码");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			// Checks run in order and stop at the first failure, so only one toast shows at a
			// time; every value is trimmed first, so whitespace-only input counts as empty.
			if (TextUtils.isEmpty(oldPassword.getText().toString().trim())) {
				Toast.makeText(this, "请输入旧密码", Toast.LENGTH_LONG).show();
			} else if (TextUtils.isEmpty(newPassword.getText().toString()
					.trim())) {
				Toast.makeText(this, "新密码不能为空", Toast.LENGTH_LONG).show();
			} else if (TextUtils.isEmpty(confirmPassword.getText().toString()
					.trim())) {
				Toast.makeText(this, "请重复输入密码", Toast.LENGTH_LONG).show();
			} else if (!TextUtils.equals(newPassword.getText().toString()
					.trim(), confirmPassword.getText().toString().trim())) {
				Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_LONG).show();
			} else if (6 > newPassword.getText().toString().trim().length()
					|| 6 > confirmPassword.getText().toString().trim().length()) {
				Toast.makeText(this, "新密码不能少于6位数", Toast.LENGTH_LONG).show();
			} else {
				// The user id is read from the "user" preferences store under key "userId" rather
				// than from the intent.
				String userId = PrefsHelper.getInstance("user").getString(this,
						"userId");
				new ChangePasswordTask(this).execute(userId, oldPassword
						.getText().toString().trim(), newPassword.getText()
						.toString().trim());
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
