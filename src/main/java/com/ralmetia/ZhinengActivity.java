/*
 * Hosts a two-tab body-part picker. A ViewPager holds an image-based fragment at page 0 and a
 * list-based fragment at page 1. The two header tabs switch pages and recolour their labels and
 * underline bars. selectedChannelId records the active tab, so tapping the current tab does
 * nothing. fragments, the tab views, hintText and selectedChannelId are package-visible, and
 * ZhinengPagerAdapter and ZhinengPageChangeListener both receive this activity. The activity
 * registers itself with ActivityStack when it is created.
 */
package com.ralmetia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.app.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能诊疗界面
 *
 */
public class ZhinengActivity extends FragmentActivity implements OnClickListener{

	
	//顶部栏目按钮
	private ImageView backButton;
	private TextView titleText;
	//按图像可点击身体部位
	TextView channel1Text;
	//按列表可点击身体部位
	TextView channel2Text;
	//两个选项卡的指示条
	TextView channel1Line;
	TextView channel2Line;	
	//提示文本
	TextView hintText;
	//显示身体部位地图的ViewPager及其中的Fragment
	private ViewPager viewPager;		
	List<Fragment> fragments;
	private FragmentPagerAdapter pagerAdapter;
	//医院标识
	String hospitalId;
	//两个切换按钮的颜色及当前选中项
	final String colorGrey = "#ABABAB";
	final String colorBlue = "#3675D5";
	final String colorWhite = "#FFFFFF";
	/**
	 * Starts as channel1, matching page 0 and the blue styling that onCreate applies.
	 */
	int selectedChannelId = R.id.channel1;
	
	private Context context;
	private Intent imageIntent;
	private Intent listIntent;
	
	private void initViews()
	{
		viewPager = (ViewPager)findViewById(R.id.viewpager);		
		// List order sets page order: index 0 is the image picker and index 1 the list picker,
		// matching setCurrentItem(0) and setCurrentItem(1) in onClick.
		fragments = new ArrayList<Fragment>();
		ZnImageActivity imageFragment = new ZnImageActivity();
		ZnListActivity listFragment = new ZnListActivity();
		fragments.add(imageFragment);
		fragments.add(listFragment);		
		// The adapter is given this activity rather than the fragments list itself.
		pagerAdapter = new ZhinengPagerAdapter(this,getSupportFragmentManager());		
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ZhinengPageChangeListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//登记当前Activity
		ActivityStack.getInstance().push(this);
		context = this;
		setContentView(R.layout.activity_zhinengdaozhen);
		//获取提示文本
		hintText = (TextView)findViewById(R.id.image_list);
		//启用选项框
		findViewById(R.id.channel1).setOnClickListener(this);
		findViewById(R.id.channel2).setOnClickListener(this);
		//启用返回按钮监听
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		//获取标题
		titleText = (TextView) findViewById(R.id.titletext);
		titleText.setText("智能判断");
		
		channel1Text = (TextView)findViewById(R.id.textView1);
		channel2Text = (TextView)findViewById(R.id.textView2);
		channel1Line = (TextView)findViewById(R.id.textLine1);
		channel2Line = (TextView)findViewById(R.id.textLine2);		
		imageIntent = new Intent(this,ZnImageActivity.class);
		listIntent = new Intent(this,ZnListActivity.class);
		
		// The initial colours mark the first tab as selected, consistent with selectedChannelId.
		channel1Text.setTextColor(Color.parseColor(colorBlue));
		channel1Line.setBackgroundColor(Color.parseColor(colorBlue));
		
		initViews();
		
		// The launching intent must carry an extras bundle; if only the hospitalId key is missing,
		// it becomes an empty string. It is read after initViews, so the pager is already in
		// place.
		hospitalId = getIntent().getExtras().getString("hospitalId", "");
	}

	@Override
	public void onClick(View v)
	{
		// btn_back never equals selectedChannelId, which only ever holds channel1 or channel2, so
		// Back always passes this check.
		if(selectedChannelId == v.getId())
			return;
		switch(v.getId())
		{
		case R.id.channel1:
			//设置样式			
			channel2Text.setTextColor(Color.parseColor(colorGrey));
			// The deselected tab gets grey text and a white bar, and the selected tab gets blue
			// text and a blue bar.
			channel2Line.setBackgroundColor(Color.parseColor(colorWhite));
			channel1Text.setTextColor(Color.parseColor(colorBlue));
			channel1Line.setBackgroundColor(Color.parseColor(colorBlue));
			viewPager.setCurrentItem(0);
			hintText.setText("点击图像选择身体部位");
			//当前项标示
			selectedChannelId = R.id.channel1;
			break;
		case R.id.channel2:
			//设置样式
			channel1Text.setTextColor(Color.parseColor(colorGrey));
			channel1Line.setBackgroundColor(Color.parseColor(colorWhite));
			channel2Text.setTextColor(Color.parseColor(colorBlue));
			channel2Line.setBackgroundColor(Color.parseColor(colorBlue));	
			// The page and the hint text change together with the styling, so all three stay in
			// step.
			viewPager.setCurrentItem(1);
			hintText.setText("在列表中选择身体部位");
			//当前项标示
			selectedChannelId = R.id.channel2;
			break;
		case R.id.btn_back:
			this.finish();
			break;
		default:
			break;				
		}
	}
	
}
