/*
 * Lists the hospitals a user follows and keeps the location service running while the fragment
 * lives. onCreateView binds the adapter to attentionList, registers a receiver for the
 * "refreshLocation" action and starts the application's LocationClient; onDestroy stops both. Each
 * onResume reads the user id again and reloads page 1, and load-more asks for the next page based
 * on the rows held. getCurrentLocation turns the app's latest fix, or a saved last position, into
 * a converted LatLng. Opening a hospital uses request code 1, and result code 2 removes that row.
 */
package com.ralmetia;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.jq.ralmetia.adapter.HospitalAdapter2;
import com.jq.ralmetia.app.BaseApplication;
import com.jq.ralmetia.bean.UserAttention;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.XListView;
import com.jq.ralmetia.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *     主要功能：我的关注
 */
public class AttentionHospital extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener{
	
	private LocationClient locationClient;	
	
	/**
	 * Gets an empty message 0 from getCurrentLocation, at most once while firstLocation holds.
	 */
	Handler handler = new LocationHandler2(this);
	/**
	 * Stays true until getCurrentLocation sees a non-null fix, good or not.
	 */
	private boolean firstLocation = true;
	private AttentionHospitalReceiver locationReceiver;
	BDLocation location;
	
	TextView countText;
	XListView listView;
	LinearLayout yesGzLayout;
	
	/**
	 * Index in attentionList of the hospital last opened; onActivityResult removes the row at this
	 * index.
	 */
	private int selectedPosition;
	
	private String userId;
	private String type;
	
	HospitalAdapter2 adapter = null;
	
	List<UserAttention> attentionList = new ArrayList<UserAttention>();
	
	int pageSize = 10;
	private int pageNumber = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.attention_hospital, container,false);
		
		//关注数目
		countText=(TextView)view.findViewById(R.id.num);
		listView=(XListView)view.findViewById(R.id.select_hospital);
		yesGzLayout=(LinearLayout) view.findViewById(R.id.yes_gz);
		
		listView.setOnItemClickListener(this);
		
		adapter = new HospitalAdapter2(this.getActivity(),attentionList);
		
		listView.setAdapter(adapter);

		userId = PrefsHelper.getInstance("user").getString(this.getActivity(), "userId");
		
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);
		
		type = "2";

		// 启动定位服务 开始
		this.registerLocationReceiver();
		// 启动定位服务 完毕
				
		return view;
	}
	
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Converts a raw GPS coordinate to Baidu coordinates, using a new converter on each call.
	 */
	final LatLng convertCoordinate(LatLng loc) {
		// 将GPS设备采集的原始GPS坐标转换成百度坐标
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordType.GPS);
		// 待转换坐标
		converter.coord(loc);
		LatLng desLatLng = converter.convert();
		return desLatLng;
	}
		
	
	private void registerLocationReceiver() {
		locationReceiver = new AttentionHospitalReceiver(this);
		IntentFilter filter = new IntentFilter("refreshLocation");
		this.getActivity().registerReceiver(locationReceiver, filter);
		// The client is the one held by the application, so the stop in onDestroy acts on that
		// shared instance.
		locationClient = ((BaseApplication)(this.getActivity().getApplication())).locationClient;
		locationClient.start();
	}
	
    final LatLng getCurrentLocation() {
    	location = BaseApplication.instance.location;
    	double tempLatitude = 0.0;
    	double tempLongitude = 0.0;
    	
    	if (location != null) {
			// Only fixes of type 61 or 161 are used directly; any other type falls back to the
			// saved last position.
			if (location.getLocType() == 61 || location.getLocType() == 161) {
				tempLatitude = location.getLatitude();
				tempLongitude = location.getLongitude();
				
			} else {
				if (firstLocation) {
					handler.sendEmptyMessage(0);
				}
				
				// A missing or unparsable saved value is swallowed and leaves that coordinate at
				// 0.0; if longitude parses but latitude fails, only longitude keeps its saved
				// value.
				try {
					tempLongitude = Double.parseDouble(PrefsHelper.getInstance("lastLocation")
							.getString(this.getActivity(), "longitude"));
					tempLatitude = Double.parseDouble(PrefsHelper.getInstance("lastLocation")
							.getString(this.getActivity(), "latitude"));
				} catch (Exception e) {

				}
			}
			firstLocation = false;
		} else {
			try {
				tempLongitude = Double.parseDouble(PrefsHelper.getInstance(
						"lastLocation").getString(this.getActivity(), "longitude"));
				tempLatitude = Double.parseDouble(PrefsHelper.getInstance("lastLocation")
						.getString(this.getActivity(), "latitude"));
			} catch (Exception e) {

			}
		}
    	// If nothing was found, (0.0, 0.0) is what gets converted.
    	return this.convertCoordinate(new LatLng(tempLatitude, tempLongitude));
    }

	@Override
	public void onRefresh() {
		pageNumber = 1;
		
		String texts[] = new String[4];
		texts[0] = userId;
		texts[1] = type;
		texts[2] = "" + pageSize;
		texts[3] = "" + pageNumber;
		
		// The first load comes through onResume, since onCreateView starts no request.
		if (!"".equals(userId)) {
			AttentionHospitalTask task = new AttentionHospitalTask(this);
			task.execute(texts);
		} else {
			Toast.makeText(this.getActivity(), "", Toast.LENGTH_LONG).show();
			listView.stopRefresh();
		}
	}

	@Override
	public void onLoadMore() {
		// Same paging rule as the doctor list: 10 rows held with pageSize 10 asks for page 2.
		pageNumber = attentionList.size() / pageSize + 1;
		
		String texts[] = new String[4];
		texts[0] = userId;
		texts[1] = type;
		texts[2] = "" + pageSize;
		texts[3] = "" + pageNumber;
		
		if (!"".equals(userId)) {
			LoadAttentionTask task2 = new LoadAttentionTask(this);
			task2.execute(texts);
		} else {
			Toast.makeText(this.getActivity(), "", Toast.LENGTH_LONG).show();
			listView.stopRefresh();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 with result code 2 removes the stored row; other results leave the list
		// as it is.
		if (requestCode == 1 && resultCode == 2) {
    		attentionList.remove(selectedPosition);
    		adapter.notifyDataSetChanged();
    	} 
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(position != 0 && ( position - 1 < attentionList.size()) ) {
			Intent intent = new Intent(this.getActivity(),HospitalActivity.class);
			// The hospital is looked up through the adapter at the shifted index and its id is
			// sent as a string.
			intent.putExtra("hospitalId", ""+ adapter.getItem(position - 1).getHospital().getHospitalId());
			startActivityForResult(intent, 1);
			selectedPosition = position - 1;
		} else if (position - 1 == attentionList.size()) {
			listView.startLoadMore();
		}
    }
	
	@Override
	public void onDestroy() {
		// Undoes registerLocationReceiver: stops the client, then unregisters the receiver before
		// the fragment goes.
		locationClient.stop();
		this.getActivity().unregisterReceiver(locationReceiver);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads page 1 on every resume while logged in, including the return from a hospital
		// screen after onActivityResult has run.
		userId = PrefsHelper.getInstance("user").getString(this.getActivity(), "userId");
		if (!"".equals(userId)) {
			this.onRefresh();
		}
	}
}
