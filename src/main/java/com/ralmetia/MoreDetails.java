/*
 * Shows the details of one HospitalProduct passed in the "doctor" extra: name, HTML description,
 * reminder text and a picture downloaded into the shared image cache folder. The history entry
 * opens HospitalActivity for the product's hospital, and onDestroy passes the picture view to
 * BitmapUtil.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.bean.HospitalProduct;
import com.jq.ralmetia.io.BitmapUtil;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.net.ImageFileLoadTask;
import com.jq.ralmetia.storage.StoragePaths;

import java.io.File;

public class MoreDetails extends BaseActivity implements View.OnClickListener {

	private TextView titleText;
	private ImageView backButton;

	private TextView hpNameText;
	private TextView hpDescText;
	private TextView kindReminderText;
	private HospitalProduct product;
	private File cacheDir;
	private ImageView hqPicView;
	private TextView historyText;

	private void loadImage(ImageView imageView, String url) {
		ImageFileLoadTask imageLoadTask = new ImageFileLoadTask(imageView, cacheDir);
		imageLoadTask.execute(url);
	}

	protected void initViews() {
		titleText = (TextView) findViewById(R.id.titletext);
		backButton = (ImageView) findViewById(R.id.btn_back);
		hpNameText = (TextView) findViewById(R.id.hpName);
		hpDescText = (TextView) findViewById(R.id.hpDesc);
		kindReminderText = (TextView) findViewById(R.id.kindReminder);
		hqPicView = (ImageView) findViewById(R.id.hqPic);
		historyText = (TextView) findViewById(R.id.history);
	}

	protected void initData() {
		cacheDir = null;
		// The folder is created before loadImage runs, since ImageFileLoadTask is handed it.
		cacheDir = new File(StoragePaths.imageCacheDir, "cache");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		titleText.setText("更多详情");
		// The activity must be started with a HospitalProduct under this key; every later field
		// read depends on it.
		product = (HospitalProduct) getIntent().getSerializableExtra("doctor");
		backButton.setOnClickListener(this);
		historyText.setOnClickListener(this);
		hpNameText.setText(product.getHpName());
		// The empty-string prefix turns a null description into the text "null" instead of passing
		// null.
		hpDescText.setText(Html.fromHtml("" + product.getHpDesc()));
		kindReminderText.setText(product.getKindReminder());

		String path = product.getHqPic();
		// The picture path is relative, so it is joined to ApiClient.baseUrl.
		loadImage(hqPicView, ApiClient.baseUrl + path);

	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.history:
			intent = new Intent(this, HospitalActivity.class);
			// The hospital id goes as a String extra, converted by concatenation.
			intent.putExtra("hospitalId", product.getHospital().getHospitalId() + "");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_details);
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		BitmapUtil.recycleImageView(hqPicView);
		super.onDestroy();
	}

}
