/*
 * Shows one album's photos in a grid, tracks which ones the user picks and returns their paths to
 * the caller. onCreate sets the layout, binds views in a() and reads the album and the isSingle
 * flag in b(). It then counts the items already marked selected. onItemClick keeps each item's
 * select flag and three parallel lists (paths, ids, items) in step, then refreshes the grid. The
 * confirm button puts the path list into the result under "paths" with RESULT_OK and finishes.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.adapter.PhotoGridAdapter;
import com.jq.ralmetia.bean.PhotoAibum;
import com.jq.ralmetia.bean.PhotoItem;

import java.util.ArrayList;

/**
 * 
 * 照片墙
 */
public class PhotoActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private TextView titleText;// 顶部栏标题
	private ImageView backButton;// 返回键
	private PhotoAibum album;// 相册
	private GridView photoGrid;// 显示图片
	/**
	 * 选择照片
	 */
	private Button confirmButton;

	private PhotoGridAdapter photoAdapter;// 相册适配器
	private int selectedCount = 0;// 当前已选择的数量
	private ArrayList<String> selectedPaths = new ArrayList<String>();// 被选中的图片列表路径。
	private ArrayList<String> selectedIds = new ArrayList<String>();// 被选中的图片id集合
	private boolean singleSelect = false;// 是否单选
	private int lastPosition = -1;// 上一次选择的位置
	private ArrayList<PhotoItem> selectedItems = new ArrayList<PhotoItem>();// 被选中的图片对象集合
	PhotoGridAdapter pendingAdapter = new PhotoGridAdapter(this, album,
			selectedItems);

	/**
	 * 是否选择，更新confirm text
	 * 
	 * @param photoItem
	 * @param select
	 *            true:选择 false:没选择
	 */
	private void updateConfirmText(PhotoItem photoItem, boolean select) {
		// The label always shows selectedItems.size(), whichever branch runs; for example, two
		// picks give "确定(2)".
		if (select) {
			confirmButton.setText("确定" + "(" + selectedItems.size() + ")");
		} else {
			confirmButton.setText("确定" + "(" + selectedItems.size() + ")");
		}
	}

	protected void a() {
		titleText = (TextView) this.findViewById(R.id.titletext);
		backButton = (ImageView) this.findViewById(R.id.btn_back);
		confirmButton = (Button) this.findViewById(R.id.btn_sure);
		photoGrid = (GridView) this.findViewById(R.id.photo_gridview);
	}

	protected void b() {
		backButton.setOnClickListener(this);
		// The album arrives as the "aibum" extra and is required. isSingle defaults to false,
		// which gives multi-select.
		album = (PhotoAibum) getIntent().getExtras().get("aibum");
		singleSelect = getIntent().getBooleanExtra("isSingle", false);
		titleText.setText(album.getName());
		// The adapter gets the same album object whose items onItemClick flips, so
		// notifyDataSetChanged is enough to redraw the marks.
		photoAdapter = new PhotoGridAdapter(PhotoActivity.this, album, null);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.btn_sure:
			// Only selectedPaths goes back; ids and items stay local. If nothing was picked, an
			// empty list is still returned with RESULT_OK.
			Intent intent = new Intent(PhotoActivity.this, WdzzmsActivity.class);
			intent.putStringArrayListExtra("paths", selectedPaths);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photoalbum_gridview);
		a();
		b();
		// selectedCount starts from the album's prior flags, while the three lists start empty.
		for (int i = 0; i < album.getBitList().size(); i++) {
			if (album.getBitList().get(i).isSelect()) {
				selectedCount++;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PhotoItem photoItem = album.getBitList().get(position);

		// In single mode the first tap only selects. Later taps deselect the item at lastPosition
		// and select the new one, so at most one stays selected. Tapping the same item again
		// deselects it and then reselects it.
		if (singleSelect) {
			if (-1 == lastPosition) {
				album.getBitList().get(position).setSelect(true);// 选择

				selectedIds
						.add(album.getBitList().get(position).getPhotoID() + "");
				selectedPaths.add(album.getBitList().get(position).getPath());
				selectedItems.add(album.getBitList().get(position));
				selectedCount++;
				updateConfirmText(album.getBitList().get(position), album
						.getBitList().get(position).isSelect());
			} else {
				album.getBitList().get(lastPosition).setSelect(false);// 取消选择
				selectedPaths.remove(album.getBitList().get(lastPosition)
						.getPath());
				selectedIds.remove(album.getBitList().get(lastPosition)
						.getPhotoID() + "");
				selectedItems.remove(album.getBitList().get(lastPosition));
				selectedCount--;
				updateConfirmText(album.getBitList().get(position), album
						.getBitList().get(position).isSelect());

				album.getBitList().get(position).setSelect(true);// 选择

				selectedIds
						.add(album.getBitList().get(position).getPhotoID() + "");
				selectedPaths.add(album.getBitList().get(position).getPath());
				selectedItems.add(album.getBitList().get(position));
				selectedCount++;
				updateConfirmText(album.getBitList().get(position), album
						.getBitList().get(position).isSelect());
			}
			// Remembers this position so the next tap knows which item to clear.
			lastPosition = position;
		} else {
			// Multi mode toggles: a selected item is removed from all three lists by value, and an
			// unselected one is appended to them.
			if (album.getBitList().get(position).isSelect()) {
				album.getBitList().get(position).setSelect(false);// 取消选择
				selectedPaths.remove(album.getBitList().get(position).getPath());
				selectedIds.remove(album.getBitList().get(position)
						.getPhotoID() + "");
				selectedItems.remove(album.getBitList().get(position));
				selectedCount--;
				updateConfirmText(album.getBitList().get(position), album
						.getBitList().get(position).isSelect());
			} else {
				album.getBitList().get(position).setSelect(true);// 选择
				selectedIds
						.add(album.getBitList().get(position).getPhotoID() + "");
				selectedPaths.add(album.getBitList().get(position).getPath());
				selectedItems.add(album.getBitList().get(position));
				selectedCount++;
				updateConfirmText(album.getBitList().get(position), album
						.getBitList().get(position).isSelect());
			}
		}
		// Redraws after every tap so the grid shows the new flags.
		photoAdapter.notifyDataSetChanged();
	}
}
