/*
 * Profile home screen that shows the user's name, verification state, card number and photo from
 * the "user" preferences, and routes each entry to another screen. onCreate finds the views and
 * registers listeners, which also creates the image cache folder. onResume reloads the profile
 * each time the screen comes back to the front, so changes made elsewhere appear. Three entries
 * show a toast instead of opening a screen, and the card entry picks its target from the stored
 * bindFlag.
 */
package com.ralmetia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.net.ImageFileLoadTask;
import com.jq.ralmetia.storage.StoragePaths;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.XCRoundImageView;

import java.io.File;

public class MineActivity extends BaseActivity implements View.OnClickListener {

	private ImageView newsButton;
	private Button attentionButton;
	private Button collectButton;
	private RelativeLayout feedbackLayout;
	private RelativeLayout setupLayout;
	private RelativeLayout consultLayout;
	private RelativeLayout qianbaoLayout;
	private RelativeLayout medicalRecordLayout;
	private RelativeLayout shebaoCardLayout;
	private RelativeLayout clinicLayout;
	private Button orderButton;
	/**
	 * The "cache" subfolder under StoragePaths.imageCacheDir, created in initListeners, so
	 * onCreate has set it before onResume loads the photo.
	 */
	private File cacheDir;
	private XCRoundImageView userImage;
	private TextView userName;
	private TextView bindFlagText;
	private TextView visitCardNumText;
	private String bindFlag;
	private String visitCardNum;
	private TextView msgText;

	/**
	 * filterable is passed through unchanged to ImageFileLoadTask.
	 */
	private void loadImage(ImageView imageView, boolean filterable, String photo) {
		ImageFileLoadTask imageLoadTask = new ImageFileLoadTask(imageView, filterable, cacheDir);
		imageLoadTask.execute(photo);
	}

	protected void initViews() {
		newsButton = (ImageView) findViewById(R.id.news);
		attentionButton = (Button) findViewById(R.id.btn_attention);
		collectButton = (Button) findViewById(R.id.btn_collect);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedback);
		setupLayout = (RelativeLayout) findViewById(R.id.setup);
		consultLayout = (RelativeLayout) findViewById(R.id.my_consult);
		qianbaoLayout = (RelativeLayout) findViewById(R.id.my_qianbao);
		medicalRecordLayout = (RelativeLayout) findViewById(R.id.my_medical_record);
		shebaoCardLayout = (RelativeLayout) findViewById(R.id.my_shebaoka);
		clinicLayout = (RelativeLayout) findViewById(R.id.my_clinic);
		orderButton = (Button) findViewById(R.id.my_order);
		userImage = (XCRoundImageView) findViewById(R.id.user_image);
		userName = (TextView) findViewById(R.id.user_name);
		bindFlagText = (TextView) findViewById(R.id.bindFlag);
		visitCardNumText = (TextView) findViewById(R.id.visitCardNum);
		msgText = (TextView) findViewById(R.id.msg);
	}

	protected void initListeners() {
		newsButton.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		setupLayout.setOnClickListener(this);
		consultLayout.setOnClickListener(this);
		medicalRecordLayout.setOnClickListener(this);
		qianbaoLayout.setOnClickListener(this);
		shebaoCardLayout.setOnClickListener(this);
		clinicLayout.setOnClickListener(this);
		attentionButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		orderButton.setOnClickListener(this);

		userImage.setOnClickListener(this);
		bindFlagText.setOnClickListener(this);
		cacheDir = null;
		cacheDir = new File(StoragePaths.imageCacheDir, "cache");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	@Override
	public void onClick(View view) {
		// One Intent variable, reused by the branches that start an activity through it.
		Intent intent = null;
		switch (view.getId()) {
		case R.id.news:
			startActivity(new Intent(MineActivity.this, NewsActivity.class));
			break;
		case R.id.user_image:
			startActivity(new Intent(MineActivity.this, UserActivity.class));
			break;
		case R.id.my_order:
			intent = new Intent(MineActivity.this, MyOrderActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_attention:
			intent = new Intent(this, AttentionActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_collect:
			// Shows a short toast and opens nothing; the wallet and consult entries do the same.
			Toast.makeText(MineActivity.this, "尚未开通,敬请期待", Toast.LENGTH_SHORT).show();
			break;
		case R.id.my_shebaoka:
			// 判断是否绑定社保卡
			intent = new Intent(MineActivity.this, SheBaoKaBindActivity.class);
			// Read again at tap time rather than from the field, which this local shadows. "1"
			// opens SheBaoKaActivity; any other value keeps the bind screen.
			String bindFlag = PrefsHelper.getInstance("user").getString(MineActivity.this, "bindFlag");
			if (bindFlag.equals("1")) {
				// 已绑定社保卡
				intent = new Intent(MineActivity.this, SheBaoKaActivity.class);
			}
			startActivity(intent);
			break;
		case R.id.my_qianbao:
			Toast.makeText(MineActivity.this, "尚未开通,敬请期待", Toast.LENGTH_SHORT).show();
			break;
		case R.id.my_medical_record:
			startActivity(new Intent(MineActivity.this, MedicalRecordActivity.class));
			break;
		case R.id.my_consult:
			Toast.makeText(MineActivity.this, "尚未开通,敬请期待", Toast.LENGTH_SHORT).show();
			break;
		case R.id.my_clinic:
			intent = new Intent(MineActivity.this, XtYlActivity.class);
			startActivity(intent);
			break;
		case R.id.feedback:
			intent = new Intent(MineActivity.this, FeedbackActivity.class);
			startActivity(intent);
			break;
		case R.id.setup:
			startActivity(new Intent(MineActivity.this, SetUpActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine);
		initViews();
		// initListeners runs after initViews because it registers on the views found there.
		initListeners();
	}

	@Override
	protected void onResume() {
		// Runs on every return to this screen, so values saved by other screens, such as a new
		// name or photo, show up without a restart.
		userName.setText(PrefsHelper.getInstance("user").getString(MineActivity.this, "patientName"));
		bindFlag = PrefsHelper.getInstance("user").getString(MineActivity.this, "bindFlag");
		visitCardNum = PrefsHelper.getInstance("user").getString(MineActivity.this, "visitCardNum");
		// "1" shows verified in orange with the card number visible; any other value shows
		// unverified in grey and hides the number.
		if (bindFlag.equals("1")) {
			bindFlagText.setText("已实名认证");
			bindFlagText.setTextColor(Color.argb(255, 252, 117, 49));
			visitCardNumText.setVisibility(View.VISIBLE);
		} else {
			bindFlagText.setText("未实名认证");
			bindFlagText.setTextColor(Color.argb(255, 193, 193, 193));
			visitCardNumText.setVisibility(View.GONE);
		}
		// Set in both cases, but it is seen only when the number view is visible.
		visitCardNumText.setText(visitCardNum);
		// The stored photo path is relative and is joined to ApiClient.baseUrl; the picture is
		// requested again on each resume.
		loadImage(userImage, true,
				ApiClient.baseUrl + PrefsHelper.getInstance("user").getString(MineActivity.this, "photo"));
		// The framework requires the super call; here it comes after the screen is refreshed.
		super.onResume();
	}

}
