/*
 * Collects a symptom description and photos for an order, then passes them to OrderInfoZxActivity.
 * Photos come from the camera or PhotoAlbumActivity, are compressed into new files under
 * StoragePaths.appDir, and go into the pending photos list. Earlier photos from RecordStore fill
 * historyPhotos. Tapping a thumbnail opens ShowBigPicture, and an OK result deletes that photo. On
 * commit, pending photos move into the history list, which becomes the order's photo list. Request
 * codes 200, 300, 400 and 500 tie each launched activity to its branch in onActivityResult.
 */
package com.ralmetia;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.adapter.PhotoAdapter2;
import com.jq.ralmetia.bean.OrderBean;
import com.jq.ralmetia.bean.PhotoBean;
import com.jq.ralmetia.storage.StoragePaths;
import com.jq.ralmetia.io.BitmapUtil;
import com.jq.ralmetia.util.BannerHelper;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.util.RecordStore;
import com.jq.ralmetia.view.HorizontalListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZxsqActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private TextView titleText;
	private TextView rightText;
	private ImageView backButton;
	private TextView nameText;
	private EditText descriptionEdit;
	private ImageView addPhotoButton;
	private TextView commitButton;
	private HorizontalListView photoListView;
	private HorizontalListView historyListView;

	private ImageButton takePhotoButton;
	private ImageButton albumPhotoButton;
	private View uploadDialogView;
	private Dialog uploadDialog;
	/**
	 * Position of the last tapped thumbnail. onItemClick sets it, and the 400 or 500 result reads
	 * it back to pick the photo to delete, so the tap must come before that result.
	 */
	private int selectedIndex;

	/**
	 * Fixed output file for camera captures, overwritten on each shot; each capture is then
	 * compressed from here into its own file.
	 */
	private final String tempPhotoPath = StoragePaths.appDir + "qkb.png";
	private OrderBean orderBean = new OrderBean();
	/**
	 * photos holds pictures added during this visit that are not yet committed; historyPhotos
	 * holds stored ones plus any committed ones.
	 */
	private List<PhotoBean> photos = new ArrayList<PhotoBean>();
	private List<PhotoBean> historyPhotos = new ArrayList<PhotoBean>();
	private PhotoAdapter2 photoAdapter = null;
	private PhotoAdapter2 historyAdapter = null;
	private ArrayList<String> paths;

	private Handler handler = new ZxsqHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zxsq);

		initViews();
		initData();
	}

	protected void initViews() {
		titleText = (TextView) findViewById(R.id.titletext);
		rightText = (TextView) findViewById(R.id.righttext);
		backButton = (ImageView) findViewById(R.id.btn_back);
		commitButton = (TextView) findViewById(R.id.btn_commit);
		
		nameText = (TextView) findViewById(R.id.shuZhu_name);
		descriptionEdit = (EditText) findViewById(R.id.zhuSu_Desp);
		addPhotoButton = (ImageView) findViewById(R.id.add_pz);

		uploadDialogView = View.inflate(this, R.layout.dialog_upload_photo, null);
		takePhotoButton = (ImageButton) uploadDialogView.findViewById(R.id.take_photo);
		albumPhotoButton = (ImageButton) uploadDialogView.findViewById(R.id.album_photo);
		

		photoListView = (HorizontalListView) findViewById(R.id.show_iv);
		historyListView = (HorizontalListView) findViewById(R.id.show_history);
		photoAdapter = new PhotoAdapter2(this, photos);
		historyAdapter = new PhotoAdapter2(this, historyPhotos);
	}

	protected void initData() {
		titleText.setText("我的症状描述");
		rightText.setText("来自主拆");
		rightText.setVisibility(View.VISIBLE);

		uploadDialog = new Dialog(this, R.style.mydialog);
		uploadDialog.setContentView(uploadDialogView);

		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		addPhotoButton.setOnClickListener(this);
		takePhotoButton.setOnClickListener(this);
		albumPhotoButton.setOnClickListener(this);

		photoListView.setAdapter(photoAdapter);
		photoListView.setOnItemClickListener(this);
		historyListView.setOnItemClickListener(this);

		// getPaths must return at least two entries. The first is the saved description text and
		// is removed before the rest are read as photo paths. A first remaining entry of "" means
		// no stored photos, and the history list is not made visible.
		RecordStore recordStore = new RecordStore(this);
		paths = recordStore.getPaths();
		String username = PrefsHelper.getPrefs("user").getString(this, "patientName");
		nameText.setText(username);
		descriptionEdit.setText(paths.get(0));
		paths.remove(0);
		if (!"".equals(paths.get(0))) {
			for (String path : paths) {
				PhotoBean photoBean = new PhotoBean();
				File temp = new File(path);
				// Stored paths whose files no longer exist on disk are skipped.
				if (temp.exists()) {
					photoBean.setPhotoName(temp.getName());
					photoBean.setPhotoPath(path);
					historyPhotos.add(photoBean);
				}
			}
			historyListView.setVisibility(View.VISIBLE);
		}
		historyListView.setAdapter(historyAdapter);
		// The order comes from the launching intent under "OrderBean" and replaces the empty one
		// built at field setup. Commit writes into it, so the intent must carry it.
		orderBean = (OrderBean) getIntent().getSerializableExtra("OrderBean");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.add_pz:
			uploadDialog.show();
			break;

		case R.id.btn_commit:
			// Pending photos move into history before the description and photo list are written
			// to the order, so the order carries every photo shown.
			historyPhotos.addAll(photos);
			historyAdapter.notifyDataSetChanged();
			photos.clear();
			// History is shown again when a delete had hidden it and the commit added photos.
			if (historyListView.getVisibility() == View.GONE && historyPhotos.size() !=0) {
				historyListView.setVisibility(View.VISIBLE);
			}
			photoAdapter.notifyDataSetChanged();
			String orderDescription = descriptionEdit.getText().toString();
			orderBean.setOrderDescription(orderDescription);
			orderBean.setPath(historyPhotos);
			Intent intent = new Intent(this, OrderInfoZxActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("OrderBean", orderBean);
			intent.putExtras(b);
			startActivity(intent);
			break;

		case R.id.take_photo:
			// The camera writes to the fixed temp file; the 200 result later compresses it into a
			// new file.
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(tempPhotoPath)));
			startActivityForResult(cameraIntent, 200);
			uploadDialog.dismiss();
			break;
		case R.id.album_photo:
			Intent albumIntent = new Intent(this, PhotoAlbumActivity.class);
			
			startActivityForResult(albumIntent, 300);
			uploadDialog.dismiss();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 200) {
			// Each capture gets a new name from generateFileName, so repeated shots do not
			// overwrite each other even though the temp source is reused.
			String photoName = BannerHelper.generateFileName() + ".png";
			String photoPath = StoragePaths.appDir + photoName;
			PhotoBean photoBean = new PhotoBean();
			photoBean.setPhotoName(photoName);
			photoBean.setPhotoPath(photoPath);
			BitmapUtil
					.loadAndCompress(tempPhotoPath, photoPath);
			photos.add(photoBean);
			photoAdapter.notifyDataSetChanged();
		}
		if (resultCode == RESULT_OK && requestCode == 300) {
			// The album returns its chosen paths under "paths". Each one is compressed into a new
			// file and added in order, with one adapter refresh after the loop.
			ArrayList<String> alpaths = data.getStringArrayListExtra("paths");
			for (String alpath : alpaths) {
				String photoName = BannerHelper.generateFileName() + ".png";
				String photoPath = StoragePaths.appDir + photoName;
				PhotoBean photoBean = new PhotoBean();
				photoBean.setPhotoName(photoName);
				photoBean.setPhotoPath(photoPath);
				BitmapUtil
						.loadAndCompress(alpath, photoPath);
				photos.add(photoBean);
			}
			photoAdapter.notifyDataSetChanged();
		}
		if (resultCode == RESULT_OK && requestCode == 400) {
			// Deletes the file of the pending photo at selectedIndex and drops it from the list.
			// For a pending photo this is the compressed copy, not the camera or album source.
			PhotoBean photoBean = photos.get(selectedIndex);
			File temp = new File(photoBean.getPhotoPath());
			temp.delete();
			photos.remove(selectedIndex);
			photoAdapter.notifyDataSetChanged();
		}
		if (resultCode == RESULT_OK && requestCode == 500) {
			// Does the same for a history photo; when the last one is removed, the history list is
			// hidden.
			PhotoBean photoBean = historyPhotos.get(selectedIndex);
			File temp = new File(photoBean.getPhotoPath());
			temp.delete();
			historyPhotos.remove(selectedIndex);
			historyAdapter.notifyDataSetChanged();		
			if (historyPhotos.size() == 0) {
				historyListView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selectedIndex = position;
		// Comparing adapters shows which list was tapped, and picks request code 400 for pending
		// photos or 500 for history.
		if (photoAdapter.equals(parent.getAdapter())) {
			PhotoBean photo = photoAdapter.getItem(position);
			Intent bigPIntent = new Intent(this, ShowBigPicture.class);
			bigPIntent.putExtra("photobean", photo);
			startActivityForResult(bigPIntent, 400);
		}
		if (historyAdapter.equals(parent.getAdapter())) {
			PhotoBean photo = historyAdapter.getItem(position);
			Intent bigPIntent = new Intent(this, ShowBigPicture.class);
			bigPIntent.putExtra("photobean", photo);
			startActivityForResult(bigPIntent, 500);
		}
	}
}
