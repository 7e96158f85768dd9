/*
 * Social security card screen that shows the patient's name, sex and visit card number from the
 * "user" preferences and offers seven service rows. Only the query row opens another screen,
 * ChaXunActivity; the other six rows show a not-yet-available toast. onCreate sets the layout,
 * binds the views, wires the listeners and then fills the three text views, so every field is
 * bound before any setText call.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.util.PrefsHelper;

public class SheBaoKaActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView titleText;

	private TextView nameView, sexView, visitCardNumView;
	/**
	 * Clickable rows, each routed to onClick by its view id.
	 */
	private LinearLayout introduceLayout, chaXunLayout, infoAlterLayout, lossApplyLayout, changeApplyLayout,
			infoConsultLayout, positionLayout;

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.titletext);
		backButton = (ImageView) findViewById(R.id.btn_back);
		nameView = (TextView) findViewById(R.id.name);
		sexView = (TextView) findViewById(R.id.sex);
		visitCardNumView = (TextView) findViewById(R.id.visitCardNum);
		introduceLayout = (LinearLayout) findViewById(R.id.introduce);
		chaXunLayout = (LinearLayout) findViewById(R.id.chaxun);
		infoAlterLayout = (LinearLayout) findViewById(R.id.info_alter);
		lossApplyLayout = (LinearLayout) findViewById(R.id.loss_apply);
		changeApplyLayout = (LinearLayout) findViewById(R.id.change_apply);
		infoConsultLayout = (LinearLayout) findViewById(R.id.info_consult);
		positionLayout = (LinearLayout) findViewById(R.id.position);
	}

	@Override
	protected void initEvents() {
		// The shared title view gets this screen's name here rather than from the layout.
		titleText.setText("我的社保卡");
		backButton.setOnClickListener(this);
		introduceLayout.setOnClickListener(this);
		chaXunLayout.setOnClickListener(this);
		infoAlterLayout.setOnClickListener(this);
		lossApplyLayout.setOnClickListener(this);
		changeApplyLayout.setOnClickListener(this);
		infoConsultLayout.setOnClickListener(this);
		positionLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Back finishes the screen; an unmatched id falls to the empty default and does nothing.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.introduce:
			Toast.makeText(this, "尚未开通,敬请期待", Toast.LENGTH_SHORT).show();
			break;
		case R.id.chaxun:
			startActivity(new Intent(this, ChaXunActivity.class));
			break;
		case R.id.info_alter:
			Toast.makeText(this, "尚未开通,敬请期待", Toast.LENGTH_SHORT).show();
			break;
		case R.id.loss_apply:
			Toast.makeText(this, "尚未开通,敬请期待", Toast.LENGTH_SHORT).show();
			break;
		case R.id.change_apply:
			Toast.makeText(this, "尚未开通,敬请期待", Toast.LENGTH_SHORT).show();
			break;
		case R.id.info_consult:
			Toast.makeText(this, "尚未开通,敬请期待", Toast.LENGTH_SHORT).show();
			break;
		case R.id.position:
			Toast.makeText(this, "尚未开通,敬请期待", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_shebaoka);
		initViews();
		initEvents();
		// Values are read after initViews, so the text views they go into already exist.
		String patientName = PrefsHelper.getPrefs("user").get(this, "patientName");
		String sex = PrefsHelper.getPrefs("user").get(this, "sex");
		String visitCardNum = PrefsHelper.getPrefs("user").get(this, "visitCardNum");
		nameView.setText(patientName);
		// Only the string "0" selects the female label; null or any other value, such as "1",
		// shows the male label.
		sexView.setText("0".equals(sex) ? "女" : "男");
		visitCardNumView.setText(visitCardNum);
	}

}
