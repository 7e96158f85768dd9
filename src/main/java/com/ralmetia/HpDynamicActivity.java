/*
 * Shows a paged list of one hospital's news items, ten per page. setupList reads "hospitalId"
 * (default "-1") and loads page 1. Pull-to-refresh reloads page 1, while load-more derives the
 * next page from how many items are already held. Pull-to-load starts disabled. Tapping an item
 * opens HpDynamicDetailsActivity with that item.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jq.ralmetia.adapter.HospitalDynamicAdapter;
import com.jq.ralmetia.bean.HospitalDynamic;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.XListView;
import com.jq.ralmetia.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class HpDynamicActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
, XListViewListener {

	private ImageView backButton;
	XListView listView;
	List<HospitalDynamic> dynamics;
	HospitalDynamicAdapter adapter;
	LoadingDialog loadingDialog;
	private String hospitalId;
	private LinearLayout emptyView;
	private TextView titleView;
	
	
	int pageSize = 10;
	private int page =1;
	

	@Override
	public void onRefresh() {
		page = 1;
		// Passes false to LoadingDialog.setShowing, where the first load in setupList passes true.
		LoadingDialog.setShowing(false);
		LoadHospitalDynamicTask loader = new LoadHospitalDynamicTask(HpDynamicActivity.this);
		loader.execute(hospitalId,page+"",pageSize+"");
	}

	@Override
	public void onLoadMore() {
		// Derives the page from the item count: 20 items gives page 3; a partial 25 also gives
		// 25/10+1 = 3, so that page is requested again.
		page = dynamics.size()/pageSize+1;
		LoadMoreHospitalDynamicTask loader = new LoadMoreHospitalDynamicTask(HpDynamicActivity.this);
		loader.execute(hospitalId,page+"","10");
	}

	protected void findViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.titletext);
		listView = (XListView) findViewById(R.id.ls);
		emptyView = (LinearLayout) findViewById(R.id.empty);
	}

	protected void setupList() {
		titleView.setText("医院动态");
		dynamics = new ArrayList<HospitalDynamic>();
		adapter = new HospitalDynamicAdapter(this, dynamics);
		listView.setEmptyView(emptyView);
		listView.setAdapter(adapter);

		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);
		
		LoadingDialog.setShowing(true);
		Bundle bundle = this.getIntent().getExtras();
		// getExtras returns null when the launching Intent carries no extras.
		hospitalId = bundle.getString("hospitalId", "-1");
		LoadHospitalDynamicTask loader = new LoadHospitalDynamicTask(this);
		loader.execute(hospitalId,page+"",pageSize+"");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_dynamic);
		findViews();
		setupList();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position 0 is the list header; one past the last item is the load-more footer
		if(position == 0) {
			return;
		} else if(position - 1 < dynamics.size()) {
			Intent intent = new Intent(this, HpDynamicDetailsActivity.class);
			intent.putExtra("hospitalDynamic", dynamics.get(position-1));
			this.startActivity(intent);
		} else if (position - 1 == dynamics.size()) {
			listView.startLoadMore();
		}
	}
}
