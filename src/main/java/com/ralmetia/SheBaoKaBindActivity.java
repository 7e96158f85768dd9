/*
 * Card screen variant that extends Activity directly, so its own onCreate calls initViews and then
 * initEvents; it shows a title, a back button and the user's photo loaded through Universal Image
 * Loader.
 */
package com.ralmetia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.XCRoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SheBaoKaBindActivity extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private TextView titleText;
	private XCRoundImageView userImageView;//用户头像

	protected void initViews() {
		titleText = (TextView) findViewById(R.id.titletext);
		backButton = (ImageView) findViewById(R.id.btn_back);
		userImageView=(XCRoundImageView) findViewById(R.id.user_image);
	}

	protected void initEvents() {
		titleText.setText("我的社保卡");
		backButton.setOnClickListener(this);
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Images are cached in memory and on disc and decoded as RGB_565, two bytes per pixel;
		// R.drawable.tx shows while loading, for an empty URI and on failure.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.tx).showImageOnFail(R.drawable.tx).showStubImage(R.drawable.tx).build();
		// The stored "photo" value is joined to baseUrl directly, with no separator added.
		imageLoader.displayImage(ApiClient.baseUrl+PrefsHelper.getPrefs("user").get(this, "photo"), 
				userImageView, options);
	}

	@Override
	public void onClick(View v) {
		// Only the back button has this listener, so any other id is ignored.
		if (R.id.btn_back == v.getId()) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_shebaoka_noauth);
		initViews();
		initEvents();
	}

}
