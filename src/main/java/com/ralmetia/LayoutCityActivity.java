/*
 * Shows three grids of cities (hot, province and district), each backed by its own CityAdapter
 * over its own list. A tap in any grid saves that city's id, name and access URL in the "showCity"
 * preferences, sets RESULT_OK and leaves through onBackPressed. onCreate starts the application's
 * shared LocationClient, builds the views and adapters in initViews, then wires them in
 * setupListeners and registers a receiver for "refreshLocation" broadcasts. onBackPressed stops
 * the client and unregisters that receiver, and onDestroy unregisters it only if that has not
 * happened yet.
 */
package com.ralmetia;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.jq.ralmetia.adapter.CityAdapter;
import com.jq.ralmetia.app.BaseApplication;
import com.jq.ralmetia.bean.City;
import com.jq.ralmetia.bean.CityList;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class LayoutCityActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageView backButton;
	private TextView titleText;

	LoadingDialog loadingDialog;

	GridView hotCityGrid;
	GridView provinceGrid;
	GridView districtGrid;

	CityAdapter provinceAdapter;
	CityAdapter hotCityAdapter;
	CityAdapter districtAdapter;

	private CityList cityList = new CityList();

	List<City> provinceList = new ArrayList<City>();
	List<City> hotCityList = new ArrayList<City>();
	List<City> districtList = new ArrayList<City>();

	// 配置一个变量保存city名称
	String currentCity = "";

	boolean isLocating = true;

	// 定位相关
	private LocationClient locationClient;
	private LayoutCityLocationReceiver locationReceiver;
	BDLocation location;

	/**
	 * 按所有子项高度之和设置GridView的高度
	 */
	public static void setGridViewHeight(GridView gridView) {
		ListAdapter adapter = gridView.getAdapter();
		if (adapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < adapter.getCount(); i++) {
				View listItem = adapter.getView(i, null, gridView);
				// measure(0, 0) passes MeasureSpec.UNSPECIFIED on both axes, so each freshly
				// inflated item (null convertView) reports its natural height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = gridView.getLayoutParams();
			params.height = totalHeight;
			// The height is the plain sum of the item heights plus 5 pixels. For example, three
			// items of 40 px give 125 and an empty adapter gives 5; with a null adapter the layout
			// params are left untouched.
			params.height += 5;
			gridView.setLayoutParams(params);
		}
	}

	private void startLocation() {
		// The client is the one held by BaseApplication, so it is shared across the app; it is
		// started here and stopped only in onBackPressed.
		locationClient = ((BaseApplication) getApplication()).locationClient;
		locationClient.start();
	}

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);

		hotCityGrid = (GridView) findViewById(R.id.gridview_f);
		districtGrid = (GridView) findViewById(R.id.gridview_d);
		provinceGrid = (GridView) findViewById(R.id.gridview_s);

		provinceAdapter = new CityAdapter(this, provinceList);
		hotCityAdapter = new CityAdapter(this, hotCityList);
		districtAdapter = new CityAdapter(this, districtList);
	}

	protected void setupListeners() {

		hotCityGrid.setAdapter(hotCityAdapter);
		provinceGrid.setAdapter(provinceAdapter);
		districtGrid.setAdapter(districtAdapter);

		hotCityGrid.setOnItemClickListener(this);
		districtGrid.setOnItemClickListener(this);
		provinceGrid.setOnItemClickListener(this);

		backButton.setOnClickListener(this);
		titleText.setText("分布的城市");

		// 注册定位广播接收器
		locationReceiver = new LayoutCityLocationReceiver(this);
		// The receiver is built with this activity and hears only broadcasts whose action is
		// exactly "refreshLocation".
		IntentFilter locationFilter = new IntentFilter("refreshLocation");
		registerReceiver(locationReceiver, locationFilter);
	}

	@Override
	public void onBackPressed() {
		// This assumes onCreate has run, since locationClient is set in startLocation. Setting the
		// receiver to null after unregistering tells onDestroy to skip a second unregister, which
		// Android would reject with IllegalArgumentException.
		locationClient.stop();
		unregisterReceiver(locationReceiver);
		locationReceiver = null;
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Covers destruction without a back press, such as rotation or a system finish.
		if (locationReceiver != null) {
			unregisterReceiver(locationReceiver);
			locationReceiver = null;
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
		// Location starts before the layout is inflated, and initViews must precede setupListeners
		// because setupListeners uses the grids and adapters it creates.
		startLocation();
		setContentView(R.layout.activity_layout_city);
		initViews();
		setupListeners();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String cityId = "";
		String cityName = "";
		String accessUrl = "";
		// The tapped grid is found by comparing its adapter with each field, since all three grids
		// share this one listener.
		if (parent.getAdapter().equals(hotCityAdapter)) {
			cityId = hotCityAdapter.getItem(position).getCityId();
			cityName = hotCityAdapter.getItem(position).getCity();
			accessUrl = hotCityAdapter.getItem(position).getAccessUrl();

		} else if (parent.getAdapter().equals(provinceAdapter)) {
			cityId = provinceAdapter.getItem(position).getCityId();
			cityName = provinceAdapter.getItem(position).getCity();
			accessUrl = provinceAdapter.getItem(position).getAccessUrl();
		} else if (parent.getAdapter().equals(districtAdapter)) {
			if (currentCity != null) {
				try {
					cityId = districtAdapter.getItem(position).getCityId();
					cityName = districtAdapter.getItem(position).getCity();
					accessUrl = districtAdapter.getItem(position).getAccessUrl();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(this, "请检查是否禁用了定位功能",
						Toast.LENGTH_LONG).show();
			}
		}

		// Only a non-empty cityId is saved. All three values go to the "showCity" preferences as a
		// set, so the caller reads them together.
		if (!"".equals(cityId) && cityId != null) {

			PrefsHelper.getInstance("showCity").putString(this, "city_id", cityId);
			PrefsHelper.getInstance("showCity").putString(this, "city_name", cityName);
			PrefsHelper.getInstance("showCity").putString(this, "accessUrl", accessUrl);
			setResult(RESULT_OK);

			// setResult comes first so that RESULT_OK is in place when onBackPressed finishes the
			// activity, after it has stopped location and unregistered the receiver.
			onBackPressed();
		}
	}
}
