/*
 * Minimal screen that inflates activity_family and sets a fixed title; nothing in this class
 * registers it as a click listener, and its onClick takes no action.
 */
package com.ralmetia;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

public class XtActivity extends BaseActivity implements OnClickListener{
	
	private TextView titleView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family);
		initViews();
		setupViews();
	}

	protected void initViews() {
		titleView = (TextView) this.findViewById(R.id.titletext);
	}

	protected void setupViews() {
		titleView.setText("选择协同医生");
	}

	

	@Override
	public void onClick(View v) {
		v.getId();
	}

}
