/*
 * A fragment that shows a body diagram and lets the user switch gender or flip the image. It keeps
 * two static fields shared with ZnListActivity and ZnBranchActivity. diagnosisState is recreated
 * in every onCreate. genderIndex picks one of the four drawables in imageResIds and is reset to 0
 * each time the view is built. The touch, layout and animation listeners are handed this fragment.
 */
package com.ralmetia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import com.jq.ralmetia.bean.DoctorInfo;
import com.jq.ralmetia.view.FlipAnimation;

/**
 * 基于图像选择人体部位
 *
 */
public class ZnImageActivity extends Fragment implements OnClickListener{

	//按钮
	private Button backButton;
	private Button genderButton;
	//身体部位地图
	ImageView bodyImage;
	//地图可用宽度（手机分辨率下）
	int imageWidth;
	//地图可用高度（手机分辨率下）
	int imageHeight;
	//医院标识
	String hospitalId;
	//人体部位图片
	final static int[] imageResIds = new int[]{R.drawable.dz_m,
		R.drawable.dz_m_back,
		R.drawable.dz_w,
		R.drawable.dz_w_back};
	//诊断人的信息
	public static DoctorInfo diagnosisState;
	//0-男正面，1-男背面，2-女正面，3-女背面
	public static int genderIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Each creation replaces the shared object, discarding any part or symptom chosen before.
		diagnosisState = new DoctorInfo();
		diagnosisState.setName(DoctorInfo.maleTag);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		// Arguments must be set on the fragment; a missing hospitalId key becomes an empty string.
		hospitalId = getArguments().getString("hospitalId", "");
		View view = inflater.inflate(R.layout.zhinengdaozhen_image_content, container, false);
		//取得按钮对象
		genderButton = (Button)view.findViewById(R.id.select_btn);
		genderButton.setOnClickListener(this);
		backButton = (Button)view.findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);		
		//设置身体触摸事件监听和图片监听
		bodyImage = (ImageView)view.findViewById(R.id.dz_iv);
		bodyImage.setOnTouchListener(new ZnImageTouchListener(this));
		// Resetting the index here makes every newly built view show the first drawable.
		genderIndex = 0;
		bodyImage.setImageResource(imageResIds[ZnImageActivity.genderIndex]);	
		//监听布局完成
		ViewTreeObserver vto = bodyImage.getViewTreeObserver();
		// The view has no measured size at this point; the listener registered here runs after
		// layout.
		vto.addOnGlobalLayoutListener(new ZnImageLayoutListener(this));
		return view;
	}
	
	//切换按钮监听事件
	@Override
	public void onClick(View v)
	{
		if(R.id.select_btn == v.getId())
		{
			if(genderButton.getText().equals("男"))
			{
				genderButton.setText("女");				
				// Adding 2 switches to the other gender on the same side, so 0 becomes 2 and 1
				// becomes 3. Subtracting 2 does the reverse, which keeps the index within 0 to 3.
				genderIndex += 2;
				bodyImage.setImageResource(imageResIds[genderIndex]);	
				diagnosisState.setName(DoctorInfo.maleTag);				
				
			}else
			{
				genderButton.setText("男");
				genderIndex -= 2;
				bodyImage.setImageResource(imageResIds[genderIndex]);
				diagnosisState.setName(DoctorInfo.maleTag);
			}
		}else if(R.id.back_btn == v.getId())
		{
			// Back rotates the image from 0 to 90 degrees about its centre.
			flipImage(0, 0, 90);
		}
	}
	
	private void flipImage(int position, float from, float to) {
		// The pivot is the view's centre; for example, a 400 by 800 view rotates about (200, 400).
		float centerX = bodyImage.getWidth() / 2.0f;
		float centerY = bodyImage.getHeight() / 2.0f;
		FlipAnimation rotation = new FlipAnimation(from, to, centerX, centerY,
				0.0f, true);
		rotation.setDuration(500);
		// setFillAfter holds the image at the end angle once the 500 ms run finishes.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// position goes to the animation listener, which handles what happens once the flip ends.
		rotation.setAnimationListener(new ZnImageAnimationListener(this,position));		
		//开始动画
		bodyImage.startAnimation(rotation);
	};	
	
	//上一条显示的坐标值
	float touchDownX = 0;
	float touchDownY = 0;
	
}
