/*
 * Reuses the shared single-text layout with a fixed title and thank-you text. Only the back button
 * is registered as a listener, so any click finishes the screen.
 */
package com.ralmetia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 意见反馈提交成功后的感谢页
 */
public class FeedbackNextActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_text);
		((ImageView) findViewById(R.id.btn_back)).setOnClickListener(this);
		((TextView) findViewById(R.id.titletext)).setText("意见反馈");
		((TextView) findViewById(R.id.text)).setText("提交成功，感谢您的反馈！");
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
