/*
 * Real-name verification step after registration: takes an ID card number and, when it is not
 * blank, starts VerifyIdCardTask with it. The back button, the cancel button and the system back
 * key all route through onBackPressed. That method clears the "user" preferences store, opens
 * HomeActivity with a toast asking the user to log in, and then finishes this screen.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

/**
 * 注册编辑页面
 */
public class RegisterEditActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleText;
	private ImageView backButton;
	TextView nameText;
	EditText cardIdInput;
	private Button confirmButton;
	private Button cancelButton;
	LoadingDialog loadingDialog;

	/**
	 * Read from intent extra "userId", defaulting to -1 when the extra is missing.
	 */
	int userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_edit);
		initView();
		initData();
	}

	protected void initView() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		confirmButton = (Button) findViewById(R.id.yes);
		cancelButton = (Button) findViewById(R.id.no);
		cardIdInput = (EditText) findViewById(R.id.cardId);
		nameText = (TextView) findViewById(R.id.name);
	}

	protected void initData() {
		backButton.setOnClickListener(this);
		titleText.setText("账户实名认证");
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		userId = getIntent().getIntExtra("userId", -1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 这里使用onBackPressed，是因为有返回并销毁账户数据的操作，全部封装在此处了
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.yes:
			String cardId = cardIdInput.getText().toString().trim();
			if (TextUtils.isEmpty(cardId)) {
				Toast.makeText(RegisterEditActivity.this, "请输入身份证号", Toast.LENGTH_SHORT).show();
			} else {
				// Only the trimmed card number is passed; a blank one stops at the toast above.
				new VerifyIdCardTask(this).execute(cardId);
			}
			break;
		case R.id.no:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The store is cleared before navigating, so HomeActivity starts with an empty "user"
		// store.
		PrefsHelper.getInstance("user").clear(this);
		Intent intent = new Intent(this, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		Toast.makeText(RegisterEditActivity.this, "您已注册成功，请登录!", Toast.LENGTH_SHORT).show();
		// Default back handling still runs last, so this screen closes after home is launched.
		super.onBackPressed();
	}
}
