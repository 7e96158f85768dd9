/*
 * Profile editor that fills name, card id, age, sex and photo from the "user" preferences. The
 * user can replace the photo by camera or album, then submit either an id verification or a
 * profile update. onCreate runs initViews, setupViews and finally applyBindState, which locks the
 * form when the user is bound or a card id is stored. Photo results return through
 * onActivityResult with request code 200 for the camera and 300 for the album. Both paths compress
 * the image into a new file under StoragePaths.appDir, display it and keep its path in photoPath
 * for the later update.
 */
package com.ralmetia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jq.ralmetia.storage.StoragePaths;
import com.jq.ralmetia.io.BitmapUtil;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.net.ImageFileLoadTask;
import com.jq.ralmetia.util.BannerHelper;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.XCRoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;

public class UserActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener {

	EditText nameEdit;
	EditText cardIdEdit;
	private EditText ageEdit;
	private Spinner sexSpinner;
	TextView confirmButton;

	private XCRoundImageView userImage;
	private Dialog photoDialog;
	private View photoDialogView;
	private ImageButton takePhotoButton;
	private ImageButton albumButton;

	private DisplayImageOptions displayOptions;

	/**
	 * The camera writes to this fixed file, which is then compressed into a separately named copy,
	 * so each capture overwrites it.
	 */
	private final String takePhotoPath = StoragePaths.appDir + "qkb.png";
	private File cacheDir;

	/**
	 * Stays empty until a photo result succeeds, and is passed to UserUpdateTask as it is.
	 */
	String photoPath = "";
	String bindStatus;

	String userId = "";

	LoadingDialog loadingView;

	private ImageView backButton;
	private TextView titleText;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Loads the image at path asynchronously into imageView using cacheDir, so cacheDir must
	 * already be set; setupViews sets it just before its call.
	 */
	private void loadPhoto(ImageView imageView, String path) {
		ImageFileLoadTask imageCacheLoadTask = new ImageFileLoadTask(imageView, cacheDir);
		imageCacheLoadTask.execute(path);
	}

	private void applyBindState() {
		bindStatus = PrefsHelper.getInstance("user").getValue(this, "bindFlag");
		// Only the exact string "1" counts as bound; null or any other value becomes "2", so the
		// later equals calls on bindStatus never see null.
		bindStatus = "1".equals(bindStatus) ? "1" : "2";
		if (bindStatus.equals("1")) {
			cardIdEdit.setEnabled(false);
			nameEdit.setEnabled(false);
			sexSpinner.setEnabled(false);
			ageEdit.setEnabled(false);
			confirmButton.setText("已认证");
			confirmButton.setEnabled(false);
		} else {
			// An unbound user with a stored card id gets the same read-only form but a different
			// label on the disabled button.
			if (!TextUtils.isEmpty(PrefsHelper.getInstance("user").getValue(this, "cardId"))) {
				cardIdEdit.setEnabled(false);
				sexSpinner.setEnabled(false);
				ageEdit.setEnabled(false);
				nameEdit.setEnabled(false);
				confirmButton.setText("已准实名认证");
				confirmButton.setEnabled(false);
			}
		}
	}

	protected void initViews() {
		cardIdEdit = (EditText) findViewById(R.id.cardId);
		userImage = (XCRoundImageView) findViewById(R.id.user_image);
		nameEdit = (EditText) findViewById(R.id.name);
		sexSpinner = (Spinner) findViewById(R.id.sex);
		ageEdit=(EditText) findViewById(R.id.age);
		confirmButton = (TextView) findViewById(R.id.btn_confirm);
		titleText = (TextView) findViewById(R.id.titletext);
		backButton = (ImageView) findViewById(R.id.btn_back);
		
		// The dialog content is inflated here, but the Dialog that shows it is created in
		// setupViews, so initViews must run first.
		photoDialogView = View.inflate(this, R.layout.dialog_upload_photo, null);
		takePhotoButton = (ImageButton) photoDialogView
				.findViewById(R.id.take_photo);
		albumButton = (ImageButton) photoDialogView.findViewById(R.id.album_photo);
	}

	protected void setupViews() {
		photoDialog = new Dialog(this, R.style.mydialog);
		photoDialog.setContentView(photoDialogView);

		confirmButton.setOnClickListener(this);
		userImage.setOnClickListener(this);

		titleText.setText("个人资料管理");
		backButton.setOnClickListener(this);

		userId = PrefsHelper.getInstance("user").getValue(this, "userId");
		// The text is set before the watcher is added, so filling the stored card id does not fire
		// onTextChanged and relabel the button.
		cardIdEdit.setText(PrefsHelper.getInstance("user").getValue(this, "cardId"));
		cardIdEdit.addTextChangedListener(this);

		nameEdit.setText(PrefsHelper.getInstance("user").getValue(this, "patientName"));

		ageEdit.setText(PrefsHelper.getInstance("user").getValue(this, "age"));

		String sex = PrefsHelper.getInstance("user").getValue(this, "sex");
		cacheDir = null;
		// The cache directory is created on demand before loadPhoto needs it.
		cacheDir = new File(StoragePaths.imageCacheDir, "cache");
		if (!cacheDir.exists())
			cacheDir.mkdirs();

		// The stored "photo" value is appended to ApiClient.baseUrl to form the URL that is
		// loaded.
		loadPhoto(userImage, ApiClient.baseUrl
				+ PrefsHelper.getInstance("user").getValue(this, "photo"));

		takePhotoButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);

		// 显示选项
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisc(false)
				// 图片解码类型
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 图片缩放方式
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();
		// 全局配置属性
		ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this);
		// ImageLoader is a singleton, so this init configures it for the whole app with three
		// threads and a weak-reference memory cache.
		configBuilder.threadPoolSize(3);
		configBuilder.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache());
		imageLoader.init(configBuilder.build());

		
		//性别spinner
      	String[] arr=getResources().getStringArray(R.array.spinnername);

      	ArrayAdapter<String> spinnerAadpter = new ArrayAdapter<String>(this,R.layout.sex_item,R.id.tv_name,arr);
      	
      	
      	sexSpinner.setAdapter(spinnerAadpter);

      	// A stored sex of "1" selects spinner item 1 and any other value selects item 0. This is
      	// the same index that onClick later sends as the sex value.
      	int sexId=0;
      	if(sex.equals("1")){
      		sexId=1;
      	}

      	sexSpinner.setSelection(sexId);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 点击拍照
		if (resultCode == Activity.RESULT_OK && requestCode == 200) {
			String fileName = BannerHelper.newFileName() + ".png";
			// The compressed copy goes into StoragePaths.appDir under a generated name with ".png"
			// appended, leaving takePhotoPath free for the next capture.
			String targetPath = StoragePaths.appDir + fileName;
			try {
				BitmapUtil.loadAndCompress(takePhotoPath, targetPath);

				imageLoader.displayImage("file://" + targetPath, userImage, displayOptions);

				photoPath = targetPath;
				// When applyBindState has locked the form, the confirm button is disabled; here it
				// is re-enabled and relabelled so the new photo can be submitted.
				if (bindStatus.equals("1") || !TextUtils.isEmpty(PrefsHelper.getInstance("user").getValue(this, "cardId"))) {
					confirmButton.setText("修改头像");
					confirmButton.setEnabled(true);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// 选择相册返回的图片list
		else if (resultCode == Activity.RESULT_OK && requestCode == 300) {
			// The album screen returns chosen paths under "paths"; it was opened with isSingle,
			// and only the first entry is used.
			ArrayList<String> after = data.getStringArrayListExtra("paths");
			String fileName = BannerHelper.newFileName() + ".png";
			String targetPath = StoragePaths.appDir + fileName;
			try {
				BitmapUtil.loadAndCompress(after.get(0), targetPath);

				imageLoader.displayImage("file://" + targetPath, userImage, displayOptions);

				photoPath = targetPath;
				if (bindStatus.equals("1") || !TextUtils.isEmpty(PrefsHelper.getInstance("user").getValue(this, "cardId"))) {
					confirmButton.setText("修改头像");
					confirmButton.setEnabled(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.user_image:
			photoDialog.show();
			break;
		case R.id.btn_confirm:
			String cardId = cardIdEdit.getText().toString().trim();
			// A non-empty card id is sent for verification. With an empty field, the name, sex
			// index, age, user id, photo path, an empty string and bindStatus go to UserUpdateTask
			// instead.
			if (!TextUtils.isEmpty(cardId)) {
				new IdVerifyTask(this).execute(cardId);
			} else {
				
				String age= ageEdit.getText().toString().trim();
				String sex=sexSpinner.getSelectedItemPosition()+"";
				new UserUpdateTask(this).execute(nameEdit.getText().toString(), sex, age, userId, photoPath, "", bindStatus);
			}
			break;
		case R.id.take_photo:
			// 拍照
			Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera write the full image to takePhotoPath, which the
			// request-200 branch then reads.
			intent1.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(takePhotoPath)));
			startActivityForResult(intent1, 200);
			photoDialog.dismiss();

			break;

		case R.id.album_photo:
			// 调用相册
			Intent intent2 = new Intent(this, PhotoAlbumActivity.class);
			intent2.putExtra("isSingle", true);
			startActivityForResult(intent2, 300);
			photoDialog.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		initViews();
		setupViews();
		
		// applyBindState runs last so that its disabling and labels override what setupViews
		// filled in.
		applyBindState();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 身份证号输入框内容变化时，若变为空，则按钮文字改成“确认修改”，否则为“确认认证”
		if (TextUtils.isEmpty(s.toString().trim())) {
			confirmButton.setText("确认修改");
		} else {
			confirmButton.setText("确认认证");
		}

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
