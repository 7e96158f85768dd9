/*
 * Shows the image at the "localUrl" path, taking it from BitmapCache when present. On a cache miss
 * it shows a progress dialog and runs BigImageLoader with this activity on a new thread.
 * CloseClickListener on the image closes the screen.
 */
package com.ralmetia;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.jq.ralmetia.hx.BitmapCache;

/**
 * 聊天图片的大图，点击关闭
 */
public class ShowBigImage extends BaseActivity {

	String imagePath;
	Bitmap bitmap;
	ImageView imageView;
	boolean loaded;
	int placeholderRes = R.drawable.default_image;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		imageView = (ImageView) findViewById(R.id.image);
		imageView.setOnClickListener(new CloseClickListener(this));
		imagePath = getIntent().getStringExtra("localUrl");
		// A missing extra skips the cache lookup and goes straight to the loading path.
		bitmap = imagePath == null ? null : BitmapCache.getInstance().get(imagePath);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			loaded = true;
		} else {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在载入图片…");
			progressDialog.show();
			new Thread(new BigImageLoader(this)).start();
		}
	}

	@Override
	protected void onDestroy() {
		// The dialog exists only on the loading path. Dismissing it here keeps it from outliving
		// the window when the user leaves before loading ends.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}
