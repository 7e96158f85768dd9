/*
 * Shows the pictures of a news item in a swipeable full-screen pager, opened at the index passed
 * in the intent. initData reads the picture list and start position into static fields, prepares
 * the on-disk cache folder and reconfigures the shared ImageLoader. Only after that does onCreate
 * set MessageImagePagerAdapter and move to the start page. The pager's lock state is saved in the
 * instance state and reapplied when the activity is recreated. Static fields are shared across
 * instances, which is why onDestroy clears contentText only when it still holds this instance's
 * view.
 */
package com.ralmetia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.bean.Newsdetailpic;
import com.jq.ralmetia.net.ImageFileLoadTask;
import com.jq.ralmetia.storage.StoragePaths;
import com.jq.ralmetia.view.photoview.HackyViewPager;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;

/**
 * 健康速递-新闻详情-多图查看
 */
public class MessageImageActivity extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private TextView titleText;

	static TextView contentText;

	static final com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	static com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	static ArrayList<Newsdetailpic> picList;
	private ViewPager viewPager;
	private static int position;

	/**
	 * Relies on cacheDir having been set by initData.
	 */
	static void loadImage(ImageView imageView, String url) {
		ImageFileLoadTask imageLoadTask = new ImageFileLoadTask(imageView, cacheDir);
		imageLoadTask.execute(url);
	}

	private boolean isViewPagerLocked() {
		// True whenever the pager is a HackyViewPager, the only type whose lock state is saved.
		return viewPager != null && viewPager instanceof HackyViewPager;
	}

	private static File cacheDir;

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		contentText = (TextView) findViewById(R.id.content);

	}

	protected void initData() {
		titleText.setText("健康资讯");
		backButton.setOnClickListener(this);

		getWindowManager().getDefaultDisplay().getWidth();
		picList = (ArrayList<Newsdetailpic>) getIntent().getSerializableExtra("newsdetailpic");
		// -1 when the extra is absent, in which case onCreate leaves the pager on its first page.
		position = getIntent().getIntExtra("position", -1);
		cacheDir = null;
		cacheDir = new File(StoragePaths.imageCacheDir, "cache");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(false)
				.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
				MessageImageActivity.this);
		// Up to three download threads, and a weak-reference memory cache that lets bitmaps be
		// reclaimed under memory pressure.
		config.threadPoolSize(3);
		config.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache());
		imageLoader.init(config.build());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		// Tapping a photo closes the viewer, just like the back button.
		case R.id.photo:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message_image);

		viewPager = (HackyViewPager) findViewById(R.id.view_pager);
		initViews();
		initData();

		viewPager.setAdapter(new MessageImagePagerAdapter());

		if (-1 != position) {
			viewPager.setCurrentItem(position);
		}

		if (savedInstanceState != null) {
			// Defaults to unlocked when the saved state has no lock entry.
			boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
			((HackyViewPager) viewPager).setLocked(isLocked);
		}
	}

	@Override
	protected void onDestroy() {
		imageLoader.clearMemoryCache();
		// Another instance may have replaced the static field since; clearing it only on a match
		// keeps that newer view.
		if (contentText == findViewById(R.id.content)) {
			contentText = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (isViewPagerLocked()) {
			outState.putBoolean("isLocked", ((HackyViewPager) viewPager).isLocked());
		}
		super.onSaveInstanceState(outState);
	}

}
