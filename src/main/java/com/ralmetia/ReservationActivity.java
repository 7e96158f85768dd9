/*
 * Shows the user's appointment registration records and pages through more of them. onCreate binds
 * the views and sets up three lists: a pull-to-load record list, a history list and a
 * suggested-hospital list. It then starts the shared location client and, when a user id is
 * stored, loads page 1 with RegisterRecordLoadTask. Later pages come from
 * RegisterRecordRefreshTask or RegisterRecordMoreTask, with the page number worked out from how
 * many history records are held. Tapping a record opens ReservationDetailsActivity as request 202,
 * and a RESULT_OK from it triggers a fresh reload.
 */
package com.ralmetia;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.jq.ralmetia.adapter.HospitalAdapter3;
import com.jq.ralmetia.adapter.OnMoreClickListener;
import com.jq.ralmetia.adapter.RegisterRecordAdapter;
import com.jq.ralmetia.app.BaseApplication;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.bean.RegisterRecord;
import com.jq.ralmetia.database.ClientDatabaseHelper;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.util.ViewUtils;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.XListView;
import com.jq.ralmetia.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约挂号
 */
public class ReservationActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnMoreClickListener, XListViewListener {
	RegisterRecordAdapter recordAdapter = null;
	LoadingDialog loadingDialog;
	/**
	 * Records per request; every task receives it as a string.
	 */
	int pageSize = 10;
	/**
	 * One-based page number; onRefresh resets it to 1.
	 */
	int pageNo = 1;
	List<RegisterRecord> records = new ArrayList<RegisterRecord>();
	XListView recordList;
	private LinearLayout emptyLayout;
	Handler messageHandler = new ReservationHandler(this);
	/** 返回按钮 */
	private ImageView backButton;
	/** 标题栏中心文本 */
	private TextView titleText;
	/** 预约挂号按钮 */
	private Button reserveButton;

	// ******************************

	/** 本地存储器 */
	ClientDatabaseHelper service;
	private ReservationRefreshReceiver refreshReceiver;
	private LocationClient locationClient;
	/**
	 * 上次当前点击的行号
	 */
	private int selectedIndex = -1;
	/** 当前定位 */
	private BDLocation location;
	/**
	 * Lets message 0 go out only for the first location that is not a usable fix.
	 */
	private boolean firstLocate = true;

	String userId;
	private String bindCardId;
	private String typeCode;

	ListView suggestList;
	List<Hospital> suggestHospitals;
	HospitalAdapter3 suggestAdapter;
	ListView historyList;
	RegisterRecordAdapter historyAdapter;
	List<RegisterRecord> historyRecords;
	/** 更多按钮的上层布局 */
	LinearLayout moreLayout;
	ScrollView scrollView;
	LinearLayout upExpandLayout;

	/**
	 * 坐标转换
	 * 
	 * @param ll
	 * @return
	 */
	LatLng convertCoordinate(LatLng ll) {
		// 坐标转换
		CoordinateConverter converter = new CoordinateConverter();
		// Baidu's CoordinateConverter takes the point as a GPS (WGS-84) coordinate and returns it
		// in Baidu's own map coordinate system.
		converter.from(CoordType.GPS);
		converter.coord(ll);
		return converter.convert();
	}

	private void initLocation() {
		this.refreshReceiver = new ReservationRefreshReceiver(this);
		IntentFilter filter = new IntentFilter(
				"refreshLocation");
		// The receiver registered here and the client started below are released in onDestroy.
		this.registerReceiver(refreshReceiver, filter);
		// The location client belongs to the application object; this activity only starts it
		// here.
		this.locationClient = ((BaseApplication) getApplication()).locationClient;
		this.locationClient.start();
	}

	/**
	 * 读取当前系统经纬度位置
	 * 
	 * @return 经纬度
	 */
	final LatLng getCurrentLatLng() {
		// Both coordinates start at 0 and are only replaced by a usable fix or by parsed saved
		// values.
		double latitude = 0d;
		double longitude = 0d;
		/** 从百度SDK定位获取经纬度 */
		location = BaseApplication.instance.location;
		if (location != null) {
			// Only location types 61 and 161 are taken as a usable fix; any other type falls back
			// to the coordinates saved under "lastLocation".
			if (location.getLocType() == 61 || location.getLocType() == 161) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
			} else {
				if (firstLocate) {
					messageHandler.sendEmptyMessage(0);
				}
				// A missing or unparseable saved value is swallowed, so any coordinate not parsed
				// stays 0; with nothing saved, the result is the conversion of (0, 0).
				try {
					longitude = Double.parseDouble(PrefsHelper
							.getInstance("lastLocation").getString(
									this, "longitude"));
					latitude = Double.parseDouble(PrefsHelper
							.getInstance("lastLocation").getString(
									this, "latitude"));
				} catch (Exception e) {
				}
			}
			// Any non-null location clears the flag, whether or not its fix was usable.
			firstLocate = false;
		} else {
			/** 从偏好中取上一次保存的经纬度 */
			try {
				longitude = Double.parseDouble(PrefsHelper.getInstance(
						"lastLocation").getString(this,"longitude"));
				latitude = Double.parseDouble(PrefsHelper.getInstance(
						"lastLocation").getString(this,"latitude"));
			} catch (Exception e) {
			}
		}
		return convertCoordinate(new LatLng(latitude, longitude));
	}

	@Override
	public void onRefresh() {
		// A refresh always starts over at page 1, shows the loading dialog and turns pull-up
		// loading off.
		pageNo = 1;
		if (!"".equals(userId)) {
			LoadingDialog.show(false);
			recordList.setPullLoadEnable(false);
			RegisterRecordLoadTask recordLoadTask = new RegisterRecordLoadTask(
					this);
			recordLoadTask.execute(userId, "", "1", pageSize+"", pageNo+"");// 1是首次加载
		} else {
			messageHandler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onLoadMore() {
		// The next page is derived from the records already held in historyRecords. 10 records with
		// pageSize 10 give page 2, and 15 records also give page 2, so a partial page is requested
		// again.
		pageNo = historyRecords.size() / pageSize + 1;
		if (!"".equals(userId)) {
			RegisterRecordRefreshTask task = new RegisterRecordRefreshTask(this);
			task.execute(userId, "", "2", pageSize+"", pageNo+"");// 2是刷新
		} else {
			messageHandler.sendEmptyMessage(1);
		}
	}

	protected void bindViews() {
		titleText = (TextView) findViewById(R.id.titletext);
		backButton = (ImageView) findViewById(R.id.btn_back);
		reserveButton = (Button) findViewById(R.id.guahao_button);
		recordList = (XListView) findViewById(R.id.reser_lv);
		emptyLayout = (LinearLayout) findViewById(R.id.go_reser);
		historyList = (ListView) findViewById(R.id.history_ls);
		suggestList = (ListView) findViewById(R.id.suggest_hospital);
		moreLayout = (LinearLayout) findViewById(R.id.more);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		upExpandLayout = (LinearLayout) findViewById(R.id.up_expand);
	}

	/**
	 * Both record adapters get this activity as their third argument, the OnMoreClickListener it
	 * implements.
	 */
	protected void initData() {
		// 标题
		titleText.setText("我的预约挂号");
		// 设置选择监听器
		backButton.setOnClickListener(this);
		reserveButton.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		upExpandLayout.setOnClickListener(this);

		service = new ClientDatabaseHelper(this);
		// 配置预约记录列表
		recordAdapter = new RegisterRecordAdapter(this, records, this);
		// While records is empty, the list view shows emptyLayout in its place.
		recordList.setEmptyView(emptyLayout);
		recordList.setAdapter(recordAdapter);
		recordList.setOnItemClickListener(this);
		recordList.setXListViewListener(this);
		// Pull-up loading starts off; onMoreClick turns it on and onRefresh turns it off again.
		recordList.setPullLoadEnable(false);

		suggestHospitals = new ArrayList<Hospital>();
		suggestAdapter = new HospitalAdapter3(this, suggestHospitals);
		suggestList.setAdapter(suggestAdapter);
		suggestList.setOnItemClickListener(this);

		historyRecords = new ArrayList<RegisterRecord>();
		historyAdapter = new RegisterRecordAdapter(this, historyRecords, this);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(this);
		// 读取本地user信息
		userId = PrefsHelper.getInstance("user").getString(this, "userId");
		bindCardId = "";
		typeCode = "3";
	}

	@Override
	public void onMoreClick() {
		// Unlike the "more" button, this does not recompute pageNo, so it requests whatever page
		// the last refresh or load left set.
		LoadingDialog.show(true);
		recordList.setPullLoadEnable(true);
		RegisterRecordRefreshTask recordLoadTask = new RegisterRecordRefreshTask(this);
		recordLoadTask.execute(userId, "", "2", pageSize+"", pageNo+"");// 2是更多
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK is handled; any other result code leaves the screen as it is.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case 201:
				userId = PrefsHelper.getInstance("user").getString(this,
						"userId");
				if (!"".equals(userId)) {
					onRefresh();
				} else {
					// With no user id after request 201, the "user" key of the "user" preferences
					// decides: "1" finishes the activity, any other value sends message 1.
					String isFromFirstPage = PrefsHelper.getInstance("user").getString(this,
							"user");
					if (!"1".equals(isFromFirstPage)) {
						messageHandler.sendEmptyMessage(1);
					} else {
						this.finish();
					}
				}
				break;
			// 从预约详情返回
			case 202:
				userId = PrefsHelper.getInstance("user").getString(this,
						"userId");
				onRefresh();
				break;

			default:
				// A RESULT_OK for any request code other than 201 and 202 finishes the activity.
				this.finish();
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The back button routes here too.
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.btn_back:
			onBackPressed();
			break;
		// 预约挂号按钮，到选择医院页面
		case R.id.guahao_button:
			 // Opens hospital selection with the city_id saved in the "showCity" preferences.
			 Intent intent = new Intent(this, SelectHospitalActivity.class);
			intent.putExtra("city_id",
					PrefsHelper.getInstance("showCity").getString(this,"city_id"));
			startActivity(intent);
			break;
		// 点击更多按钮，加载更多记录
		case R.id.more:
			// Same formula as onLoadMore: 20 held records with pageSize 10 ask for page 3.
			pageNo = historyRecords.size()/pageSize +1;
			RegisterRecordMoreTask task = new RegisterRecordMoreTask(this);
			task.execute(userId, "", "2", pageSize+"", pageNo+"");// 2是更多
			break;
		// 收起记录列表，只显示一条记录
		case R.id.up_expand:
			// Requires at least one history record, since get(0) on an empty list throws; the list
			// keeps only its first entry, and the "more" row comes back.
			RegisterRecord rd = historyRecords.get(0);
			historyRecords.clear();
			historyRecords.add(rd);
			historyAdapter.notifyDataSetChanged();
			ViewUtils.updateListHeight(historyList);
			upExpandLayout.setVisibility(View.GONE);
			moreLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservation_reg);

		// Views must be bound before initData attaches listeners and adapters, and initLocation
		// runs after both.
		bindViews();
		initData();
		initLocation();

		// userId is read again here; when one is stored, page 1 is requested with the loading
		// dialog shown, and otherwise only message 1 is sent.
		userId = PrefsHelper.getInstance("user").getString(this, "userId");
		if (!"".equals(userId)) {
			LoadingDialog.show(true);
			RegisterRecordLoadTask recordLoadTask = new RegisterRecordLoadTask(
					this);
			recordLoadTask.execute(userId, "", "1", pageSize+"", pageNo+"");// 1是首次加载
		} else {
			messageHandler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The three lists share this handler, so the adapter of the tapped list picks the branch.
		if (parent.getAdapter() == suggestAdapter) {
			// Status 1 opens room selection and stores the hospital id and name in the "hospital"
			// preferences, status 0 shows a toast, and any other status does nothing.
			if (1 == suggestAdapter.getItem(position).getStatus()) {
				Intent intent = new Intent(this, SelectRoomActivity.class);
				intent.putExtra("hospital_id", "" + suggestAdapter.getItem(position).getHospitalId());
				intent.putExtra("gh", "1");
				PrefsHelper.getInstance("hospital").putString(this,
						"hospital_id", "" + suggestAdapter.getItem(position).getHospitalId());
				PrefsHelper.getInstance("hospital").putString(this,
						"hospital_name", suggestAdapter.getItem(position).getName());
				startActivity(intent);
			} else if (suggestAdapter.getItem(position).getStatus() == 0) {
				Toast.makeText(this, "即将开通", Toast.LENGTH_SHORT).show();
			}
		} else if (parent.getAdapter() == historyAdapter) {
			// The history list is a plain ListView, so position indexes historyRecords directly.
			selectedIndex = position;
			Intent intent = new Intent(this, ReservationDetailsActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("RegisterRecord", historyRecords.get(selectedIndex));
			intent.putExtra("p", "1");
			intent.putExtras(b);
			startActivityForResult(intent, 202);
		} else {
			// Positions in the record list are offset by one. With 3 records, positions 1 to 3
			// open details for records 0 to 2. Position 4 gives selectedIndex 3, equal to the
			// size, and starts loading more. Position 0 does nothing.
			selectedIndex = position - 1;
			if (position != 0 && selectedIndex < records.size()) {
				Intent intent = new Intent(this,
						ReservationDetailsActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("RegisterRecord", records.get(selectedIndex));
				intent.putExtra("p", "1");
				intent.putExtras(b);
				startActivityForResult(intent, 202);
			} else if (selectedIndex == records.size()) {
				// 点击列表底部时加载更多
				recordList.startLoadMore();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The client is stopped and the receiver unregistered before super.onDestroy, matching the
		// start and registration made in initLocation.
		locationClient.stop();
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

}
