/*
 * Shows one doctor's home screen. It reads a serialized DoctorBean and an optional "zx" flag from
 * the launching Intent, fills the header views, and starts an async photo load. It also hosts four
 * fragment pages in a ViewPager, switched by four tab views or by swiping. onCreate must run
 * readIntentExtras before showDoctorInfo, which dereferences doctor, and setupViewPager before
 * setupLayoutAdder, which may jump to page 2. The menu builds a drop-down whose first item follows
 * or unfollows the doctor, recording "1" or "2" in attentionAction. Going back returns the
 * attention flag and count to the caller as the activity result.
 */
package com.ralmetia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.app.ActivityStack;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.net.ImageFileLoadTask;
import com.jq.ralmetia.storage.StoragePaths;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.DropDownMenu;
import com.jq.ralmetia.view.LayoutAdder;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.XCRoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeDoctorActivity extends FragmentActivity implements View.OnClickListener {
	ViewPager viewPager;
	ImageView tabIcon1,tabIcon2,tabIcon3,tabIcon4;
	TextView tabText1,tabText2,tabText3,tabText4;
	TextView line1,line2,line3,line4;
	
	List<Fragment> fragments;
	FragmentPagerAdapter pagerAdapter;
	/**
	 * Starts at channel1 because onCreate highlights tab 1 and the pager opens on page 0; onClick
	 * compares later taps against this id.
	 */
	int currentTabId=R.id.channel1;
	private Animation leftIn,leftOut,rightIn,rightOut;
	
	private LinearLayout attentionLayout;
	
	private DropDownMenu actionSheet;
	private ImageView backButton;
	private ImageView menuButton;
	
	private TextView nameView;
	private TextView jobView;
	TextView attentionNumView;
	private TextView hospitalView;
	private TextView departmentView;
	
	DoctorBean doctor =null;
	/**
	 * Cleared in onBackPressed, in the back-button branch of onClick and in onDestroy.
	 */
	Boolean active=true;
	
	XCRoundImageView photoView;
	private File cacheDir;
	
	String doctorId;
	String sourceType;
	String zxFlag = null;
	
	String userId;
	
	LoadingDialog loadingDialog;
	
	String  attentionAction;
	
    LayoutAdder layoutAdder;
	
	/**
	 * Each call starts a new ImageFileLoadTask bound to the view, so cacheDir must already be set;
	 * showDoctorInfo creates it just before calling.
	 */
	private void loadImage(ImageView iconView, String url) {
		ImageFileLoadTask load = new ImageFileLoadTask(iconView, cacheDir);
		load.execute(url);
	}
	
	/**
	 * Needs viewPager from setupViewPager; when the "zx" extra was present it opens page index 2,
	 * the third fragment added there.
	 */
	private void setupLayoutAdder() {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.inner_container);
		LinearLayout scrollView = (LinearLayout) findViewById(R.id.scrollview_container);
		layoutAdder= new LayoutAdder(linearLayout, scrollView, this);
		layoutAdder.setListener(new HomeDoctorRefreshListener(this));
		layoutAdder.addLayout();
		if(zxFlag != null) {
			viewPager.setCurrentItem(2);
		}
	}
	
	private void setupViewPager(){
		viewPager=(ViewPager)findViewById(R.id.viewpager);
		// The order of adds fixes the page indexes 0 to 3 that onClick maps channel1 to channel4
		// onto.
		fragments=new ArrayList<Fragment>();
		
		DtProfileActivity dtProfileActivity = new DtProfileActivity();
		
		DoctorItemFragmentActivity doctorItemFragmentActivity = new DoctorItemFragmentActivity();
		
		DtConsultActivity dtConsultActivity = new DtConsultActivity();
		
		DtExperienceActivity dtExperienceActivity=new DtExperienceActivity();


		
		fragments.add(dtProfileActivity);
		fragments.add(doctorItemFragmentActivity );
		fragments.add(dtConsultActivity);
		fragments.add(dtExperienceActivity);

		pagerAdapter=new HomeDoctorPagerAdapter(this,getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new HomeTabPageChangeListener(this));
	}
	

	private void loadAnimations(){
		leftIn=AnimationUtils.loadAnimation(this, R.anim.left_in);
		leftOut=AnimationUtils.loadAnimation(this,R.anim.left_out);
		rightIn= AnimationUtils.loadAnimation(this,R.anim.right_in);
		rightOut=AnimationUtils.loadAnimation(this,R.anim.right_out);
	}
	
	/**
	 * Either field is null when its extra is absent; setupLayoutAdder tests zxFlag for null.
	 */
	public void readIntentExtras(){
		Intent intent =this.getIntent();
		doctor = (DoctorBean) intent.getSerializableExtra("doctor");
		zxFlag = intent.getStringExtra("zx");
	}
	
	public void showDoctorInfo(){
		userId = PrefsHelper.getInstance("user").getString(this, "userId");
		// Concatenation turns the id into a string; sourceType "1" here, while HospitalActivity
		// uses "2".
		doctorId = doctor.getDoctorId()+"";
		sourceType = "1";
		
		jobView.setText(doctor.getJob());
		attentionNumView.setText(""+ doctor.getAttentionNum());
		nameView.setText(doctor.getName());
		
		// One null check guards both the department and hospital names, since the hospital is
		// reached through the department.
		if(null != doctor.getDepartment()) {
			departmentView.setText(doctor.getDepartment().getName() +"");
			hospitalView.setText(doctor.getDepartment().getHospital().getName());
		}
	

		cacheDir = null;
		// Images are cached under StoragePaths.imageCacheDir/cache, and mkdirs creates any missing
		// parent directories.
		cacheDir = new File(StoragePaths.imageCacheDir, "cache");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		// The photo path from the bean is relative and is appended directly to ApiClient.baseUrl.
		loadImage(photoView, ApiClient.baseUrl+ doctor.getPhotoUrl());
	}
	
	/**
	 * Binds only four header views; departmentView, photoView and the tab views are bound later in
	 * onCreate, still before showDoctorInfo.
	 */
	public void findViews() {
		nameView = (TextView) findViewById(R.id.name);
		jobView = (TextView) findViewById(R.id.job);
		attentionNumView = (TextView) findViewById(R.id.attentionNum);
		hospitalView = (TextView) findViewById(R.id.yy_name);

	}
	
	@Override
	public void onBackPressed(){
		active = false;
		Intent intent=new Intent();
		// Hands the possibly changed attention flag and count back with RESULT_OK so the calling
		// screen can refresh its copy.
		intent.putExtra("IsuserAttention", doctor.getIsuserAttention());
		intent.putExtra("AttentionNum", doctor.getAttentionNum());
		setResult(RESULT_OK, intent);
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.img_back:
			active = false;
			onBackPressed();
			break;
		case R.id.img_menu:
			actionSheet = new DropDownMenu(this);
			// Comparing the string form works whether the getter returns a Boolean or a String;
			// null becomes "null" and gets the follow menu.
			if("true".equals(doctor.getIsuserAttention()+"")){
				actionSheet.addItems(new String[]{"取消关注","申请签约","返回首页"});
				attentionAction = "2";	
			}else{
				actionSheet.addItems(new String[]{"关注","申请签约","返回首页"});
				attentionAction = "1";
			}
			actionSheet.setOnMenuItemSelectedListener(new HomeDoctorActionListener(this));
			actionSheet.show(menuButton);
			break;
		case R.id.userattention:
			// The attention layout is registered as a listener but taps on it do nothing.
			break;
			
		default:
			// Tapping the tab already shown is ignored, so no animation replays.
			if(currentTabId==view.getId()){
				break;
			}
			
			line1.setBackgroundColor(Color.parseColor("#FFFFFF"));
			line2.setBackgroundColor(Color.parseColor("#FFFFFF"));
			line3.setBackgroundColor(Color.parseColor("#FFFFFF"));
			line4.setBackgroundColor(Color.parseColor("#FFFFFF"));
			
			int moveTo =view.getId();
			// Direction comes from comparing generated resource ids, so it assumes channel1 to
			// channel4 have ascending ids; from channel1 to channel3 that gives leftOut then
			// leftIn.
			boolean moveLeft=currentTabId<moveTo? true:false;
			if(moveLeft){
				viewPager.startAnimation(leftOut);
			}else{
				viewPager.startAnimation(rightOut);
			}
			switch(moveTo){
			case R.id.channel1: 
				tabIcon1.setImageResource(R.drawable.home_tab_jouyi_press);
				tabText1.setTextColor(Color.parseColor("#FF5000"));
				line1.setBackgroundColor(Color.parseColor("#FF5000"));
				viewPager.setCurrentItem(0);
				break;
			case R.id.channel2:
				tabIcon2.setImageResource(R.drawable.home_tab_faxian_press);
				tabText2.setTextColor(Color.parseColor("#FF5000"));
				line2.setBackgroundColor(Color.parseColor("#FF5000"));
				viewPager.setCurrentItem(1);
				break;
			case R.id.channel3:
				tabIcon3.setImageResource(R.drawable.home_tab_zixun_press);
				tabText3.setTextColor(Color.parseColor("#FF5000"));
				line3.setBackgroundColor(Color.parseColor("#FF5000"));
				viewPager.setCurrentItem(2);
				break;
			case R.id.channel4:
				tabIcon4.setImageResource(R.drawable.home_tab_myinfo_press);
				tabText4.setTextColor(Color.parseColor("#FF5000"));
				line4.setBackgroundColor(Color.parseColor("#FF5000"));
				viewPager.setCurrentItem(3);
				break;
			}
			if(moveLeft){
				viewPager.startAnimation(leftIn);
			}else{
				viewPager.startAnimation(rightIn);
			}
			// Updated last, so the direction test above still sees the previous tab.
			currentTabId=moveTo;
		}
		
	}

	Handler handler = new HomeDoctorHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView precedes every findViewById, and the tab 1 highlight further down matches
		// currentTabId's initial value.
		ActivityStack.getInstance().push(this);
		setContentView(R.layout.activity_home_doctor);
		readIntentExtras();
		
		loadAnimations();
		
		findViews();
		
		photoView = (XCRoundImageView) findViewById(R.id.imageView6);
		
		findViewById(R.id.channel1).setOnClickListener(this);
		findViewById(R.id.channel2).setOnClickListener(this);
		findViewById(R.id.channel3).setOnClickListener(this);
		findViewById(R.id.channel4).setOnClickListener(this);
		
		backButton = (ImageView) findViewById(R.id.img_back);
		menuButton = (ImageView)findViewById(R.id.img_menu);

		menuButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		tabIcon1=(ImageView)findViewById(R.id.imageView1);
		tabIcon2=(ImageView)findViewById(R.id.imageView2);
		tabIcon3=(ImageView)findViewById(R.id.imageView3);
		tabIcon4=(ImageView)findViewById(R.id.imageView4);
		
		departmentView = (TextView) findViewById(R.id.departmentName);
		tabText1=(TextView)findViewById(R.id.textView1);
		tabText2=(TextView)findViewById(R.id.textView2);
		tabText3=(TextView)findViewById(R.id.textView3);
		tabText4=(TextView)findViewById(R.id.textView4);
		
		attentionLayout=(LinearLayout)findViewById(R.id.userattention);
		attentionLayout.setOnClickListener(this);
		line1=(TextView)findViewById(R.id.Line1);
		line2=(TextView)findViewById(R.id.Line2);
		line3=(TextView)findViewById(R.id.Line3);
		line4=(TextView)findViewById(R.id.Line4);
		
		tabIcon1.setImageResource(R.drawable.home_tab_jouyi_press);
		tabText1.setTextColor(Color.parseColor("#FF5000"));
		line1.setBackgroundColor(Color.parseColor("#FF5000"));
		
		setupViewPager();
		
		showDoctorInfo();
		setupLayoutAdder();
	}

	@Override
	protected void onDestroy() {
		active = false;
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		// Re-read on every resume so a login made on another screen is picked up.
		userId = PrefsHelper.getInstance("user").getString(this, "userId");
		super.onResume();
	}
}
