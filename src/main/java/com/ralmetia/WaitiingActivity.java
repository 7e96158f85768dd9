/*
 * Shows the signed-in patient's place in a hospital queue. The patient picks a hospital, and that
 * hospital's waiting numbers are loaded and listed. onCreate runs initViews, initData and
 * initLayoutAdder in that order. initData reads the user fields from the "user" preferences and
 * the hospital from intent extras, then branches. With no user id it sends message 1 to the
 * handler. With a user id but no card id it shows the empty view and an auth hint. Otherwise it
 * either seeds the hospital list with the hospital given in the intent or starts
 * LoadHospitalsTask. onActivityResult for request 201 repeats these checks with freshly read
 * preferences.
 */
package com.ralmetia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.jq.ralmetia.adapter.HospitalAdapter;
import com.jq.ralmetia.adapter.HospitalWaitAdapter;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.bean.HospitalWaitNum;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.AuthHintView;
import com.jq.ralmetia.view.LayoutAdder;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WaitiingActivity extends BaseActivity implements View.OnClickListener {

	TextView waitingNumText;
	private TextView userNameText;
	TextView doctorNameText;
	TextView timeText;
	TextView roomNameText;
	TextView roomAddressText;

	TextView emptyText;
	LinearLayout emptyLayout;
	LinearLayout contentLayout;

	private LinearLayout outerLayout;
	private LinearLayout innerLayout;
	LayoutAdder layoutAdder;

	private String hospitalName;
	private int hospitalId;

	Spinner hospitalSpinner;

	private ImageView backButton;
	private TextView titleText;
	private ImageView refreshButton;
	private TextView userAgeText;
	private Spinner waitNumSpinner;

	protected ProgressBar refreshProgress;
	TextView refreshingText;
	LinearLayout aboutTimeLayout;
	LinearLayout moreLayout;

	HospitalAdapter hospitalAdapter = null;
	HospitalWaitAdapter waitNumAdapter;
	List<Hospital> hospitals = new ArrayList<Hospital>();
	private HashMap<String, Integer> hospitalIdIndex = new HashMap<String, Integer>();
	/**
	 * -1 means no hospital is selected; the refresh click checks the range before using it as an
	 * index into hospitals.
	 */
	int selectedIndex = -1;

	String userId;
	String cardId;
	private String patientName;
	private String age;

	int currentIndex = 0;
	private int pageOffset = 0;
	private String searchText = "";
	private String extraText;
	private String pageNumber;
	private String pageSize;
	private String pageType;

	/**
	 * Cleared to 0 at the start of onDestroy, before super runs, so that objects holding this
	 * activity can see it is being destroyed.
	 */
	int aliveFlag = 1;
	private String bindFlag;

	String cityId;

	List<HospitalWaitNum> waitNums = new ArrayList<HospitalWaitNum>();
	boolean loaded = false;

	Handler handler = new WaitHandler(this);
	AuthHintView authHintView;
	LoadingDialog loadingView;

	/**
	 * Needs the inner and outer layouts from activity_mine_waiting. Because it runs after
	 * initData, layoutAdder is null during initData; onActivityResult later calls
	 * layoutAdder.start.
	 */
	private void initLayoutAdder() {
		outerLayout = (LinearLayout) findViewById(R.id.outner);
		innerLayout = (LinearLayout) findViewById(R.id.inner);
		layoutAdder = new LayoutAdder(innerLayout, outerLayout, this);
		layoutAdder.setListener(new WaitingActionHandler(this));

	}

	protected void initViews() {
		timeText = (TextView) findViewById(R.id.time);
		userNameText = (TextView) findViewById(R.id.userName);
		userAgeText = (TextView) findViewById(R.id.userAge);
		doctorNameText = (TextView) findViewById(R.id.doctorName);
		roomNameText = (TextView) findViewById(R.id.roomName);
		roomAddressText = (TextView) findViewById(R.id.roomAdr);

		hospitalSpinner = (Spinner) findViewById(R.id.spinner);
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		refreshButton = (ImageView) findViewById(R.id.refresh_image);
		waitingNumText = (TextView) findViewById(R.id.waiting_num);
		refreshProgress = (ProgressBar) findViewById(R.id.refresh_progressbar);
		refreshingText = (TextView) findViewById(R.id.refreshing_text);
		aboutTimeLayout = (LinearLayout) findViewById(R.id.about_time);

		contentLayout = (LinearLayout) findViewById(R.id.content);
		emptyText = (TextView) findViewById(R.id.empty);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_ll);

		waitNumSpinner = (Spinner) findViewById(R.id.waitNumsSpinner);
		moreLayout = (LinearLayout) findViewById(R.id.more);

	}

	protected void initData() {
		pageSize = "10";

		bindFlag = PrefsHelper.getInstance("user").getValue(this, "bindFlag");
		
		userId = PrefsHelper.getInstance("user").getValue(this, "userId");
		cardId = PrefsHelper.getInstance("user").getValue(this, "cardId");
		patientName = PrefsHelper.getInstance("user").getValue(this, "patientName");
		age = PrefsHelper.getInstance("user").getValue(this, "age");
		// -1 means no hospital was passed; any other id limits the screen to that single hospital.
		hospitalId = getIntent().getIntExtra("hospitalId", -1);
		hospitalName = getIntent().getStringExtra("hospitalName");
		cityId = getIntent().getStringExtra("city_id");
		authHintView = new AuthHintView(this);
		extraText = "";
		pageNumber = "1";
		pageType = "3";

		titleText.setText("我的排队候诊");

		// 重用控件的初始化
		userNameText.setText(patientName);
		userAgeText.setText(age);
		backButton.setOnClickListener(this);
		moreLayout.setOnClickListener(this);

		refreshButton.setOnClickListener(this);

		hospitalSpinner.setOnItemSelectedListener(new WaitingSpinnerSelectListener(
				this));
		hospitalAdapter = new HospitalAdapter(this, hospitals);
		hospitalSpinner.setAdapter(hospitalAdapter);

		waitNumAdapter = new HospitalWaitAdapter(this, waitNums);
		waitNumSpinner.setOnItemSelectedListener(new WaitingSpinnerItemListener(
				this));
		waitNumSpinner.setAdapter(waitNumAdapter);
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(cardId)) {
			if (TextUtils.isEmpty(userId)) {
				// A missing user id is not handled here; it is posted to the handler as message 1.
				handler.sendEmptyMessage(1);
			} else if (!TextUtils.isEmpty(userId) && TextUtils.isEmpty(cardId)) {
				// This branch leaves the hospital spinner empty and unclickable and shows only the
				// empty view with the auth hint.
				emptyText.setHint("为防止您的隐私泄露，请先进行准实名认证!");
				contentLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				hospitalSpinner.setClickable(false);
				authHintView.show();
			}
		} else {
			LoadingDialog.setEnabled(true);
			if (-1 != hospitalId) {
				// With a fixed hospital the spinner is locked, and the list holds just that entry.
				// The adapter is notified because it was built over this same hospitals list.
				hospitalSpinner.setClickable(false);
				Hospital hospital = new Hospital();
				hospital.setName(hospitalName);
				hospital.setHospitalId(hospitalId);
				hospitals.clear();
				hospitals.add(0, hospital);
				hospitalAdapter.notifyDataSetChanged();
			} else {
				LoadHospitalsTask loadHospitalsTask = new LoadHospitalsTask(this);
				loadHospitalsTask.execute(cityId, "2", "1", "10");
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 201 is handled. RESULT_OK rereads the user fields from preferences, and any
		// other result closes the screen.
		if (requestCode == 201) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				userId = PrefsHelper.getInstance("user").getValue(this, "userId");
				patientName = PrefsHelper.getInstance("user").getValue(this, "patientName");
				age = PrefsHelper.getInstance("user").getValue(this, "age");
				cardId = PrefsHelper.getInstance("user").getValue(this, "cardId");
				if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(cardId)) {
					if (TextUtils.isEmpty(userId)) {
						// A user id that is still missing after returning closes the screen rather
						// than sending message 1 as initData does.
						finish();
					} else if (!TextUtils.isEmpty(userId)
							&& TextUtils.isEmpty(cardId)) {
						
						((TextView)findViewById(R.id.empty)).setHint("为防止您的隐私泄露，请先进行准实名认证!");
						contentLayout.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
						hospitalSpinner.setClickable(false);
					}
				}else {
					
					userNameText.setText(patientName);
					userAgeText.setText(age);
					LoadingDialog.setEnabled(true);
					if (-1 != hospitalId) {
						// 如果能取到医院id 直接显示排队信息
						hospitalSpinner.setClickable(false);
						Hospital hospital = new Hospital();
						hospital.setName(hospitalName);
						hospital.setHospitalId(hospitalId);
						hospitals.clear();
						hospitals.add(0, hospital);
						hospitalAdapter.notifyDataSetChanged();
					} else {
						// Without a hospital id this path calls layoutAdder.start() instead of
						// starting LoadHospitalsTask as initData does.
						layoutAdder.start();
					}
				}

				break;

			default:
				finish();
				break;
			}

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.guahao_button:
			startActivity(new Intent(this, SelectHospitalActivity.class));
			finish();
			break;
		case R.id.refresh_image:
			// Waiting numbers are reloaded only when selectedIndex points into hospitals; that
			// hospital's id is passed as a string.
			if (selectedIndex >= 0 && selectedIndex < hospitals.size()) {
				new LoadWaitNumTask(this).execute(new String[]{hospitals.get(selectedIndex).getHospitalId() + ""});
			}
			break;
		case R.id.more: {
			// The "more" row opens the waiting-number spinner's context menu instead of its
			// drop-down.
			waitNumSpinner.showContextMenu();
			break;
		}
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_waiting);
		initViews();
		initData();
		initLayoutAdder();

	}

	@Override
	protected void onDestroy() {
		aliveFlag = 0;
		super.onDestroy();
	}

}
