/*
 * Shows the pictures of one check report in a grid. The report arrives as a Serializable extra,
 * and its comma-separated picture string is split into PhotoBean entries. PhotoAdapter draws these
 * entries using a cache folder under StoragePaths.imageCacheDir. Tapping a picture opens
 * ShowImaDialog with the whole list and the tapped position.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.adapter.PhotoAdapter;
import com.jq.ralmetia.bean.CheckUseReport;
import com.jq.ralmetia.bean.PhotoBean;
import com.jq.ralmetia.storage.StoragePaths;

import java.io.File;
import java.util.ArrayList;

/**
 * 检查报告图片展示activity
 */
public class ReposrtPicActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	/** 标题栏中心文本 */
	private TextView titleText;
	/** 返回按钮 */
	private ImageView backButton;

	
	private GridView picGrid;
	private CheckUseReport report;
	private PhotoAdapter photoAdapter = null;

	private ArrayList<PhotoBean> photos =new ArrayList<PhotoBean>();
	private File cacheDir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reportpic);
		// readReportExtra must run before initViews, which reads report.
		readReportExtra();
		findViews();
		initViews();	
	}
	
	public void readReportExtra() {
		report = (CheckUseReport) getIntent().getSerializableExtra("CheckUseReport");
	}

	/**
	 * 查找界面组件
	 */
	protected void findViews() {
		titleText = (TextView) this.findViewById(R.id.titletext);
		backButton = (ImageView) this.findViewById(R.id.btn_back);
		picGrid = (GridView) this.findViewById(R.id.select_pic);
	}

	/**
	 * 初始化界面组件
	 */
	protected void initViews() {
		// 图片缓存
		cacheDir = null; // 本地图片缓存路径
		// The cache folder is created on first use; mkdirs also creates any missing parent
		// folders.
		cacheDir = new File(StoragePaths.imageCacheDir, "cache");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		titleText.setText("我的报告详情");
		backButton.setOnClickListener(this);

		// 患者检查报告照片
		try {
			String contentpicsrc = report.getContentpicsrc();
			// "a.jpg,b.jpg" gives two PhotoBean entries, and because String.split drops trailing
			// empty strings, "a.jpg,b.jpg," also gives two. A null report or a null picture string
			// throws inside the try, so the grid is shown empty.
			String[] contentpicstring=contentpicsrc.split(",");
			for (int i = 0; i < contentpicstring.length; i++) {
				PhotoBean photoBean=new PhotoBean();
				photoBean.setPhotoPath(contentpicstring[i]);
			
				photos.add(photoBean);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		photoAdapter = new PhotoAdapter(this, photos, cacheDir);
		picGrid.setAdapter(photoAdapter);
		picGrid.setOnItemClickListener(this);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		} 
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Images held by the adapter are released before the activity is torn down; System.gc only
		// requests a collection.
		photoAdapter.releaseImages();
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent=new Intent(this, ShowImaDialog.class);
		// The grid position indexes photos directly, so it is passed together with the full list.
		intent.putExtra("pba", photos);
		intent.putExtra("position", position);
		startActivity(intent);
	}
}
