/*
 * Verifies the cardholder before a password is set. Fields are prefilled from the user of the "po"
 * order, and an SMS code is requested as soon as the screen opens. Next moves on to SetPawActivity
 * with the same order, but only when the agreement box is ticked and the typed code matches. The
 * class reads codeValid and verifyCode but never assigns verifyCode or changes codeValid. Those
 * fields, along with handler, isActive and loadingDialog, are package-visible for SendSmsCodeTask,
 * CountdownThread and CountdownHandler, each of which receives this activity.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.bean.ProductOrder;
import com.jq.ralmetia.view.LoadingDialog;

public class YibaoMainActivity extends BaseActivity implements OnClickListener {

	//标题栏信息
	private TextView titleText;
	private ImageView backButton;
	
	//手机号
	private EditText phoneInput;
	//手机验证码
	private EditText codeInput;
	//姓名
	private EditText nameInput;
	//就诊卡号
	private EditText cardNumInput;
	//身份证号
	private EditText cardIdInput;
	//下一步
	private Button nextButton;
	//重新获取验证码按钮
	Button resendButton;
	//同意和遵守《社保一卡通支付协议》
	private CheckBox agreeCheckBox;
	//《社保一卡通支付协议》链接
	private TextView agreementText;
	
	LoadingDialog loadingDialog;
	
	//标识Activity的Status
	Boolean isActive = true;
	//验证码倒计时类
	Handler handler = new CountdownHandler(this);	
	//验证码是否可用
	boolean codeValid = true;
	//验证码字符串
	String verifyCode;
	
	//注册信息
	private ProductOrder order;
	
	protected void initViews() {
		phoneInput = (EditText)findViewById(R.id.userPhone);
		nextButton = (Button)findViewById(R.id.btn_next);
		resendButton = (Button)findViewById(R.id.returncode);
		codeInput = (EditText)findViewById(R.id.usercode);
		
		nameInput = (EditText)findViewById(R.id.userName);
		cardNumInput = (EditText)findViewById(R.id.visitCardNums);
		cardIdInput = (EditText)findViewById(R.id.cardId);
		
		titleText = (TextView)findViewById(R.id.yibao_text_title);
		backButton = (ImageView)findViewById(R.id.yibao_btn_back);
		
		agreeCheckBox = (CheckBox)findViewById(R.id.wty);
		agreementText = (TextView)findViewById(R.id.xy);
	}

	protected void initData() {
		//设置按钮监听
		nextButton.setOnClickListener(this);
		resendButton.setOnClickListener(this);
		//设置标题
		titleText.setText("持卡人身份验证");
		backButton.setOnClickListener(this);
		
		agreementText.setOnClickListener(this);
		
		//获取页面携带的数据
		Intent intent=getIntent();
		order=(ProductOrder) intent.getSerializableExtra("po");
		
		// Without an order or a user, nothing is prefilled and no code is requested.
		if(order!=null&&order.getUser()!=null){
			phoneInput.setText(order.getUser().getMobileNo());
			nameInput.setText(order.getUser().getPatientName());
			cardNumInput.setText(order.getUser().getVisitCardNum());
			cardIdInput.setText(order.getUser().getCardId());
			
			//打开页面时便触发第一次获取短信验证码动作
			if(!"".equals(order.getUser().getMobileNo())&&!"null".equals(order.getUser().getMobileNo())){
				// The request uses the phone field's text, which was just set from the same mobile
				// number.
				new SendSmsCodeTask(this).execute(phoneInput.getText().toString());
			}else{
				Toast.makeText(this, "手机号出错", Toast.LENGTH_LONG).show();
				// The toast is queued before finish, and it still shows after the screen closes.
				finish();
			}
		}
	}
	
	//点击“获取验证码”按钮后调用的验证码倒计时事件
		public void startCountdown(){
			try{
				// Each call starts a new thread; an exception while starting it is only printed.
				CountdownThread t = new CountdownThread(this);
				t.start();
			} catch(Exception ex){
				ex.printStackTrace();
			}
		}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.yibao_btn_back:
				YibaoMainActivity.this.finish();
				break;
			case R.id.xy:
				startActivity(new Intent(this,SelectXyActivity.class));
				break;
			case R.id.btn_next://同意和遵守协议 下一步
				boolean agreement = agreeCheckBox.isChecked();
				// Checks run in a fixed order: agreement, then code validity, then the code
				// itself. Only the first failing check is reported.
				if(!agreement){
					Toast.makeText(this, "勾选同意《社保一卡通支付协议》后才能进行下面的操作。", Toast.LENGTH_LONG).show();
				}else{
					if(codeValid){
						// The input is trimmed before the comparison, so " 1234 " matches "1234".
						// If verifyCode was never set, equals returns false and the code is
						// reported as wrong.
						if(codeInput.getText().toString().trim().equals(verifyCode)){
							Intent intent = new Intent(this, SetPawActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("po", order);
							intent.putExtras(bundle);
							startActivity(intent);
							// Finishing removes this screen from the back stack once the code is
							// accepted.
							this.finish();
						}else{
							Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
						}
						
					}else{
						Toast.makeText(this, "验证码失效，请重新获取!", Toast.LENGTH_SHORT).show();
					}
				}				
				break;			
			case R.id.returncode:
				// Resend reads the phone field as it stands now, including any edits the user made
				// after prefill.
				new SendSmsCodeTask(this).execute(phoneInput.getText().toString());
				break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_yibao);
		initViews();
		initData();
	}
	
	@Override
	protected void onDestroy() {
		// Set before super.onDestroy, so the flag is already false as teardown begins.
		isActive = false;
		super.onDestroy();
	}

}
