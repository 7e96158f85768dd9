/*
 * Fills the shared single-text layout with a fixed title and description. The back button is the
 * only registered view, so any click finishes the screen.
 */
package com.ralmetia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 设置中的关于页
 */
public class SelectOtherActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_text);
		((ImageView) findViewById(R.id.btn_back)).setOnClickListener(this);
		((TextView) findViewById(R.id.titletext)).setText("关于");
		((TextView) findViewById(R.id.text)).setText("本应用为患者提供选医院、挂号、候诊、缴费、查报告等服务。");
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
