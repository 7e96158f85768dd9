/*
 * Queries MediaStore once in onCreate, groups image rows by bucket name into PhotoAibum entries
 * and lists them. Tapping an album starts PhotoActivity with that album and the caller's isSingle
 * flag. On RESULT_OK, PhotoActivity's result Intent is handed back unchanged and this screen
 * closes, so the caller gets the picks directly. A cancelled pick leaves the album list open.
 */
package com.ralmetia;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jq.ralmetia.adapter.PhotoAlbumAdapter;
import com.jq.ralmetia.bean.PhotoAibum;
import com.jq.ralmetia.bean.PhotoItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册列表：按文件夹列出本机图片，点开一个相册到 PhotoActivity 选图，选中的路径（"paths"）原样返回；
 * isSingle 为 true 时只选一张
 */
public class PhotoAlbumActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Request code for PhotoActivity; onActivityResult ignores every other code.
	 */
	private static final int REQUEST_CODE_PHOTOS = 1;

	/**
	 * Filled once by loadAlbums before the adapter is built, so list positions map one to one onto
	 * this list.
	 */
	private List<PhotoAibum> albums = new ArrayList<PhotoAibum>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photoalbum);
		((TextView) findViewById(R.id.titletext)).setText("相册");
		findViewById(R.id.btn_back).setOnClickListener(this);
		ListView albumList = (ListView) findViewById(R.id.album_listview);
		albumList.setEmptyView(findViewById(R.id.empty));
		// Must run before setAdapter, because nothing reloads the adapter later.
		loadAlbums();
		albumList.setAdapter(new PhotoAlbumAdapter(albums, this));
		albumList.setOnItemClickListener(this);
	}

	/** 从媒体库读出全部图片，按所在文件夹分成相册，新图在前，封面是最新的一张 */
	private void loadAlbums() {
		String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		// Column indexes used below follow the projection: 0 is the id, 1 the file path and 2 the
		// bucket name.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves albums empty, so the list shows its empty view.
		if (cursor == null) {
			return;
		}
		// Rows arrive newest first, and LinkedHashMap keeps keys in order of first insertion.
		// Albums are therefore ordered by their most recent image: if the newest photo is in
		// bucket A and the next in bucket B, A comes first.
		Map<String, ArrayList<PhotoItem>> buckets = new LinkedHashMap<String, ArrayList<PhotoItem>>();
		while (cursor.moveToNext()) {
			// A null bucket name is a valid HashMap key and forms its own album.
			String bucket = cursor.getString(2);
			ArrayList<PhotoItem> items = buckets.get(bucket);
			if (items == null) {
				items = new ArrayList<PhotoItem>();
				buckets.put(bucket, items);
			}
			items.add(new PhotoItem(cursor.getInt(0), cursor.getString(1)));
		}
		cursor.close();
		for (Map.Entry<String, ArrayList<PhotoItem>> entry : buckets.entrySet()) {
			List<PhotoItem> items = entry.getValue();
			// A bucket is created only when its first item is added, so items is never empty and
			// get(0) always finds the newest image.
			albums.add(new PhotoAibum(entry.getKey(), items.size(), items.get(0).getPhotoID(), items));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, PhotoActivity.class);
		intent.putExtra("aibum", albums.get(position));
		// Forwards the caller's flag, defaulting to false when the extra is absent.
		intent.putExtra("isSingle", getIntent().getBooleanExtra("isSingle", false));
		startActivityForResult(intent, REQUEST_CODE_PHOTOS);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_PHOTOS && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}
}
