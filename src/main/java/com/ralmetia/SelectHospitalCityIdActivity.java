/*
 * Shows the paged hospital list for the "city_id" extra and opens the department picker for a
 * hospital with status 1. It follows the same list and tap flow as SelectHospitalActivity but
 * orders its lifecycle differently. The shared location client is started before the layout is
 * set, and it is stopped in onStop and started again in onRestart. The "refreshLocation" receiver
 * is registered in populate, just before the first CityHospitalTask, and is removed on back press
 * or in onDestroy. Pull-to-refresh reruns CityHospitalTask from page 1, and load-more runs
 * LoadHospitalTask2 with a page derived from loadedHospitals. An empty-list view replaces the list
 * whenever the adapter has no rows.
 */
package com.ralmetia;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.jq.ralmetia.adapter.HospitalAdapter3;
import com.jq.ralmetia.app.BaseApplication;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.database.ClientDatabaseHelper;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.XListView;
import com.jq.ralmetia.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class SelectHospitalCityIdActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		XListViewListener {
	XListView listView;
	TextView numText;
	private ImageView backButton;
	private TextView titleText;
	LoadingDialog loadingDialog;
	ClientDatabaseHelper dbHelper = null;
	/**
	 * Backs the adapter and is indexed by onItemClick; loadedHospitals is used here only for the
	 * load-more page count.
	 */
	List<Hospital> hospitals = new ArrayList<Hospital>();
	List<Hospital> loadedHospitals = new ArrayList<Hospital>();
	HospitalAdapter3 hospitalAdapter = null;
	int pageSize = 10;// 页大小
	private int page = 1;
	private LocationClient locationClient;
	private String cityId;
	private BDLocation lastLocation;
	/**
	 * Stays true until getCurrentLocation first sees a non-null cached location, which limits
	 * handler message 0 to one send.
	 */
	private boolean firstLocate = true;
	Handler handler = new CityHospitalHandler(this);
	private CityLocationReceiver receiver;
	TextView noNetText;
	private LinearLayout emptyView;

	/**
	 * Converts a GPS coordinate to Baidu map coordinates with a fresh SDK converter.
	 */
	LatLng convertGpsToBd(LatLng sourceLatLng) {
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordType.GPS);
		// sourceLatLng待转换坐标
		converter.coord(sourceLatLng);
		LatLng desLatLng = converter.convert();
		return desLatLng;
	}

	private void initLocation() {
		// Called in onCreate before setContentView; this activity does not register a receiver
		// here, unlike its sibling.
		locationClient = ((BaseApplication) SelectHospitalCityIdActivity.this.getApplication()).locationClient;
		locationClient.start();
	}

	final void stopRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	/**
	 * 获取当前位置信息 <br />
	 */
	final LatLng getCurrentLocation() {

		// Reads the application's cached location afresh on each call.
		lastLocation = BaseApplication.instance.location;
		double latitude = 0;
		// Zeros remain if there is no usable fix and the saved values are missing or fail to
		// parse, giving the converted point of (0, 0).
		double longitude = 0;
		if (lastLocation != null) {
			// 61: GPS fix, 161: network fix
			if (61 == lastLocation.getLocType() || 161 == lastLocation.getLocType()) {
				latitude = lastLocation.getLatitude();
				longitude = lastLocation.getLongitude();
			} else {
				// Only the first call that finds a location of another fix type sends message 0.
				if (firstLocate) {
					handler.sendEmptyMessage(0);
				}
				try {
					// Longitude is parsed first, so a latitude parse failure still keeps the saved
					// longitude.
					longitude = Double.parseDouble(PrefsHelper.getInstance("lastLocation").getString(SelectHospitalCityIdActivity.this, "longitude"));
					latitude = Double.parseDouble(PrefsHelper.getInstance("lastLocation").getString(SelectHospitalCityIdActivity.this, "latitude"));
				} catch (Exception e) {

				}
			}
			// Cleared for any non-null location, whatever its fix type.
			firstLocate = false;
		} else {
			// No cached location: saved coordinates only, with no handler message and no change to
			// firstLocate.
			try {
				longitude = Double.parseDouble(PrefsHelper.getInstance("lastLocation").getString(SelectHospitalCityIdActivity.this, "longitude"));
				latitude = Double.parseDouble(PrefsHelper.getInstance("lastLocation").getString(SelectHospitalCityIdActivity.this, "latitude"));
			} catch (Exception e) {

			}
		}
		LatLng jianyiLatLng = new LatLng(latitude, longitude);
		LatLng bdLatLng = convertGpsToBd(jianyiLatLng);
		return bdLatLng;
	}

	@Override
	public void onRefresh() {
		page = 1;
		// Refresh keeps the loading dialog flag off, whereas populate sets it on for the first
		// fetch.
		LoadingDialog.setShowDialog(false);
		new CityHospitalTask(this).execute(cityId, "2", String.valueOf(page), String.valueOf(pageSize));
	}

	@Override
	public void onLoadMore() {
		// Example: 10 loaded hospitals give 10 / 10 + 1 = page 2.
		page = loadedHospitals.size() / pageSize + 1;
		new LoadHospitalTask2(this).execute(cityId, "2", String.valueOf(page), String.valueOf(pageSize));
	}

	public void initData() {
		dbHelper = new ClientDatabaseHelper(this);
		// Unlike SelectHospitalActivity, a missing extra is not replaced, so cityId can reach the
		// tasks as null.
		cityId = getIntent().getStringExtra("city_id");
		hospitalAdapter = new HospitalAdapter3(this, hospitals);
	}

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		numText = (TextView) findViewById(R.id.num);
		titleText = (TextView) findViewById(R.id.titletext);
		emptyView = (LinearLayout) findViewById(R.id.empty0);
		noNetText = (TextView) findViewById(R.id.no_net0);
		listView = (XListView) findViewById(R.id.listview_hospital);
		listView.setOnItemClickListener(this);
		// AdapterView shows emptyView in place of the list while the adapter reports no items.
		listView.setEmptyView(emptyView);
	}

	protected void populate() {
		titleText.setText("选择医院");
		listView.setAdapter(hospitalAdapter);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);
		LoadingDialog.setShowDialog(true);
		// Registered before the first task runs, so a "refreshLocation" broadcast is received from
		// then on.
		receiver = new CityLocationReceiver(this);
		IntentFilter filter = new IntentFilter("refreshLocation");
		// This registration is undone in onBackPressed or onDestroy.
		registerReceiver(receiver, filter);
		new CityHospitalTask(this).execute(cityId, "2", String.valueOf(page), String.valueOf(pageSize));
	}

	@Override
	public void onBackPressed() {
		// The client is also stopped again by onStop; clearing receiver keeps onDestroy from
		// unregistering twice.
		locationClient.stop();
		unregisterReceiver(receiver);
		receiver = null;
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Only unregisters the receiver; the client is stopped in onStop.
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		}
	}

	@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
	initLocation();
    setContentView(R.layout.activity_selectcityhospital);
	initData();
	initViews();
	populate();
}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Position 0 is the header, so hospitals sit one row down; the row just past the last
		// hospital starts load-more, and other positions outside the list do nothing.
		if (position == 0 || position - 1 >= hospitals.size()) {
			if (position - 1 == hospitals.size()) {
				listView.startLoadMore();
			}
			return;
		}
		// Status 1 stores the id and name under "hospital" and opens SelectRoomActivity without a
		// "gh" extra; status 0 shows a toast; other values do nothing.
		if (1 == this.hospitals.get(position - 1).getStatus()) {
			Intent hospitalIntent = new Intent(SelectHospitalCityIdActivity.this, SelectRoomActivity.class);
			hospitalIntent.putExtra("hospital_id", this.hospitalAdapter.getItem(position - 1).getHospitalId() + "");
			PrefsHelper.getInstance("hospital").putString(SelectHospitalCityIdActivity.this, "hospital_id",
					this.hospitalAdapter.getItem(position - 1).getHospitalId() + "");
			PrefsHelper.getInstance("hospital").putString(SelectHospitalCityIdActivity.this, "hospital_name",
					this.hospitalAdapter.getItem(position - 1).getName());
			startActivity(hospitalIntent);
		} else if (this.hospitals.get(position - 1).getStatus() == 0) {
			Toast.makeText(this, "即将开通", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Restarts the client that onStop stopped, so location updates run only while the activity
		// is visible.
		locationClient.start();
	}

	@Override
	protected void onStop() {
		locationClient.stop();
		super.onStop();
	}
}
