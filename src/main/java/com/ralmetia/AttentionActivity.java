/*
 * Hosts a two-tab pager of followed doctors and followed hospitals, switched by clicks on two
 * channel views. onCreate wires the views and animations, then builds the pager if a user id is
 * stored, or else opens the login screen with request code 201. onActivityResult builds the pager
 * with the alternate adapter and listener after a successful login, and finishes the activity
 * otherwise. A tab click recolours both labels and underlines, plays an out animation, changes the
 * page and plays the matching in animation.
 */
package com.ralmetia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.app.ActivityStack;
import com.jq.ralmetia.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *     主要功能：我的关注
 */
public class AttentionActivity extends FragmentActivity implements View.OnClickListener {
	
	private Context context;
	private TextView imageListView;
	private ViewPager viewPager;
	private FragmentPagerAdapter pagerAdapter;
	private TextView titleText;
	private Intent hospitalIntent;
	private Intent doctorIntent;
	private ImageView backButton;
	List<Fragment> fragments;

	private Animation leftOutAnim;
	private Animation rightOutAnim;
	private Animation leftInAnim;
	private Animation rightInAnim;
	
	/**
	 * Id of the channel view now shown; it starts at the first channel, matching page 0 and the
	 * highlight set in onCreate.
	 */
	int selectedChannelId = R.id.channel1;
	
	TextView tabDoctorText;
	TextView tabHospitalText;
	TextView tabDoctorLine;
	TextView tabHospitalLine;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// A click on the tab already shown does nothing.
		if(selectedChannelId != id){
			// Both tabs are first reset to the inactive grey, so the switch below only has to
			// highlight the chosen one.
			tabDoctorText.setTextColor(Color.parseColor("#ABABAB"));
			tabHospitalText.setTextColor(Color.parseColor("#ABABAB"));
			tabDoctorLine.setBackgroundColor(Color.parseColor(""));
			tabHospitalLine.setBackgroundColor(Color.parseColor(""));
			int direction = 0;
			// Direction comes from the numeric order of the two view ids: a larger id than the
			// current one plays the left-out and left-in pair, a smaller one the right pair.
			if(selectedChannelId < id){
				direction = 1;
			}else{
				direction = 0;
			}
			if(direction == 1){
				viewPager.startAnimation(leftOutAnim);
			}else{
				viewPager.startAnimation(rightOutAnim);
			}
			// Page indexes follow the fragment order set in setupPager: channel1 maps to 0
			// (doctors), channel2 to 1 (hospitals).
			switch (id) {
			case R.id.channel1:
				tabDoctorText.setTextColor(Color.parseColor(""));
				tabDoctorLine.setBackgroundColor(Color.parseColor(""));
				viewPager.setCurrentItem(0);
				break;
			case R.id.channel2:
				tabHospitalText.setTextColor(Color.parseColor(""));
				tabHospitalLine.setBackgroundColor(Color.parseColor(""));
				viewPager.setCurrentItem(1);
				break;
			}
			if(direction == 1){
				viewPager.startAnimation(leftInAnim);
			}else{
				viewPager.startAnimation(rightInAnim);
			}
			// Recorded last, so the next click is compared against the tab now shown.
			selectedChannelId = id;
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	ActivityStack.getInstance().push(this);
        context = this;
        
        setContentView(R.layout.activity_attention);
        
        // Animations are loaded before the channel listeners are set, since onClick starts them.
        this.initAnimations();
		
		imageListView = (TextView)findViewById(R.id.image_list);
		
		this.findViewById(R.id.channel1).setOnClickListener(this);
		this.findViewById(R.id.channel2).setOnClickListener(this);
		
		tabDoctorText = (TextView)findViewById(R.id.textView1);
		tabHospitalText = (TextView)findViewById(R.id.textView2);
		tabDoctorLine = (TextView)findViewById(R.id.textLine1);
		tabHospitalLine = (TextView)findViewById(R.id.textLine2);
		
		doctorIntent = new Intent(this, AttentionDoctor.class);
		hospitalIntent = new Intent(this, AttentionHospital.class);
		
		// Highlights the first tab to match the initial selectedChannelId.
		tabDoctorText.setTextColor(Color.parseColor(""));
		tabDoctorLine.setBackgroundColor(Color.parseColor(""));
        titleText=(TextView)findViewById(R.id.titletext);
        titleText.setText("");  
        backButton=(ImageView)findViewById(R.id.btn_back);
        backButton.setOnClickListener(new AttentionBackListener(this));
        
        
		// With no stored user id the pager is not built yet; the login screen's result arrives in
		// onActivityResult under request code 201.
		String userId = PrefsHelper.getInstance("user").getString(this, "userId");
		if ("".equals(userId)) {
			Intent intent = new Intent(this, LoginTwoActivity.class);
			startActivityForResult(intent, 201);
		} else {
			setupPager();
		}
    }
    
    /**
     * Builds the fragments in page order, doctors then hospitals, and attaches the adapter and
     * page-change listener that take this activity.
     */
    private void setupPager(){
		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		fragments = new ArrayList<Fragment>();
		

		AttentionDoctor fragDoctor = new AttentionDoctor();
		AttentionHospital fragHospital = new AttentionHospital();
		fragments.add(fragDoctor);
		fragments.add(fragHospital);
		pagerAdapter = new AttentionPagerAdapter(this, this.getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new AttentionPageChangeListener(this));
    }
    
    /**
     * Same steps as setupPager, but with the second adapter and page-change listener classes; it
     * runs only after a login returns OK.
     */
    private void setupPagerAlternate(){
		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		fragments = new ArrayList<Fragment>();
		

		AttentionDoctor fragDoctor = new AttentionDoctor();
		AttentionHospital fragHospital = new AttentionHospital();
		fragments.add(fragDoctor);
		fragments.add(fragHospital);
		pagerAdapter = new AttentionPagerAdapter2(this, this.getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new AttentionPageChangeListener2(this));
    }
    
    private void initAnimations() {
		leftInAnim = AnimationUtils.loadAnimation(this, R.anim.left_in);
		leftOutAnim = AnimationUtils.loadAnimation(this, R.anim.left_out);
		rightInAnim = AnimationUtils.loadAnimation(this, R.anim.right_in);
		rightOutAnim = AnimationUtils.loadAnimation(this, R.anim.right_out);
	}
    
	/**
	 * After login the user id is read again; a still-missing id or any result other than OK closes
	 * the activity, as no pager was built.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 201) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				String userId = PrefsHelper.getInstance("user").getString(this, "userId");
				if ("".equals(userId)) {
					finish();
					return;
				} else {
					setupPagerAlternate();
				}
				break;
			default:
				finish();
				break;
			}		
		}
	}
}
