/*
 * Shows activity_select_pic with a fixed title; all the content comes from the layout. The back
 * button, the only registered view, finishes the screen.
 */
package com.ralmetia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 首页广告条打开的推广图片页
 */
public class SelectPicActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_pic);
		((ImageView) findViewById(R.id.btn_back)).setOnClickListener(this);
		((TextView) findViewById(R.id.titletext)).setText("推广");
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
