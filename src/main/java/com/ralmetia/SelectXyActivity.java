package com.ralmetia;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 《社保一卡通支付协议》 page, opened from the agreement link of YibaoMainActivity and
 * YibaoMainActivity2. It reads no extras and returns no result.
 */
public class SelectXyActivity extends BaseActivity implements OnClickListener {

	private TextView titleText;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_xy);
		titleText = (TextView) findViewById(R.id.yibao_text_title);
		backButton = (ImageView) findViewById(R.id.yibao_btn_back);
		titleText.setText("社保一卡通支付协议");
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.yibao_btn_back) {
			finish();
		}
	}
}
