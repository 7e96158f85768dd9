/*
 * A static screen: the content lives in activity_sfxtyl, and the code only sets the title and
 * finishes when the click comes from btn_back.
 */
package com.ralmetia;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 协同医疗详情
 */
public class SfxtylActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sfxtyl);
		((TextView) findViewById(R.id.titletext)).setText("协同医疗");
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}
}
