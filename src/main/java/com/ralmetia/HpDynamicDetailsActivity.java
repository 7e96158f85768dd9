/*
 * Shows one hospital news item passed as the serialized "hospitalDynamic" extra: its title,
 * hospital name, body and creation time, plus a back button. When the extra is missing, fillData
 * leaves the fields unset.
 */
package com.ralmetia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.bean.HospitalDynamic;

public class HpDynamicDetailsActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;

	private TextView titleView;

	private TextView dynamicTitleView;
	private TextView hospitalNameView;
	private TextView contentView;
	private TextView createTimeView;

	private HospitalDynamic dynamic;

	protected void findViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.titletext);
		dynamicTitleView = (TextView) findViewById(R.id.dynamicTitle);
		hospitalNameView = (TextView) findViewById(R.id.hospital_name);
		contentView = (TextView) findViewById(R.id.dynamicContent);
		createTimeView = (TextView) findViewById(R.id.createTime);
	}

	/**
	 * Must run after findViews because it writes to every bound view.
	 */
	protected void fillData() {
		titleView.setText("动态详情");
		backButton.setOnClickListener(this);

		dynamic = (HospitalDynamic) getIntent().getSerializableExtra("hospitalDynamic");

		if(null != dynamic) {
			dynamicTitleView.setText(dynamic.getDynamicTitle());
			hospitalNameView.setText(dynamic.getHospital().getName());
			// The body is prefixed with a tab character to indent its first line.
			contentView.setText("\t" + dynamic.getDynamicContent());
			createTimeView.setText(dynamic.getCreateTime());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic_details);
		findViews();
		fillData();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

}
