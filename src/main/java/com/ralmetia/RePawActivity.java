/*
 * Password-change form: it collects a phone number and a new password typed twice, validates them
 * and starts SendCodeTask with the phone number. a() binds the views and b() wires the next and
 * back buttons. onClick runs the checks in order, so the first failing check decides the message.
 */
package com.ralmetia;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.view.LoadingDialog;

public class RePawActivity extends BaseActivity implements View.OnClickListener{
	private TextView nextButton;
	private TextView titleText;
	EditText userNameInput;
	EditText passwordInput;
	private EditText confirmPasswordInput;
	private ImageView backButton;
	LoadingDialog loadingDialog;
	protected void a(){
		nextButton = (TextView)findViewById(R.id.btn_next);
		titleText = (TextView)findViewById(R.id.titletext);
		userNameInput = (EditText)findViewById(R.id.userName);
		passwordInput = (EditText)findViewById(R.id.paw);
		confirmPasswordInput = (EditText)findViewById(R.id.pawtwo);
		backButton = (ImageView)findViewById(R.id.btn_back);
	}
	
	protected void b(){
		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleText.setText("修改密码");
	}
    
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_next:
				// Every field is trimmed before checking, so input made only of spaces counts as
				// empty.
				if("".equals(userNameInput.getText().toString().trim())){
					Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
				}else if("".equals(passwordInput.getText().toString().trim())){
					Toast.makeText(this, "新密码不能为空", Toast.LENGTH_LONG).show();
				}else if("".equals(confirmPasswordInput.getText().toString().trim())){
					Toast.makeText(this, "请重复输入密码", Toast.LENGTH_LONG).show();
				}else if(6 > passwordInput.getText().toString().trim().length()
						&& 6 > confirmPasswordInput.getText().toString().trim().length()){
					Toast.makeText(this, "密码不能少于6位数", Toast.LENGTH_SHORT).show();
				}else if(!passwordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim())){
					Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_LONG).show();
				}else{
					// Only the trimmed phone number is passed to SendCodeTask; the passwords are
					// not part of this call.
					new SendCodeTask(this).execute(userNameInput.getText().toString().trim());
				}
				break;
			case R.id.btn_back:
				this.finish();
				break;
		}
	}
	
	/**
	 * a() must bind the views before b() wires their listeners.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repaw);
		a();
		b();
	}


}
