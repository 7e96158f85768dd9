/*
 * Shows a screen with the activity_xtmsg layout and sets its title. initViews must run before
 * applyTitle, because applyTitle writes to the view that initViews binds.
 */
package com.ralmetia;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class FamilyActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleText = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xtmsg);
		initViews();
		applyTitle();
	}

	protected void initViews() {
		titleText = (TextView) findViewById(R.id.titletext);
	}

	protected void applyTitle() {
		titleText.setText("选择家庭医生");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}
}
