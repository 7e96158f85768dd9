/*
 * First registration step: takes a phone number, rejects blank input with a toast, and otherwise
 * starts SendRegisterCodeTask with the trimmed number. The back button closes the screen. Views
 * are bound in initView before initData attaches listeners and sets the title.
 */
package com.ralmetia;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.view.LoadingDialog;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private TextView nextButton;
	private ImageView backButton;
	private TextView titleText;
	EditText phoneInput;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
		initData();
	}

	protected void initView() {
		nextButton = (TextView) findViewById(R.id.btn_next);
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		phoneInput = (EditText) findViewById(R.id.userName);
	}

	protected void initData() {
		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleText.setText("注册");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next: // 下一步,注册用户名
			String phone = phoneInput.getText().toString().trim();
			// The value is trimmed first, so input of only spaces is treated as empty.
			if (phone.equals("")) {
				Toast.makeText(RegisterActivity.this, "手机号不能为空哦!", Toast.LENGTH_SHORT).show();
			} else {
				// The field is read and trimmed again, giving the same value as phone above.
				new SendRegisterCodeTask(this).execute(phoneInput.getText()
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
