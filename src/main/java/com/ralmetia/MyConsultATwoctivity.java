/*
 * A fixed "my consultations" screen whose only actions are closing it with the back button and
 * opening DialogActivity from the consult button.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MyConsultATwoctivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private Button goConsultDoctorButton;
	private ImageView backButton;
	private TextView titleText;

	protected void initViews() {
		goConsultDoctorButton = (Button) findViewById(R.id.go_consult_doctor);
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
	}

	protected void initListeners() {
		goConsultDoctorButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// The title is set here alongside the listeners, after initViews has found the views.
		titleText.setText("我的咨询");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.go_consult_doctor:
			startActivity(new Intent(MyConsultATwoctivity.this, DialogActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initViews, whose lookups search this layout.
		setContentView(R.layout.activity_myconsult);
		initViews();
		initListeners();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

}
