/*
 * Shows the departments passed in by the launching intent as a list with a letter indicator.
 * Tapping a department opens the doctor screen, and the home entry opens the hospital screen.
 * onCreate sets the layout, then loadIntentData builds the adapter, then initViews finds the
 * views, and then setupViews attaches the adapter and indicator. That order matters because
 * setupViews uses the adapter and list built earlier. Pull-to-refresh and load-more are both
 * turned off.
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
import com.jq.ralmetia.view.ListViewLetterIndicator;
import com.jq.ralmetia.view.XListView;

import java.util.ArrayList;

public class SuggestRoomActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private RelativeLayout goHomeLayout;
	private ArrayList<Department> departments;
	private XListView listView;
	private ImageView backButton;
	private TextView titleText;

	private DepartmentAdapter roomAdapter = null;

	private String registrationCode;

	private ListViewLetterIndicator letterIndicator;

	/**
	 * The "departments" extra must be a serializable ArrayList of Department. The adapter wraps
	 * this same list, which onItemClick also uses for its bounds check.
	 */
	public void loadIntentData() {
		departments = (ArrayList<Department>) getIntent().getSerializableExtra("departments");
		registrationCode = getIntent().getStringExtra("gh");
		roomAdapter = new DepartmentAdapter(this, departments);
	}

	protected void initViews() {
		goHomeLayout=(RelativeLayout) findViewById(R.id.go_home_doctor);
		titleText = (TextView) findViewById(R.id.titletext);
		listView = (XListView) findViewById(R.id.select_room);
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		listView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
		letterIndicator = (ListViewLetterIndicator) findViewById(R.id.indicator);
	}

	protected void setupViews() {
		goHomeLayout.setOnClickListener(this);
		titleText.setText("推荐科室");
		listView.setAdapter(roomAdapter);
		letterIndicator.setData(listView, departments);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.go_home_doctor:
			Intent intent=new Intent(SuggestRoomActivity.this, HospitalActivity.class);
			// The hospital id is read from the first department in the list and sent as a string
			// extra.
			intent.putExtra("hospitalId", departments.get(0).getHospital().getHospitalId()+"");
			startActivity(intent);
			finish();
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_room);
		loadIntentData();
		initViews();
		setupViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are offset by one: position 0 is ignored and position p maps to adapter item
		// p-1. For example, a tap at position 3 opens doctors for item 2. The upper check drops
		// taps past the last department.
		if (position != 0 && (position - 1) < departments.size()) {
			Intent intent = new Intent(this, DoctorActivity.class);
			intent.putExtra("hospital_id", roomAdapter.getItem(position - 1).getHospital().getHospitalId() + "");
			intent.putExtra("department_id", roomAdapter.getItem(position - 1).getDepartmentId() + "");
			// The "gh" value read in loadIntentData is forwarded unchanged.
			intent.putExtra("gh", registrationCode);
			startActivity(intent);
		}
	}

}
