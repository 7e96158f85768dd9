/*
 * Shows a paged list of hospitals for the city given by the "city_id" intent extra, and opens the
 * department picker when a hospital with status 1 is tapped. onCreate runs initData, initViews and
 * populate, in that order, and populate starts the first HospitalFetchTask; initLocation then
 * registers a "refreshLocation" receiver and starts the application's shared location client.
 * Pull-to-refresh resets to page 1 and reruns the fetch task, while load-more derives the next
 * page from loadedHospitals and runs LoadMoreHospitalTask. getCurrentLocation turns the
 * application's cached fix, or coordinates saved in preferences, into Baidu map coordinates. Back
 * press stops the client and unregisters the receiver, and onDestroy does the same only if that
 * has not already happened.
 */
package com.ralmetia;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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

public class SelectHospitalActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener {
	XListView listView;
	TextView numText;
	private ImageView backButton;
	private TextView titleText;
	LoadingDialog loadingDialog;
	ClientDatabaseHelper dbHelper = null;
	/**
	 * hospitals is the list handed to the adapter, and onItemClick indexes into it;
	 * loadedHospitals is read here only to compute the load-more page.
	 */
	List<Hospital> hospitals = new ArrayList<Hospital>();
	List<Hospital> loadedHospitals = new ArrayList<Hospital>();
	HospitalAdapter3 hospitalAdapter = null;
	int pageSize = 10;// 页大小
	/**
	 * Page number sent to the tasks; onRefresh resets it to 1 and onLoadMore recomputes it rather
	 * than incrementing it.
	 */
	private int page = 1;
	private LocationClient locationClient;
	private String cityId;
	private BDLocation lastLocation;
	/**
	 * True until getCurrentLocation first finds a non-null cached location, so handler message 0
	 * can be sent at most once per activity instance.
	 */
	private boolean firstLocate = true;
	Handler handler = new HospitalLocationHandler(this);
	private LocationReceiver2 locationReceiver;

	/**
	 * Treats the input as GPS coordinates and returns the Baidu SDK's converted point, using a new
	 * converter on each call.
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
		locationReceiver = new LocationReceiver2(this);
		IntentFilter filter = new IntentFilter("refreshLocation");
		registerReceiver(locationReceiver, filter);
		// The client belongs to the application object and is shared; this activity only starts it
		// here and stops it when leaving.
		locationClient = ((BaseApplication) SelectHospitalActivity.this.getApplication()).locationClient;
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

		// Re-reads the application's cached location on every call and overwrites lastLocation.
		lastLocation = BaseApplication.instance.location;
		// If there is no usable fix and the saved strings are missing or unparseable, these zeros
		// stay, and the method returns the conversion of (0, 0).
		double latitude = 0;
		double longitude = 0;
		if (lastLocation != null) {
			// 61: GPS fix, 161: network fix
			if (61 == lastLocation.getLocType() || 161 == lastLocation.getLocType()) {
				latitude = lastLocation.getLatitude();
				longitude = lastLocation.getLongitude();
			} else {
				// For a fix of any other type, message 0 is sent only on the first call; saved
				// coordinates are still used on every call.
				if (firstLocate) {
					handler.sendEmptyMessage(0);
				}
				try {
					// Longitude is parsed before latitude, so if only latitude fails to parse, the
					// saved longitude is kept and latitude stays 0.
					longitude = Double.parseDouble(PrefsHelper.getInstance("lastLocation").getString(SelectHospitalActivity.this, "longitude"));
					latitude = Double.parseDouble(PrefsHelper.getInstance("lastLocation").getString(SelectHospitalActivity.this, "latitude"));
				} catch (Exception e) {

				}
			}
			// Cleared whenever a location object existed, whatever its fix type.
			firstLocate = false;
		} else {
			// With no cached location at all, the saved coordinates are used, and firstLocate and
			// the handler are left alone.
			try {
				longitude = Double.parseDouble(PrefsHelper.getInstance("lastLocation").getString(
						SelectHospitalActivity.this, "longitude"));
				latitude = Double.parseDouble(PrefsHelper.getInstance("lastLocation").getString(
						SelectHospitalActivity.this, "latitude"));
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
		// Refresh runs with the loading dialog flag off; only the first fetch in populate turns it
		// on.
		LoadingDialog.setShowDialog(false);
		// Task arguments, in order: city id, the constant "2", page number, page size.
		new HospitalFetchTask(this).execute(cityId, "2", String.valueOf(page), String.valueOf(pageSize));
	}

	@Override
	public void onLoadMore() {
		// Example: with 25 hospitals loaded, 25 / 10 + 1 = 3 by integer division, so page 3 is
		// requested.
		page = loadedHospitals.size() / pageSize + 1;
		new LoadMoreHospitalTask(this).execute(cityId, "2", String.valueOf(page), String.valueOf(pageSize));
	}

	public void initData() {
		dbHelper = new ClientDatabaseHelper(this);
		hospitalAdapter = new HospitalAdapter3(this, hospitals);
		cityId = getIntent().getStringExtra("city_id");
		// Replaces a missing or empty extra with "", so the tasks never receive null as the city
		// id.
		if (TextUtils.isEmpty(cityId)) {
			cityId = "";
		}
	}

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		numText = (TextView) findViewById(R.id.num);
		titleText = (TextView) findViewById(R.id.titletext);
		listView = (XListView) findViewById(R.id.listview_hospital);

		listView.setOnItemClickListener(this);
	}

	protected void populate() {
		titleText.setText("选择医院");
		listView.setAdapter(hospitalAdapter);
		listView.setXListViewListener(this);
		// Pull-up loading starts disabled.
		listView.setPullLoadEnable(false);
		LoadingDialog.setShowDialog(true);
		new HospitalFetchTask(this).execute(cityId, "2", String.valueOf(page), String.valueOf(pageSize));
	}

	@Override
	public void onBackPressed() {
		// Setting the field to null makes onDestroy skip a second unregisterReceiver, which would
		// throw IllegalArgumentException for a receiver that is no longer registered.
		locationClient.stop();
		unregisterReceiver(locationReceiver);
		locationReceiver = null;
		super.onBackPressed();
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
    setContentView(R.layout.activity_selecthospital);
	initData();
	initViews();
	populate();
	initLocation();
}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Row 0 is the list header, so hospital i sits at position i + 1, and position size + 1 is
		// the footer, where a tap starts load-more; anything else outside the list is ignored.
		if (position == 0 || position - 1 >= hospitals.size()) {
			if (position - 1 == hospitals.size()) {
				listView.startLoadMore();
			}
			return;
		}
		
		// Status 1 saves the hospital's id and name under the "hospital" preferences and opens
		// SelectRoomActivity with gh "1"; status 0 shows a short toast; any other status does
		// nothing.
		if (1 == this.hospitals.get(position - 1).getStatus())  {
			Intent hospitalIntent = new Intent(SelectHospitalActivity.this, SelectRoomActivity.class);
			hospitalIntent.putExtra("hospital_id", this.hospitalAdapter.getItem(position - 1).getHospitalId() + "");
			hospitalIntent.putExtra("gh", "1");
			PrefsHelper.getInstance("hospital").putString(SelectHospitalActivity.this, "hospital_id",
					this.hospitalAdapter.getItem(position - 1).getHospitalId() + "");
			PrefsHelper.getInstance("hospital").putString(SelectHospitalActivity.this, "hospital_name",
					this.hospitalAdapter.getItem(position - 1).getName());
			startActivity(hospitalIntent);
		} else if (this.hospitals.get(position-1).getStatus() == 0) {
			Toast.makeText(this, "即将开通" , Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Runs only if onBackPressed has not already stopped the client and unregistered the
		// receiver.
		if (locationReceiver != null) {
			locationClient.stop();
			unregisterReceiver(locationReceiver);
			locationReceiver = null;
		}
		super.onDestroy();
	}
}
