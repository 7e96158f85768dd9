/*
 * Lists the departments of one hospital and opens the doctor list for a tapped department.
 * onCreate reads the hospital id and "gh" flag from the intent, finds the views, then binds the
 * adapter and letter indicator to the same departments list and loads page 1 through onRefresh.
 * Load-more requests the next page based on how many departments are already shown. Tapping a
 * department saves its ids and name as JSON in preferences before starting DoctorActivity, and the
 * go-home row opens HospitalActivity and closes this screen.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jq.ralmetia.adapter.DepartmentAdapter;
import com.jq.ralmetia.bean.Department;
import com.jq.ralmetia.database.ClientDatabaseHelper;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.ListViewLetterIndicator;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.XListView;
import com.jq.ralmetia.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectRoomActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener {
	XListView listView;
	private ImageView backButton;
	private TextView titleText;
	LoadingDialog loadingDialog;
	private ClientDatabaseHelper dbHelper = null;
	List<Department> departments = new ArrayList<Department>();
	DepartmentAdapter roomAdapter = null;
	/**
	 * The default "-1" is overwritten in initData by the "hospital_id" extra, which can set it to
	 * null.
	 */
	private String hospitalId = "-1";
	/**
	 * With 200 per page, load-more is reached only after a full page of 200 departments.
	 */
	int pageSize = 200;// 页大小
	private int page = 1;
	/**
	 * Replaced in initData by the "gh" extra; SelectHospitalCityIdActivity sends no "gh", so
	 * coming from there it becomes null.
	 */
	private String ghFlag = "1";
	private RelativeLayout goHomeLayout;
	
    ListViewLetterIndicator letterIndicator;

	@Override
	public void onRefresh() {
		page = 1;
		new LoadDepartmentsTask2(this).execute(hospitalId, String.valueOf(page), String.valueOf(pageSize), ghFlag);
	}

	@Override
	public void onLoadMore() {
		// Derived from the displayed list itself; for example, 200 departments give 200 / 200 + 1
		// = page 2.
		page = departments.size() / pageSize + 1;
		new LoadMoreDepartmentsTask(this).execute(hospitalId, String.valueOf(page), String.valueOf(pageSize), ghFlag);
	}

	public void initData() {
		hospitalId = getIntent().getStringExtra("hospital_id");
		dbHelper = new ClientDatabaseHelper(this);
		roomAdapter = new DepartmentAdapter(this, departments);
		ghFlag = getIntent().getStringExtra("gh");
	}

	protected void initViews() {
		goHomeLayout = (RelativeLayout) findViewById(R.id.go_home_doctor);
		titleText = (TextView) findViewById(R.id.titletext);
		listView = (XListView) findViewById(R.id.select_room);
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		listView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
		letterIndicator = (ListViewLetterIndicator) findViewById(R.id.indicator);
	}

	protected void populate() {
		goHomeLayout.setOnClickListener(this);
		titleText.setText("选择科室");
		listView.setAdapter(roomAdapter);
		// The indicator receives the same list object the adapter shows, so it sees every
		// department the tasks add.
		letterIndicator.setData(listView, departments);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);
		LoadingDialog.setShowDialog(true);
		// The first load goes through onRefresh, so it always requests page 1, and the dialog flag
		// is on.
		onRefresh();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.go_home_doctor:
			Intent homeIntent = new Intent(this, HospitalActivity.class);
			// This screen sends the id under "hospitalId", not "hospital_id", then finishes so it
			// is dropped from the back stack.
			homeIntent.putExtra("hospitalId", hospitalId + "");
			startActivity(homeIntent);
			finish();
			break;
		}
	}

	@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_room);
	initData();
	initViews();
	populate();
}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Row 0 is the header; the row after the last department starts load-more, and other
		// positions outside the list are ignored.
		if (position == 0 || position - 1 >= departments.size()) {
			if (position - 1 == departments.size()) {
				listView.startLoadMore();
			}
			return;
		}
		Intent roomIntent = new Intent(this, DoctorActivity.class);
		roomIntent.putExtra("hospital_id", hospitalId + "");
		roomIntent.putExtra("gh", ghFlag);
		roomIntent.putExtra("department_id", roomAdapter.getItem(position - 1).getDepartmentId() + "");
		// Stores hospital id, department id and department name as one JSON string under
		// "room_id"; if building it fails, the error is only printed and DoctorActivity still
		// opens.
		JSONObject js = new JSONObject();
		try {
			js.put("hospital_id", hospitalId);
			js.put("department_id", roomAdapter.getItem(position - 1).getDepartmentId());
			js.put("department_name", roomAdapter.getItem(position - 1).getName());
			PrefsHelper.getInstance("room").putString(this, "room_id", js.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		startActivity(roomIntent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
