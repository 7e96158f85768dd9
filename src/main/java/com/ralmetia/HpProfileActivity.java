/*
 * Shows a hospital's profile passed in by the launching intent: photo, name, address, phone,
 * description, transport and appointment phone. onCreate sets the layout, then initViews looks up
 * the views and initData fills them, so the views must be found before any data is set. The photo
 * is fetched in the background by an ImageFileLoadTask that writes to a cache directory created on
 * demand.
 */
package com.ralmetia;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.net.ImageFileLoadTask;
import com.jq.ralmetia.storage.StoragePaths;

import java.io.File;

public class HpProfileActivity extends BaseActivity implements OnClickListener {
	private ImageView backButton;
	private TextView titleView;
	private ImageView imageView;
	private TextView nameView;
	private TextView addressView;
	private TextView phoneView;
	private TextView describeView;
	Hospital hospital;
	TextView bottomText;
	private ImageView introduceIcon;
	private TextView transportView;
	private TextView appointPhoneView;
	private File cacheDir;

	private void loadImage(ImageView imageView, String url) {
		new ImageFileLoadTask(imageView, cacheDir).execute(url);
	}

	protected void initViews() {
		titleView = (TextView) findViewById(R.id.titletext);
		backButton = (ImageView) findViewById(R.id.btn_back);
		imageView = (ImageView) findViewById(R.id.image);
		nameView = (TextView) findViewById(R.id.name);
		addressView = (TextView) findViewById(R.id.address);
		phoneView = (TextView) findViewById(R.id.phone);
		describeView = (TextView) findViewById(R.id.hdescribe);
		bottomText = (TextView) findViewById(R.id.bottom);
		introduceIcon = (ImageView) findViewById(R.id.introduce_icon);
		transportView = (TextView) findViewById(R.id.transport);
		appointPhoneView = (TextView) findViewById(R.id.appointPhone);
	}

	protected void initData() {
		titleView.setText("医院简介");
		backButton.setOnClickListener(this);
		// The intent must carry a Hospital under "hospital"; if it is absent this is null and the
		// first getter call below throws a NullPointerException.
		hospital = (Hospital) getIntent().getSerializableExtra("hospital");
		cacheDir = null;
		cacheDir = new File(StoragePaths.imageCacheDir, "cache");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		// The cache directory is set up just above because the load task is given it; the
		// hospital's photo path is appended to ApiClient.baseUrl.
		loadImage(imageView, ApiClient.baseUrl + hospital.getPhotoUrl());
		nameView.setText(hospital.getName());
		addressView.setText(hospital.getAddress());
		phoneView.setText(hospital.getPhone());
		// Html.fromHtml parses the description markup, and concatenating it with the leading tab
		// yields a plain String of the parsed text.
		describeView.setText("\t" + Html.fromHtml(hospital.getHdescribe()));
		transportView.setText(hospital.getTransport());
		appointPhoneView.setText(hospital.getAppointPhone());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_profile);
		initViews();
		initData();
	}

	boolean isLoaded = false;
	int downX = 0;
	int downY = 0;
	float lastX = 0;
	float lastY = 0;

	Paint paint = new Paint();
}
