/*
 * Uses the same single-text layout as the about and feedback screens, with a fixed title and
 * disclaimer text. Any click from the registered back button closes it.
 */
package com.ralmetia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 设置中的声明页
 */
public class SelectSmActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_text);
		((ImageView) findViewById(R.id.btn_back)).setOnClickListener(this);
		((TextView) findViewById(R.id.titletext)).setText("声明");
		((TextView) findViewById(R.id.text)).setText("本应用中的医院、科室、医生及号源信息由各医院提供，仅供参考，诊疗以医院实际安排为准。");
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
