/*
 * Shows one hospital's home screen, identified by the "hospitalId" extra, with tiles that open
 * profile, news, products, guide, booking, queue, report and payment screens. The order is
 * onCreate, which binds views, reads the id and wires listeners, then onResume. onResume starts
 * LoadHospitalTask when a user id is stored; otherwise it consumes a one-shot "user" flag or sends
 * message 1 to HospitalHandler. Clicks only show a waiting toast until the hospital field is
 * filled. Request 201 returning RESULT_OK reloads the hospital, and any other result closes the
 * screen.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.DropDownMenu;
import com.jq.ralmetia.view.LayoutAdder;
import com.jq.ralmetia.view.LoadingDialog;

public class HospitalActivity extends BaseActivity implements View.OnClickListener {

	private Button backButton;
	private Button menuButton;

	LinearLayout profileTab;
	LinearLayout dynamicTab;
	LinearLayout productTab;
	LinearLayout guideTab;
	
	LinearLayout reservationTab; 
	LinearLayout selectTab;
	LinearLayout waitTab;
	LinearLayout reportTab;
	LinearLayout payTab; 
	LinearLayout guohaoTab;
	
	LayoutAdder layoutAdder;

	TextView nameView;
	TextView attentionNumView;
	String attentionAction;

	String userId;

	private LinearLayout attentionLayout;
	String hospitalId;
	String hospitalIdText;

	String sourceType;

	LoadingDialog loadingDialog;
	
	Hospital hospital;
	
	ImageView hospitalPhoto;	

	/**
	 * Every view looked up here is used in initData or showLevel, so this must run first; the
	 * attention layout gets its listener here rather than in initData.
	 */
	protected void findViews() {
		backButton = (Button) findViewById(R.id.back_button);
		menuButton = (Button) findViewById(R.id.img_menu);

		profileTab = (LinearLayout) findViewById(R.id.profile);
		dynamicTab = (LinearLayout) findViewById(R.id.dynamic);
		productTab = (LinearLayout) findViewById(R.id.product);
		guideTab = (LinearLayout) findViewById(R.id.guide);
		
		reservationTab = (LinearLayout) findViewById(R.id.reservation);  
		selectTab = (LinearLayout) findViewById(R.id.select);  
		waitTab = (LinearLayout) findViewById(R.id.wait); 
		payTab = (LinearLayout) findViewById(R.id.mypay);
		reportTab = (LinearLayout) findViewById(R.id.report); 
		guohaoTab = (LinearLayout) findViewById(R.id.nowday_guohao);
		

		nameView = (TextView) findViewById(R.id.name);
		attentionNumView = (TextView) findViewById(R.id.attentionNum);

		levelView = (TextView) findViewById(R.id.level);
		ratingBar =(RatingBar) findViewById(R.id.ratingBar1);
		
		attentionLayout = (LinearLayout) findViewById(R.id.hospital_attention);
		attentionLayout.setOnClickListener(this);
		
		hospitalPhoto = (ImageView) findViewById(R.id.hospitalPhoto);
	}

	private TextView levelView;
	private RatingBar ratingBar;
	
	/**
	 * Maps the two-character grade code to its full label and a rating in half-star steps, for
	 * example "二甲" gives 3.0 and "三特" gives 5.0. Null or any other code shows an unknown-level
	 * label with rating 0.
	 */
	void showLevel(String hospitalLevel) {
		if("一丙".equals(hospitalLevel)){
			levelView.setText("一级丙等");
			ratingBar.setRating(0.5f);
			
		}else if("一乙".equals(hospitalLevel)){
			levelView.setText("一级乙等");
			ratingBar.setRating(1.0f);
		}else if("一甲".equals(hospitalLevel)){
			levelView.setText("一级甲等");
			ratingBar.setRating(1.5f);
			
		}else if("二丙".equals(hospitalLevel)){
			levelView.setText("二级丙等");
			ratingBar.setRating(2.0f);
		}else if("二乙".equals(hospitalLevel)){
			levelView.setText("二级乙等");
			ratingBar.setRating(2.5f);
		}else if("二甲".equals(hospitalLevel)){
			levelView.setText("二级甲等");
			ratingBar.setRating(3.0f);
			
		}else if("三丙".equals(hospitalLevel)){
			levelView.setText("三级丙等");
			ratingBar.setRating(3.5f);
		}else if("三乙".equals(hospitalLevel)){
			levelView.setText("三级乙等");
			ratingBar.setRating(4.0f);
		}else if("三甲".equals(hospitalLevel)){
			levelView.setText("三级甲等");
			ratingBar.setRating(4.5f);
		}else if("三特".equals(hospitalLevel)){
			levelView.setText("三级特等");
			ratingBar.setRating(5.0f);
		}else{
			levelView.setText("未知级别");
			ratingBar.setRating(0.0f);
		
		}

		
	}
	
	/**
	 * The retry listener is attached, but unlike HomeDoctorActivity addLayout is not called here.
	 */
	private void setupLayoutAdder() {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.inner_container);
		LinearLayout scrollView = (LinearLayout) findViewById(R.id.scrollview_container);
		layoutAdder= new LayoutAdder(linearLayout, scrollView, this);
		layoutAdder.setListener(new HospitalRetryListener(this));
	}
	
	protected void initData() {
		userId = PrefsHelper.getInstance("user").getString(this, "userId");
		sourceType = "2";

		hospitalId = getIntent().getStringExtra("hospitalId");
		// String concatenation makes this "null" when the extra is missing.
		hospitalIdText = "" + hospitalId;

		backButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		profileTab.setOnClickListener(this);
		dynamicTab.setOnClickListener(this);
		productTab.setOnClickListener(this);			
		guideTab.setOnClickListener(this);  
		reservationTab.setOnClickListener(this); 
		selectTab.setOnClickListener(this); 
		waitTab.setOnClickListener(this); 
		payTab.setOnClickListener(this); 
		reportTab.setOnClickListener(this);
		guohaoTab.setOnClickListener(this);
	}

	private DropDownMenu actionSheet;

	Handler handler = new HospitalHandler(this);
	
	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode) {
		// 201 is the request code this screen expects back; success reloads with the refreshed
		// user id, and any other result closes the hospital screen.
		case 201:
			switch(resultCode) {
			case RESULT_OK:
				userId = PrefsHelper.getInstance("user").getString(this, "userId");
				LoadingDialog.setShowing(true);
				LoadHospitalTask loadHospitalTask = new LoadHospitalTask(this);
				loadHospitalTask.execute(hospitalId + "", userId);
				break;
			default:
				finish();
				break;
			}
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Result code 2 is set only when the hospital has loaded and its attention flag reads
		// "false".
		if(null != hospital && "false".equals(hospital.getIsuserAttention() + "")) {
			setResult(2);
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {		
		Intent intent ;
		
		// Runs before the switch, so even the back button and menu wait until the hospital is
		// loaded.
		if(null == hospital) {
			Toast.makeText(this, "请稍等正在加载医院信息", Toast.LENGTH_LONG).show();
			return;
		}
		
		switch (view.getId()) {
		case R.id.img_menu:
			actionSheet = new DropDownMenu(this);
			if("true".equals(hospital.getIsuserAttention() + "")){
				actionSheet.addItems(new String[]{"取消关注","返回首页"});
				attentionAction = "2";
			}else{
				actionSheet.addItems(new String[]{"关注","返回首页"});			
				attentionAction = "1";
			}
			actionSheet.setOnMenuItemSelectedListener(new HospitalActionListener(this));
			actionSheet.show(menuButton);
			break;

		case R.id.back_button:
			finish();
			break;
		case R.id.profile:
			intent = new Intent(this, HpProfileActivity.class);
			intent.putExtra("hospital", hospital);
			startActivity(intent);
			break;
		case R.id.dynamic:
			intent = new Intent(HospitalActivity.this, HpDynamicActivity.class);
			intent.putExtra("hospitalId",hospitalId);
			startActivity(intent);
			break;
		case R.id.product:
			intent = new Intent(HospitalActivity.this, HpProductActivity.class);
			intent.putExtra("hospitalId",hospitalId);
			startActivity(intent);
			break;
		case R.id.guide:
			intent = new Intent(HospitalActivity.this, ZhinengActivity.class);
			intent.putExtra("hospitalId",hospitalId);
			startActivity(intent);
			break;
			
		// Opens the same room-selection screen as the "select" tile but without the "gh" extra and
		// without checking status.
		case R.id.reservation:
			intent = new Intent(HospitalActivity.this, SelectRoomActivity.class);
			intent.putExtra("hospital_id",hospitalId);
			intent.putExtra("h_id","1");
			startActivity(intent);
			break;
		case R.id.select:
			// Status 1 opens room selection with gh "0", status 0 toasts "coming soon", and any
			// other status does nothing.
			if(1 == hospital.getStatus()) {
				intent = new Intent(this, SelectRoomActivity.class);
				intent.putExtra("hospital_id",hospitalId);
				intent.putExtra("gh","0");
				intent.putExtra("h_id","1");
				
			startActivity(intent);
		}else if(hospital.getStatus() == 0) {
				Toast.makeText(this, "即将开通", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.wait:
			intent = new Intent(this, WaitiingActivity.class);
			// Parses the string extra into an Integer, whereas the report tile below sends the
			// bean's id as a string.
			intent.putExtra("hospitalId",Integer.valueOf(hospitalId));
			intent.putExtra("hospitalName",hospital.getName());
			startActivity(intent);
			break;
		case R.id.report:
			intent = new Intent(this, ReportActivity.class);
			intent.putExtra("hospitalId",hospital.getHospitalId()+"");
			intent.putExtra("hospitalName",hospital.getName());
			startActivity(intent);
			break;
		case R.id.nowday_guohao:
			Toast.makeText(this, "功能建设中，敬请期待!", Toast.LENGTH_SHORT).show();
			break;
		case R.id.mypay:
			intent = new Intent(this, MyPayActivity.class);
			// Sends the bean's raw hospital id rather than a string, so the receiving screen must
			// read it with the matching type.
			intent.putExtra("hospitalId",hospital.getHospitalId());
			intent.putExtra("hospitalName",hospital.getName());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospital_shouye_activity);

		findViews();

		initData();

		setupLayoutAdder();
	}

	@Override
	public void onResume() {
		userId = PrefsHelper.getInstance("user").getString(this, "userId");
		// A non-empty user id means someone is logged in, so the hospital is reloaded on every
		// resume with that user's attention state.
		if(!"".equals(userId)) {
			LoadingDialog.setShowing(true);
			new LoadHospitalTask(this).execute(hospitalId + "", userId);
		} else {
			String userToast =PrefsHelper.getInstance("user").getString(this,"user");
			if("1".equals(userToast)){
				// the "user" flag is consumed once instead of notifying the handler
				PrefsHelper.getInstance("user").remove(this,"user");
			} else {
				handler.sendEmptyMessage(1); 
			}
		}
		super.onResume();
	}
}
