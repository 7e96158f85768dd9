/*
 * Shows a paged list of doctors in an XListView, loaded by LoadDoctorsTask2 and extended by
 * LoadMoreDoctorsTask. Both tasks get the activity and nine strings: five empty values, the page
 * index, the page size, the stored userId and "1". initData must run before setupViews because the
 * adapter it creates is attached there. Tapping a doctor row opens FamilyActivity with that
 * DoctorBean; tapping the footer row starts a load more.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.adapter.DoctorAdapter2;
import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.database.ClientDatabaseHelper;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.XListView;
import com.jq.ralmetia.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class XtDoctorActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener, XListViewListener {

	private TextView titleView;
	private ImageView backButton;

	XListView doctorList;

	LoadingDialog progressDialog;

	/**
	 * Backs doctorAdapter; its size sets both the item-click bounds and the next page number.
	 */
	List<DoctorBean> doctors = new ArrayList<DoctorBean>();

	DoctorAdapter2 doctorAdapter = null;

	int pageSize = 10;
	private int pageIndex = 1;
	TextView countView;
	private String userId = "";
	private ClientDatabaseHelper doctorDao = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_xtdoctor);
		initData();
		initViews();
		setupViews();
	}

	public void initData() {
		doctorDao = new ClientDatabaseHelper(XtDoctorActivity.this);
		doctorAdapter = new DoctorAdapter2(XtDoctorActivity.this,
				doctors);
	}

	protected void initViews() {
		backButton = (ImageView) this.findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);

		countView = (TextView) this.findViewById(R.id.num);
		titleView = (TextView) this.findViewById(R.id.titletext);
		doctorList = (XListView) this.findViewById(R.id.select_doctor);

		doctorList.setOnItemClickListener(this);
	}

	protected void setupViews() {
		titleView.setText("选择协同医生");
		doctorList.setAdapter(doctorAdapter);
		doctorList.setXListViewListener(this);
		// Pull-up loading starts disabled, but tapping the footer row can still start a load more
		// through onItemClick.
		doctorList.setPullLoadEnable(false);

		userId = PrefsHelper.getInstance("user").getString(XtDoctorActivity.this, "userId");
		// This static flag is set before each load: true for the first load, false for pull
		// refresh.
		LoadingDialog.setShowLoading(true);
		new LoadDoctorsTask2(this).execute("", "", "", "", "",
				String.valueOf(pageIndex), String.valueOf(pageSize), userId,
				"1");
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the list header; one past the items is the footer
		if (position != 0 && (position - 1) < doctors.size()) {
			Intent intent = new Intent(this, FamilyActivity.class);
			intent.putExtra("doctor", doctors.get(position - 1));
			startActivity(intent);
		} else if ((position - 1) == doctors.size()) {
			doctorList.startLoadMore();
		}
	}

	@Override
	public void onRefresh() {
		// Refresh always asks for page 1 again with the same filters.
		pageIndex = 1;
		LoadingDialog.setShowLoading(false);
		new LoadDoctorsTask2(this).execute("", "", "", "", "",
				String.valueOf(pageIndex), String.valueOf(pageSize), userId,
				"1");

	}

	@Override
	public void onLoadMore() {
		// Integer division: 20 doctors give page 3; 15 give 15 / 10 + 1 = 2, so a partly filled
		// last page is requested again.
		pageIndex = (doctors.size() / pageSize) + 1;
		new LoadMoreDoctorsTask(this)
				.execute("", "", "", "", "", String.valueOf(pageIndex),
						String.valueOf(pageSize), userId, "1");

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the adapter's cached images when the screen is destroyed.
		doctorAdapter.clearImageCache();
	}

}
