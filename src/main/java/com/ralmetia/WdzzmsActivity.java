/*
 * Lets a logged-in user write a text description and attach photos, keeping two lists: new photos
 * not yet committed (photoList) and committed ones (historyList). New photos come from the camera
 * (request 200) or the album picker (300), and each is compressed into a timestamped file under
 * the app directory. Commit moves new photos into the committed list, saves the description and
 * committed photo paths through RecordStore, then starts UploadPhotosTask. Tapping a photo opens
 * ShowBigPicture; an OK result (400 or 500) deletes that photo, found through selectedIndex, which
 * onItemClick must set first.
 */
package com.ralmetia;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.adapter.PhotoAdapter2;
import com.jq.ralmetia.bean.PhotoBean;
import com.jq.ralmetia.io.BitmapUtil;
import com.jq.ralmetia.storage.StoragePaths;
import com.jq.ralmetia.util.BannerHelper;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.util.RecordStore;
import com.jq.ralmetia.view.HorizontalListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WdzzmsActivity extends BaseActivity implements OnClickListener,
		OnItemClickListener {

	private ImageView backButton;
	private TextView titleView, commitButton, patientNameView;
	EditText descriptionEdit;
	private ImageView addPhotoButton;

	private HorizontalListView photoList;
	private Dialog photoDialog;
	private View photoDialogView;
	private ImageButton takePhotoButton, albumButton;
	/**
	 * The camera writes each full-size shot to this one fixed path, so each capture overwrites the
	 * last; only the compressed, timestamped copy is kept in a list.
	 */
	private final String tempPhotoPath = StoragePaths.appDir + "qkb.png";

	/**
	 * Backs newPhotoAdapter; emptied on every commit after its items are copied into
	 * uploadedPhotos.
	 */
	private List<PhotoBean> newPhotos = new ArrayList<PhotoBean>();
	private PhotoAdapter2 newPhotoAdapter = null;
	/**
	 * Position of the last tapped item in either list; onActivityResult uses it for request 400
	 * against newPhotos and for 500 against uploadedPhotos.
	 */
	private int selectedIndex;

	private HorizontalListView historyList;
	/**
	 * Backs historyPhotoAdapter; filled from the saved record in loadPatientData and extended on
	 * each commit.
	 */
	List<PhotoBean> uploadedPhotos = new ArrayList<PhotoBean>();
	private PhotoAdapter2 historyPhotoAdapter = null;

	private String patientName;
	Handler handler = new LoginRedirectHandler(this);
	private ArrayList<String> photoPaths;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wdzzms);

		initViews();
		setupViews();
		loadPatientData();
	}

	private void loadPatientData() {
		String userId = PrefsHelper.getInstance("user").getString(
				WdzzmsActivity.this, "userId");
		// With an empty userId nothing is restored and the handler gets message 1 instead.
		if ("".equals(userId)) {
			handler.sendEmptyMessage(1);
		} else {
			patientName = PrefsHelper.getInstance("user").getString(
					WdzzmsActivity.this, "patientName");
			patientNameView.setText(patientName);

			// The instance is built only for its constructor's effect; its reference is dropped
			// before the static readRecord call.
			new RecordStore(this);
			// The first entry is the description, the rest are photo paths
			photoPaths = RecordStore.readRecord();
			descriptionEdit.setText(photoPaths.get(0));
			photoPaths.remove(0);
			// An empty first path entry means no photos were saved, so the history list keeps its
			// layout visibility.
			if (!"".equals(photoPaths.get(0))) {
				for (String path : photoPaths) {
					PhotoBean bean = new PhotoBean();
					File f = new File(path);
					// Paths whose files no longer exist are skipped, so a photo deleted from disk
					// does not come back, even though the saved record still lists it.
					if (f.exists()) {
						bean.setPhotoName(f.getName());
						bean.setPhotoPath(path);
						uploadedPhotos.add(bean);
					}
				}
				historyList.setVisibility(View.VISIBLE);
			}
			// The adapter is attached whether or not any paths were restored.
			historyList.setAdapter(historyPhotoAdapter);
		}
	}

	protected void initViews() {
		titleView = (TextView) this.findViewById(R.id.titletext);
		backButton = (ImageView) this.findViewById(R.id.btn_back);
		commitButton = (TextView) this.findViewById(R.id.btn_commit);
		patientNameView = (TextView) this.findViewById(R.id.shuZhu_name);
		descriptionEdit = (EditText) this.findViewById(R.id.zhuSu_Desp);
		addPhotoButton = (ImageView) this.findViewById(R.id.add_pz);

		// The dialog view is inflated on its own; the two dialog buttons must be found in it, not
		// in the activity layout.
		photoDialogView = View.inflate(this, R.layout.dialog_upload_photo,
				null);
		takePhotoButton = (ImageButton) photoDialogView
				.findViewById(R.id.take_photo);
		albumButton = (ImageButton) photoDialogView
				.findViewById(R.id.album_photo);
		photoList = (HorizontalListView) this.findViewById(R.id.show_iv);
		historyList = (HorizontalListView) this.findViewById(R.id.show_history);

		// Both adapters wrap the live lists, so later list changes only need notifyDataSetChanged.
		newPhotoAdapter = new PhotoAdapter2(this, newPhotos);
		historyPhotoAdapter = new PhotoAdapter2(this, uploadedPhotos);
	}

	protected void setupViews() {
		titleView.setText("我的主诉");
		photoDialog = new Dialog(this, R.style.mydialog);
		photoDialog.setContentView(photoDialogView);

		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		addPhotoButton.setOnClickListener(this);
		takePhotoButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);

		photoList.setAdapter(newPhotoAdapter);
		photoList.setOnItemClickListener(this);

		// Both lists share one item listener, and onItemClick tells them apart by adapter.
		historyList.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.add_pz:
			photoDialog.show();
			break;
		case R.id.btn_commit:
			// Example: 2 committed and 3 new photos leave 5 in history and 0 new; the history list
			// is revealed only if it was GONE and now holds items.
			uploadedPhotos.addAll(newPhotos);
			historyPhotoAdapter.notifyDataSetChanged();
			newPhotos.clear();

			if (historyList.getVisibility() == View.GONE
					&& uploadedPhotos.size() != 0) {
				historyList.setVisibility(View.VISIBLE);
			}
			newPhotoAdapter.notifyDataSetChanged();

			final String desc = descriptionEdit.getText().toString();
			new RecordStore(this);
			// The record is written after the merge, so it includes the photos just committed.
			RecordStore.saveRecord(desc, uploadedPhotos);
			new UploadPhotosTask(this).execute();
			break;
		case R.id.take_photo:
			Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera write to tempPhotoPath rather than return the image in
			// the result data.
			takePhoto.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(tempPhotoPath)));
			startActivityForResult(takePhoto, 200);
			photoDialog.dismiss();
			break;
		case R.id.album_photo:
			Intent albumIntent = new Intent(this, PhotoAlbumActivity.class);
			startActivityForResult(albumIntent, 300);
			photoDialog.dismiss();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selectedIndex = position;
		// Adapter identity decides which list was tapped and so which request code the viewer
		// returns with.
		if (newPhotoAdapter.equals(parent.getAdapter())) {
			PhotoBean bean = newPhotoAdapter.getItem(position);
			Intent intent = new Intent(this, ShowBigPicture.class);
			intent.putExtra("photobean", bean);
			startActivityForResult(intent, 400);
		}
		if (historyPhotoAdapter.equals(parent.getAdapter())) {
			PhotoBean bean = historyPhotoAdapter.getItem(position);
			Intent intent = new Intent(this, ShowBigPicture.class);
			intent.putExtra("photobean", bean);
			startActivityForResult(intent, 500);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch needs RESULT_OK; any other result is ignored.
		if (resultCode == RESULT_OK && requestCode == 200) {
			final String timeStr = BannerHelper.getTimeStamp() + ".png";
			String filePath = StoragePaths.appDir + timeStr;
			PhotoBean photo = new PhotoBean();
			photo.setPhotoName(timeStr);
			photo.setPhotoPath(filePath);
			// The bean points at the compressed copy, not at tempPhotoPath.
			BitmapUtil.loadAndCompress(tempPhotoPath, filePath);
			newPhotos.add(photo);
			newPhotoAdapter.notifyDataSetChanged();
		} else if (resultCode == RESULT_OK && requestCode == 300) {
			List<String> paths = data.getStringArrayListExtra("paths");
			for (String path : paths) {
				final String timeStr = BannerHelper.getTimeStamp() + ".png";
				String filePath = StoragePaths.appDir + timeStr;
				PhotoBean photo = new PhotoBean();
				photo.setPhotoName(timeStr);
				photo.setPhotoPath(filePath);
				BitmapUtil.loadAndCompress(path, filePath);
				newPhotos.add(photo);
			}
			// The adapter is notified once, after all picked paths are compressed.
			newPhotoAdapter.notifyDataSetChanged();
		} else if (resultCode == RESULT_OK && requestCode == 400) {
			// An OK result from the viewer is treated as a delete: the file goes first, then the
			// list entry at selectedIndex.
			PhotoBean bean = newPhotos.get(selectedIndex);
			File f = new File(bean.getPhotoPath());
			f.delete();
			newPhotos.remove(selectedIndex);
			newPhotoAdapter.notifyDataSetChanged();
		} else if (resultCode == RESULT_OK && requestCode == 500) {
			PhotoBean bean = uploadedPhotos.get(selectedIndex);
			File f = new File(bean.getPhotoPath());
			f.delete();
			uploadedPhotos.remove(selectedIndex);
			historyPhotoAdapter.notifyDataSetChanged();
			// Hides the history list once it is empty, the reverse of the reveal on commit; the
			// saved record is rewritten only at the next commit.
			if (uploadedPhotos.size() == 0) {
				historyList.setVisibility(View.GONE);
			}
		} else if (resultCode == RESULT_OK && requestCode == 201) {
			String userId = PrefsHelper.getInstance("user").getString(
					WdzzmsActivity.this, "userId");
			// Reloads if a userId now exists; otherwise a "user" value of "1" finishes the screen
			// and any other value sends message 1 again.
			if (!("").equals(userId)) {
				loadPatientData();
			} else {
				String isGuest = PrefsHelper.getInstance("user")
						.getString(WdzzmsActivity.this, "user");
				if (!"1".equals(isGuest)) {
					this.handler.sendEmptyMessage(1);
				} else {
					finish();
				}
			}
		}
	}
}
