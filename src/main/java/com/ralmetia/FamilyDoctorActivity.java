/*
 * Lists doctors for the signed-in user in an XListView and opens HomeDoctorActivity for the doctor
 * tapped. onCreate builds the database helper and the adapter, binds the views, and then initData
 * does its work. initData picks the title and page size from the "lx" extra and starts the first
 * FamilyDoctorLoadTask if a userId is stored. Refresh restarts at page 1. Load-more works out the
 * next page from how many entries are already in doctors, the list that the adapter shares.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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

public class FamilyDoctorActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener {

	private ImageView backButton;
	private TextView titleText;
	XListView doctorList;
	TextView numText;
	private ClientDatabaseHelper doctorApi = null;
	List<DoctorBean> doctors = new ArrayList<DoctorBean>();
	DoctorAdapter2 doctorAdapter = null;
	/**
	 * Ten rows per page, lowered to 4 by initData when "lx" is "2". onLoadMore divides by this
	 * value, so it must never be 0.
	 */
	int pageSize = 10;
	private int pageIndex = 1;
	private DoctorBean selectedDoctor = new DoctorBean();
	
	LoadingDialog loadingDialog;
	
	private String userId = "";

	@Override
	public void onRefresh() {
		// Refresh runs only for a non-empty userId. Its last argument is "1", where the first load
		// in initData passes "0".
		if(!"".equals(userId)){
			pageIndex = 1;
			LoadingDialog.setShowDialog(false);
			new FamilyDoctorLoadTask(this).execute("", "", "", "", "2", String.valueOf(pageIndex), String.valueOf(pageSize), userId, "1");
		}
	}

	@Override
	public void onLoadMore() {
		// Integer division gives the next page from the rows already loaded. With pageSize 10 and
		// 20 doctors, pageIndex becomes 20/10 + 1 = 3.
		pageIndex = (doctors.size() / pageSize) + 1;
		new FamilyDoctorMoreLoadTask(this).execute("", "", "", "", "2", String.valueOf(pageIndex), String.valueOf(pageSize), userId, "1");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_homedoctor);
		initHelpers();
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		doctorAdapter.clearImageCache();
	}

	public void initHelpers() {
		doctorApi = new ClientDatabaseHelper(this);
		doctorAdapter = new DoctorAdapter2(this, doctors);
	}

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		numText = (TextView) findViewById(R.id.num);
		titleText = (TextView) findViewById(R.id.titletext);
		
		doctorList = (XListView) findViewById(R.id.select_doctor);
		doctorList.setOnItemClickListener(this);
	}

	protected void initData() {
		if ("2".equals(getIntent().getStringExtra("lx"))) {
			titleText.setText("选择会诊医生");
			pageSize = 4;
		} else {
			titleText.setText("选择家庭医生");
		}
		doctorList.setEmptyView(findViewById(R.id.empty));
		doctorList.setAdapter(doctorAdapter);
		doctorList.setXListViewListener(this);
		doctorList.setPullLoadEnable(false);
		userId = PrefsHelper.getInstance("user").getString(FamilyDoctorActivity.this, "userId");
		LoadingDialog.setShowDialog(true);
		if(!TextUtils.isEmpty(userId)){
			new FamilyDoctorLoadTask(this).execute("", "", "", "", "2", String.valueOf(pageIndex), String.valueOf(pageSize), userId, "0");
		}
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
	public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
		int position = itemPosition;
		// Position 0 is not a doctor row, so row p maps to doctors.get(p - 1). With 10 doctors, p
		// = 11 gives 10 == doctors.size(), the row after the last doctor, and that row starts a
		// load-more.
		if (position != 0 && (position - 1) < doctors.size()) {
			selectedDoctor = doctors.get(position - 1);
			Intent i = new Intent(FamilyDoctorActivity.this, HomeDoctorActivity.class);
			// selectedDoctor is the same object as the entry in doctors, so this replaces obj on
			// the listed bean itself before it is serialized into the extras.
			selectedDoctor.setObj(new ArrayList());
			Bundle b = new Bundle();
			b.putSerializable("doctor", selectedDoctor);
			i.putExtra("zx", "1");
			i.putExtras(b);
			startActivity(i);
		} else if ((position - 1) == doctors.size()) {
			doctorList.startLoadMore();
		}
	}

}
