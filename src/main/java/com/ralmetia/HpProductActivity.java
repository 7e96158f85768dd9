/*
 * Lists a hospital's medical products in a paging XListView and opens a product's detail screen on
 * tap. onCreate runs initViews, which builds the adapter over the shared products list, and then
 * initData, which reads the hospital id from the intent, wires the listeners and calls onRefresh
 * to load page 1. onLoadMore works out the next page from how many products are already held. Both
 * paths start background tasks that receive this activity, and onDestroy has the adapter release
 * its images.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.adapter.HospitalProductAdapter;
import com.jq.ralmetia.bean.HospitalProduct;
import com.jq.ralmetia.storage.StoragePaths;
import com.jq.ralmetia.view.XListView;
import com.jq.ralmetia.view.XListViewListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HpProductActivity extends BaseActivity implements OnClickListener,
		OnItemClickListener, XListViewListener {
	XListView listView;
	HospitalProductAdapter adapter = null;
	List<HospitalProduct> products = new ArrayList<HospitalProduct>();
	int pageSize = 10;
	private ImageView backButton;
	private TextView titleView;
	private String hospitalId;
	private String searchType;
	private int page = 1;
	private File cacheDir;
	private Handler handler = new HpProductHandler(this);

	@Override
	public void onRefresh() {
		page = 1;
		new LoadHospitalProductTask(this).execute(new String[] { searchType,
				hospitalId, page + "", pageSize + "" });
	}

	@Override
	public void onLoadMore() {
		// The next page follows from the count already loaded: 25 products with pageSize 10 give
		// 25 / 10 + 1 = 3, and 20 products give 3 as well.
		page = products.size() / pageSize + 1;
		new LoadMoreHospitalProductTask(this).execute(new String[] {
				searchType, hospitalId, page + "", pageSize + "" });
	}

	protected void initViews() {
		cacheDir = null;
		cacheDir = new File(StoragePaths.imageCacheDir, "cache");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.titletext);
		listView = (XListView) findViewById(R.id.select_product);
		// The adapter is built over the products list itself, so it must exist here, before
		// initData attaches it to the list view.
		adapter = new HospitalProductAdapter(this, products, cacheDir);
	}

	protected void initData() {
		titleView.setText("医疗产品");
		searchType = "";
		hospitalId = getIntent().getStringExtra("hospitalId");
		if (TextUtils.isEmpty(hospitalId)) {
			hospitalId = "";
		}
		backButton.setOnClickListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);
		onRefresh();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_product);
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		adapter.recycleImages();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is skipped and the other positions are shifted by one; with 10 products,
		// position 11 (index 10, equal to the size) starts loading more, while 12 and beyond do
		// nothing.
		if (position != 0) {
			if (position - 1 >= products.size()) {
				if (position - 1 == products.size()) {
					listView.startLoadMore();
				}
			} else {
				HospitalProduct hospitalProduct = products.get(position - 1);
				Intent intent = new Intent(this, Product.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("doctor", hospitalProduct);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}
}
