/*
 * Shows a registration order passed in as an OrderBean extra, lets the user pick one of two
 * payment options and, when the hospital supports it, a time period, then submits it through
 * OrderInfoTask. onCreate runs readIntent, initViews and initData in that order, because initData
 * reads both orderBean and the view fields. The shared fields userId, infoComplete and
 * timesSelected gate the submit button. They are filled from the "user" preferences in initData,
 * onActivityResult and onResume. Login and profile screens are both started with request code 201,
 * so their results come back through the same branch.
 */
package com.ralmetia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.bean.DoctorTimes.RegDoctorTimesEntity;
import com.jq.ralmetia.bean.OrderBean;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.ActionSheet;
import com.jq.ralmetia.view.ActionSheetListener;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.ToastDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoActivity extends FragmentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, ActionSheetListener {

	LoadingDialog loadingDialog;

	ToastDialog tipDialog;

	private ImageView backButton;
	private TextView peopleText;
	private TextView ageText;
	private TextView hospitalNameText;
	private TextView roomText;
	private TextView nameText;
	private TextView timeText;
	private TextView typeText;
	private TextView moneyText;
	private Button submitButton;
	private RadioButton dyyzfRadio;
	private RadioButton ylzfRadio;
	private LinearLayout ghLayout;
	private LinearLayout goylLayout;
	private LinearLayout perfectLayout;
	private TextView perfectTipText;
	private Button perfectButton;

	TextView timesText;

	private View timesDialogView;

	private Dialog timesDialog;

	private ListView hospitalListView;

	/**
	 * Replaced in readIntent by the intent's "OrderBean" extra, which is null if the extra is
	 * absent; onResume checks it for null before writing to it.
	 */
	OrderBean orderBean = new OrderBean();

	ArrayAdapter timesAdapter;

	private String userId = "";
	private String cardId = "";
	/**
	 * Starts true. onResume can only set it to false, while a 201 result with RESULT_OK sets it
	 * either way: it is true only when patientName and cardId are both non-empty.
	 */
	private boolean infoComplete = true;

	/**
	 * Backing list of timesAdapter; because the adapter holds this same list, a position from the
	 * dialog's ListView indexes it directly in onItemClick.
	 */
	List<RegDoctorTimesEntity> doctorTimes;

	protected void initViews() {

		backButton = (ImageView) findViewById(R.id.my_bztb);

		peopleText = (TextView) findViewById(R.id.people);
		ageText = (TextView) findViewById(R.id.age);
		hospitalNameText = (TextView) findViewById(R.id.hospital_name);
		roomText = (TextView) findViewById(R.id.room);
		nameText = (TextView) findViewById(R.id.name);
		timeText = (TextView) findViewById(R.id.time);
		typeText = (TextView) findViewById(R.id.type);
		moneyText = (TextView) findViewById(R.id.money);
		submitButton = (Button) findViewById(R.id.submit);
		dyyzfRadio = (RadioButton) findViewById(R.id.dyyzf);
		ylzfRadio = (RadioButton) findViewById(R.id.ylzf);

		ghLayout = (LinearLayout) findViewById(R.id.goh);
		goylLayout = (LinearLayout) findViewById(R.id.goyl);
		perfectLayout = (LinearLayout) findViewById(R.id.perfect_layout);
		perfectTipText = (TextView) findViewById(R.id.perfect_tip);
		perfectButton = (Button) findViewById(R.id.perfect);

		timesText = (TextView) findViewById(R.id.times);

		// Inflated with no parent; the ListView is looked up inside this view rather than in the
		// activity layout because it is shown in timesDialog, not on the page.
		timesDialogView = View.inflate(this, R.layout.mypay_hospital_dialog,
				null);
		hospitalListView = (ListView) timesDialogView
				.findViewById(R.id.select_hospital);

	}

	/**
	 * ActionSheet callbacks; both bodies are empty, so selecting or dismissing a sheet has no
	 * effect here.
	 */
	@Override
	public void onItemClicked(ActionSheet actionSheet, int index) {

	}

	@Override
	public void onDismissed(ActionSheet actionSheet, boolean cancel) {
		// 取消

	}

	@SuppressWarnings("unchecked")
	protected void initData() {

		userId = PrefsHelper.getInstance("user").getString(OrderInfoActivity.this, "userId");
		peopleText.setText(orderBean.getPeople());
		ageText.setText(orderBean.getAge());
		hospitalNameText.setText(orderBean.getHospital());
		roomText.setText(orderBean.getRoom());
		nameText.setText(orderBean.getName());
		timeText.setText(orderBean.getTime());
		typeText.setText(orderBean.getType());
		// Wraps the amount as text, e.g. a money value of 12 shows as "¥12元".
		moneyText.setText("¥" + orderBean.getMoney() + "元");
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		ghLayout.setOnClickListener(this);
		goylLayout.setOnClickListener(this);
		timesText.setOnClickListener(this);
		perfectButton.setOnClickListener(this);

		timesDialog = new Dialog(this, R.style.mydialog);
		timesDialog.setContentView(timesDialogView);

		doctorTimes = new ArrayList<RegDoctorTimesEntity>();
		// ArrayAdapter puts each entity's toString() into the R.id.daozhen TextView of an
		// item_times row.
		timesAdapter = new ArrayAdapter<RegDoctorTimesEntity>(this,
				R.layout.item_times, R.id.daozhen, doctorTimes);

		hospitalListView.setAdapter(timesAdapter);
		hospitalListView.setOnItemClickListener(this);

		// Preselects the first payment option, so submit gets pay type "3" unless the user
		// switches to the second option.
		dyyzfRadio.setChecked(true);

		// 调接口，如果医院支持，就去请求，不支持就禁掉
		if (1 == orderBean.getPeriodStatus()) {
			// Takes the text after the first space of getTime(), e.g. "A B" gives "B"; a time with
			// no space makes index 1 out of range and throws.
			String time = orderBean.getTime().split(" ")[1];
			DoctorTimeTask doctorTimeTask = new DoctorTimeTask(
					OrderInfoActivity.this);
			doctorTimeTask.execute(orderBean.getHospitalId(),
					orderBean.getDoctorId(), time,
					orderBean.getDepartmentId(), orderBean.getNumSourceTime());
		} else {
			timesText.setText("该医院不支持时间段预约");
			timesText.setEnabled(false);
			orderBean.setTimestypeNo("0");
			orderBean.setTimestypeNoName("");
			timesSelected = true;
		}
		// With no stored user, login opens straight away; its result comes back under request 201.
		if (TextUtils.isEmpty(userId)) {
			Intent intent = new Intent(this, LoginTwoActivity.class);
			startActivityForResult(intent, 201);
		}
	}

	public void readIntent() {
		Intent intent = getIntent();
		orderBean = (OrderBean) intent.getSerializableExtra("OrderBean");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent arg2) {
		super.onActivityResult(requestCode, resultCode, arg2);
		switch (requestCode) {
		case 201:
			switch (resultCode) {
			case Activity.RESULT_OK:
				// Re-reads identity after login or profile editing; infoComplete is derived from
				// both patientName and cardId being non-empty.
				cardId = PrefsHelper.getInstance("user").getString(this, "cardId");
				userId = PrefsHelper.getInstance("user").getString(this, "userId");
				if (TextUtils.isEmpty(PrefsHelper.getInstance("user").getString(this,
						"patientName"))
						|| TextUtils.isEmpty(cardId)) {
					infoComplete = false;
				} else {
					infoComplete = true;
				}
				// A userId that is still empty after the screen returned OK closes this page.
				if (TextUtils.isEmpty(userId)) {
					// 如果登录错误，就跳出页面
					finish();
				}
				break;

			default:
				break;
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Set by onItemClick or by initData when the hospital has no time periods; while it is false,
	 * submit shows the current timesText text as a hint.
	 */
	boolean timesSelected = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_bztb:
			OrderInfoActivity.this.finish();
			break;
		case R.id.times:
			// 有数据就弹出列表，没数据就重新请求
			// 查询时间段
			if (doctorTimes.size() > 0) {
				timesDialog.show();
			} else {
				String time = orderBean.getTime().split(" ")[1];
				TimeSlotTask timeSlotTask = new TimeSlotTask(
						OrderInfoActivity.this);
				timeSlotTask.execute(orderBean.getHospitalId(),
						orderBean.getDoctorId(), time,
						orderBean.getDepartmentId(),
						orderBean.getNumSourceTime());
			}
			break;

		case R.id.perfect:
			Intent intent = new Intent(this, UserActivity.class);
			// Same request code as login, so a RESULT_OK return recomputes infoComplete and may
			// close the page if userId is empty.
			startActivityForResult(intent, 201);
			break;
		case R.id.goh:// 点击item
			dyyzfRadio.setChecked(true);
			ylzfRadio.setChecked(false);
			break;
		case R.id.goyl:
			ylzfRadio.setChecked(true);
			dyyzfRadio.setChecked(false);
			break;
		case R.id.goz:
			ylzfRadio.setChecked(false);
			dyyzfRadio.setChecked(false);
			break;

		// Checks run in a fixed order and only the first failure is reported: pay type, login,
		// time period, then name and ID card. The first option maps to "3", the second to "1".
		case R.id.submit:// 提交
			String poPayType = "";
			if (dyyzfRadio.isChecked()) {
				poPayType = "3";
			} else if (ylzfRadio.isChecked()) {
				poPayType = "1";
			}
			if ("".equals(poPayType)) {
				Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_LONG).show();
			}
			else if ("".equals(userId)) {
				// 登录
				Intent loginIntent = new Intent(this, LoginTwoActivity.class);
				startActivityForResult(loginIntent, 201);
			} else if (!timesSelected) {
				Toast.makeText(this, timesText.getText().toString(),
						Toast.LENGTH_SHORT).show();
			} else if (!infoComplete) {
				Toast.makeText(this, "请填好姓名、身份证", Toast.LENGTH_LONG).show();
			} else {
				// Pay type and user id are written into orderBean only once every check passes,
				// just before OrderInfoTask is started with this activity.
				orderBean.setPoPayType(poPayType);
				orderBean.setUserId(userId);
				OrderInfoTask orderTask = new OrderInfoTask(this);
				orderTask.execute();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_info);
		readIntent();
		initViews();
		initData();
	}

	/**
	 * Dismissing the dialogs before super.onDestroy keeps them from outliving the activity window.
	 */
	@Override
	protected void onDestroy() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (timesDialog != null) {
			timesDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Copies the chosen entry's number and name into orderBean and the picker text, then
		// closes the dialog.
		timesText.setText(doctorTimes.get(position).getTimestypeNoName());
		orderBean.setTimestypeNo(doctorTimes.get(position).getTimestypeNo());
		orderBean.setTimestypeNoName(doctorTimes.get(position)
				.getTimestypeNoName());
		timesDialog.dismiss();
		timesSelected = true;
	}

	/**
	 * Runs after onActivityResult when returning from login or UserActivity, so it sees the
	 * freshly saved profile. The tip lists what is missing: empty name and card gives "请输入姓名,身份证",
	 * while only the card missing gives "请输入身份证".
	 */
	@Override
	protected void onResume() {
		String name = PrefsHelper.getInstance("user")
				.getString(OrderInfoActivity.this, "patientName");
		peopleText.setText(name);

		cardId = PrefsHelper.getInstance("user").getString(this, "cardId");
		StringBuilder tip = new StringBuilder("请输入");
		// Hidden first, so the prompt disappears once both values are present.
		perfectLayout.setVisibility(View.GONE);
		if (TextUtils.isEmpty(name)) {
			tip.append("姓名");
			perfectLayout.setVisibility(View.VISIBLE);
			infoComplete = false;
		}
		if (TextUtils.isEmpty(cardId)) {
			if (TextUtils.isEmpty(name)) {
				tip.append(",");
			}
			tip.append("身份证");
			perfectLayout.setVisibility(View.VISIBLE);
			infoComplete = false;
		}
		perfectTipText.setText(tip.toString());
		ageText.setText(PrefsHelper.getInstance("user").getString(OrderInfoActivity.this, "age"));
		userId = PrefsHelper.getInstance("user").getString(this, "userId");

		// 如果登录进入，set user
		if ("1".equals(PrefsHelper.getInstance("user").getString(this, "user"))) {
			PrefsHelper.getInstance("user").remove(this, "user");
		}

		// Keeps the order's patient name and age in step with the preference values shown on
		// screen.
		if (orderBean != null) {
			orderBean.setPeople(PrefsHelper.getInstance("user").getString(this, "patientName"));
			orderBean.setAge(PrefsHelper.getInstance("user").getString(this, "age"));
		}

		super.onResume();
	}
}
