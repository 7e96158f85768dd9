/*
 * Shows one news item received through the intent and lets the user collect it. onCreate prepares
 * the image loader, finds the views, then initContent fills the text. By classify value it adds a
 * column of captioned pictures (1) or one preview image that opens a video (2). Collecting runs
 * CollectTask2 with the user id, news id and "1"; with no stored user id it opens LoginTwoActivity
 * first and repeats the request when that returns RESULT_OK. Image views carry tags that onClick
 * reads: -1 opens the video, and an index opens MessageImageActivity at that picture.
 */
package com.ralmetia;

import com.jq.ralmetia.net.ApiClient;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jq.ralmetia.bean.Newsdetail;
import com.jq.ralmetia.bean.Newsdetailpic;
import com.jq.ralmetia.bean.PhotoBean;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.ToastDialog;

import java.util.ArrayList;

public class MessageDetailsActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView titleText;
	private TextView rightText;

	private Newsdetail newsDetail;
	/* author */
	private TextView authorText;
	/* newsdetail Title */
	private TextView newsTitleText;

	/* newsdetail updatetime */
	private TextView updateTimeText;
	/* newsDetail content */
	private TextView contentText;
	private LinearLayout imageContainer;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	LoadingDialog loadingDialog;
	private View dialogView;
	Dialog deleteDialog;
	private TextView delYesText;
	private TextView delNoText;

	private String userId;
	ToastDialog loadingView;

	private String videoUrl;
	private ArrayList<Newsdetailpic> picList;

	private ArrayList<PhotoBean> photoBeans;

	private void initImageLoader() {
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// No memory or disk caching is used. RGB_565 takes two bytes per pixel instead of four,
		// and default_image stands in while loading, on failure and for an empty URI.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(false)
				.bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image).showStubImage(R.drawable.default_image).build();
	}

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		rightText = (TextView) findViewById(R.id.righttext);
		authorText = (TextView) findViewById(R.id.newsDetailAuthor);
		newsTitleText = (TextView) findViewById(R.id.newsDetailTitle);
		updateTimeText = (TextView) findViewById(R.id.newsDetailUpdatetime);
		contentText = (TextView) findViewById(R.id.newsDetailContent);
		imageContainer = (LinearLayout) findViewById(R.id.image_news);
		// Inflated with no parent so initContent can make it the dialog's content; its buttons are
		// looked up here so their listeners can be set.
		dialogView = View.inflate(this, R.layout.dialog_del_news, null);
		delYesText = (TextView) dialogView.findViewById(R.id.del_yes);
		delNoText = (TextView) dialogView.findViewById(R.id.del_no);
	}

	protected void initContent() {
		titleText.setText("资讯详情");
		rightText.setText("收藏");
		rightText.setVisibility(View.VISIBLE);
		// Read from the "user" preferences; an empty value sends the collect tap to the login
		// screen instead.
		userId = PrefsHelper.getInstance("user").getString(this, "userId");
		deleteDialog = new Dialog(MessageDetailsActivity.this, R.style.mydialog);
		deleteDialog.setContentView(dialogView);
		((TextView) dialogView.findViewById(R.id.del_tip)).setText("已收藏过,是否取消收藏?");
		((TextView) dialogView.findViewById(R.id.title)).setText("收藏文章");
		backButton.setOnClickListener(this);
		rightText.setOnClickListener(this);
		delYesText.setOnClickListener(this);
		delNoText.setOnClickListener(this);

		// The activity must be started with a Newsdetail under this key, as MessageActivity does;
		// without any extras getExtras() returns null.
		newsDetail = (Newsdetail) getIntent().getExtras().getSerializable("Newsdetail");
		authorText.setText("来源:" + newsDetail.getNewsDetailAuthor());
		newsTitleText.setText(newsDetail.getNewsDetailTitle());
		updateTimeText.setText("时间:" + newsDetail.getNewsDetailUpdatetime());
		contentText.setText(Html.fromHtml(newsDetail.getNewsDetailContent()));

		// Value 0, and any value not listed, adds no media and leaves imageContainer as laid out.
		switch (newsDetail.getNewsDetailClassify()) {
		case 0:
			break;
		case 1:
			picList = (ArrayList<Newsdetailpic>) newsDetail.getNewsdetailpic();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each picture gets 20 px above it and each caption none, so a caption sits directly
			// under its picture.
			params.setMargins(20, 20, 20, 10);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params2.setMargins(20, 0, 20, 10);
			photoBeans = new ArrayList<PhotoBean>();
			for (int i = 0; i < picList.size(); i++) {
				ImageView v = new ImageView(this);
				v.setAdjustViewBounds(true);
				// The tag is the picture's index. onClick's default branch passes it as the
				// viewer's start position, so tapping the third picture opens index 2.
				v.setTag(i);
				v.setOnClickListener(this);
				PhotoBean photo = new PhotoBean();
				photo.setPhotoPath(picList.get(i).getNewsDetailPicSrc());
				photoBeans.add(photo);
				// Picture paths are relative and are joined to ApiClient.baseUrl.
				imageLoader.displayImage(ApiClient.baseUrl + picList.get(i).getNewsDetailPicSrc(), v,
						displayOptions);

				TextView t = new TextView(this);
				// Prefixing an empty string turns a null caption into the text "null" rather than
				// passing null to fromHtml.
				t.setText(Html.fromHtml("" + picList.get(i).getNewsDetailDescribe()));
				imageContainer.addView(v, params);
				imageContainer.addView(t, params2);
			}
			imageContainer.setVisibility(View.VISIBLE);
			break;
		case 2:
			LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params3.setMargins(20, 20, 20, 10);
			LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params4.setMargins(20, 0, 20, 10);
			ImageView v2 = new ImageView(this);
			v2.setAdjustViewBounds(true);
			imageLoader.displayImage(
					ApiClient.baseUrl + "newsDetailPic/2015/07/14/003b38d0-7c77-4d9b-a4f8-ab5199cb5ee9.jpg",
					v2, displayOptions);

			TextView t2 = new TextView(this);
			t2.setText("点击图片播放视频");
			imageContainer.addView(v2, params3);
			imageContainer.addView(t2, params4);
			imageContainer.setVisibility(View.VISIBLE);
			// tag -1 marks the video preview image
			v2.setTag(-1);
			// Set only in this branch, so it is read only through the image tagged -1.
			videoUrl = "http://flv2.jmnews.com.cn/m/2015/epxw/ep20150731-05s.mp4";
			v2.setOnClickListener(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so any OK result, such as a successful return from the login
		// screen, re-reads the user id and repeats the collect request.
		if (RESULT_OK == resultCode) {
			userId = PrefsHelper.getInstance("user").getString(this, "userId");
			CollectTask2 collectTask = new CollectTask2(MessageDetailsActivity.this);
			collectTask.execute(userId, newsDetail.getNewsDetailId() + "", "1");
		}
	}

	@Override
	public void onClick(View view) {
		// Checked before the switch because the preview image is created in code and its id
		// matches no case; views with no tag skip this test.
		if (view.getTag() != null && -1 == (Integer) view.getTag()) {
			Intent intentw = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(videoUrl);
			intentw.setDataAndType(uri, "video/*");
			startActivity(intentw);
			return;
		}
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.del_yes:
			deleteDialog.dismiss();
			CollectTask2 collectTask2 = new CollectTask2(MessageDetailsActivity.this);
			// Sent from the dialog's yes button, with "2" where the collect button sends "1".
			collectTask2.execute(userId, newsDetail.getNewsDetailId() + "", "2");
			break;
		case R.id.del_no:
			deleteDialog.dismiss();
			break;
		case R.id.righttext:
			// isEmpty treats both null and "" as not logged in.
			if (!TextUtils.isEmpty(userId)) {
				CollectTask2 collectTask = new CollectTask2(MessageDetailsActivity.this);
				collectTask.execute(userId, newsDetail.getNewsDetailId() + "", "1");
			} else {
				// Request code 1; the result handler repeats the collect request on RESULT_OK.
				startActivityForResult(
						new Intent(MessageDetailsActivity.this, LoginTwoActivity.class), 1);
			}
			break;
		default:
			// Reached by the picture views, whose tags are 0 and up. picList goes as a
			// Serializable extra and the tag as the start position.
			Intent intent = new Intent(MessageDetailsActivity.this, MessageImageActivity.class);
			intent.putExtra("newsdetailpic", picList);
			intent.putExtra("position", (Integer) view.getTag());
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		// The loader must exist before initContent displays images, and the views must be found
		// before their text is set.
		initImageLoader();
		initViews();
		initContent();
	}

}
