/*
 * Lists the signed-in patient's check reports and lets the user narrow them by hospital and date
 * range. initData reads the user id, card id, name and age from the "user" preferences. When both
 * ids are present, it fills the hospital spinner either with the single hospital named in the
 * intent or through HospitalListTask. The search button runs CheckReportQueryTask over the dates
 * shown in the two time fields, and pulling up the list runs CheckReportRefreshTask over a window
 * that widens on each pull. A missing card id hides the list behind an authentication hint, and
 * onActivityResult repeats these checks when request 201 comes back.
 */
package com.ralmetia;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jq.ralmetia.adapter.HospitalSpinnerAdapter;
import com.jq.ralmetia.adapter.ReportAdapter;
import com.jq.ralmetia.bean.CheckUseReport;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.util.BannerHelper;
import com.jq.ralmetia.util.DateUtil;
import com.jq.ralmetia.util.DensityUtil;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.AuthHintView;
import com.jq.ralmetia.view.LayoutAdder;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.XListView;
import com.jq.ralmetia.view.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 检查报告activity
 */
public class ReportActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, XListViewListener {

	/**
	 * Backs the spinner with the hospitals list, so any change to that list must be followed by
	 * notifyDataSetChanged on this adapter.
	 */
	HospitalSpinnerAdapter hospitalAdapter = null;
	/**
	 * Rows shown by reportAdapter; onItemClick also indexes into this list, so it must stay in
	 * step with what the list view displays.
	 */
	List<CheckUseReport> reports = new ArrayList<CheckUseReport>();
	/**
	 * Filled by filterByHospital with the subset of reports whose hospital id matches.
	 */
	private List<CheckUseReport> filteredReports = new ArrayList<CheckUseReport>();
	List<CheckUseReport> reportCache = new ArrayList<CheckUseReport>();
	List<Hospital> hospitals = new ArrayList<Hospital>();
	
	String hospitalName = "";
	ReportAdapter reportAdapter = null;
	HashMap<String, Boolean> selectedMap = new HashMap<String, Boolean>();
	/**
	 * Sent as the page argument of both report tasks, converted to a string.
	 */
	int pageIndex = 0;
	/**
	 * Counts the 30-unit periods the load-more window covers; it starts at 1, so the first pull
	 * already asks for two periods.
	 */
	int loadedPeriods = 1;
	/**
	 * Receives message 1 when no user id is stored; what that message does is decided in
	 * ReportHandler.
	 */
	Handler messageHandler = new ReportHandler(this);
	LayoutAdder layoutAdder;
	XListView reportList;
	LoadingDialog loadingDialog;
	String userId, cardId;
	private String bindFlag;
	
	/**用户姓名*/
	private String patientName;
	/**年龄*/
	private String age;
	LinearLayout emptyView;
	LinearLayout contentView;
	/* 医院选择 */
	Spinner hospitalSpinner;
	/** 返回按钮 */
	private ImageView backButton;
	/** 标题栏中心文本 */
	private TextView titleText;
	/**标题栏右边的文本*/
	private TextView rightText;
	private LinearLayout moreLayout;

	private TextView startTimeText;

	private TextView endTimeText;

	private Button searchButton;

	
	String hospitalId;
	/** 病人姓名*/
	private TextView userNameText;
	/**年龄*/
	private TextView ageText;
	private String cityId;
	private String typeCode;
	String filterHospital;
	/**认证操作工具类*/
	private AuthHintView authHintView;
	
	/**
	 * Views must be bound before initData, which sets listeners, adapters and text on them; the
	 * layout adder is built last from two containers of the same layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);

		bindViews();
		initData();
		initLayoutAdder();
	}
	
	private void initLayoutAdder() {
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.inner_container);
		LinearLayout windowLayout = (LinearLayout) findViewById(R.id.scrollview_container);
		layoutAdder = new LayoutAdder(rootLayout, windowLayout, this);
		// ReportSubmitListener is given this activity, so it can reach the fields above.
		layoutAdder.setListener(new ReportSubmitListener(this));		
	}

	protected void bindViews() {
		hospitalSpinner = (Spinner) findViewById(R.id.spinner);
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		rightText = (TextView) findViewById(R.id.righttext);
		userNameText=(TextView) findViewById(R.id.userName);
		ageText=(TextView) findViewById(R.id.age);
		emptyView=(LinearLayout) findViewById(R.id.rl_ll);
		contentView=(LinearLayout) findViewById(R.id.lv_ll);
		reportList = (XListView) findViewById(R.id.checkUseReport);
		rightText = (TextView) findViewById(R.id.righttext);
		moreLayout = (LinearLayout) findViewById(R.id.more_l);
		startTimeText = (TextView) findViewById(R.id.startTime);
		endTimeText = (TextView) findViewById(R.id.endTime);
		searchButton = (Button) findViewById(R.id.sear);
	}

	protected void initData() {
		rightText.setOnClickListener(this);
		startTimeText.setOnClickListener(this);
		endTimeText.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		// 标题的动态设置
		titleText.setText("我的检查报告");
		rightText.setText("更多");
		rightText.setVisibility(View.VISIBLE);
		rightText.setOnClickListener(this);
		// 时间的动态设置
		startTimeText.setText(DateUtil.getDate(-7));
		endTimeText.setText(DateUtil.getDate(0));
		// 读取偏好
		bindFlag = PrefsHelper.getInstance("user").getString(
				this, "bindFlag");
		userId=PrefsHelper.getInstance("user").getString(this, "userId");
		cardId=PrefsHelper.getInstance("user").getString(this, "cardId");
		patientName=PrefsHelper.getInstance("user").getString(this, "patientName");
		age=PrefsHelper.getInstance("user").getString(this, "age");
		userNameText.setText(patientName);
		ageText.setText(age);
		// The intent can pin one hospital; when hospitalId is absent, the spinner is filled for
		// the city given by city_id instead.
		hospitalId=getIntent().getStringExtra("hospitalId");
		hospitalName=getIntent().getStringExtra("hospitalName");
		cityId = getIntent().getStringExtra("city_id");
		filterHospital="";
		typeCode="3";
		authHintView=new AuthHintView(this);

		// 建立医院选择列表并添加适配器
		hospitalAdapter = new HospitalSpinnerAdapter(this, hospitals);
		hospitalSpinner.setAdapter(hospitalAdapter);
		backButton.setOnClickListener(this);
		hospitalSpinner.setOnItemSelectedListener(new HospitalSelectListener(this));

		// 医院报告列表建立适配器
		reportAdapter = new ReportAdapter(this, reports);
		reportList.setOnItemClickListener(this);
		reportList.setAdapter(reportAdapter);
		reportList.setPullRefreshEnable(false);
		reportList.setPullLoadEnable(true);
		reportList.setXListViewListener(this);

		// Reports are only requested when both a user id and a card id are stored; the loading
		// dialog is shown before either branch starts.
		if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(cardId)) {
			LoadingDialog.show(true);

			if (!TextUtils.isEmpty(hospitalId)) {
				// With a hospital fixed by the intent, the spinner holds exactly that one entry
				// and is made non-clickable.
				hospitalSpinner.setClickable(false);
				Hospital ht = new Hospital();
				ht.setName(hospitalName);
				// Integer.valueOf requires hospitalId to be a decimal integer string; anything
				// else throws NumberFormatException here.
				ht.setHospitalId(Integer.valueOf(hospitalId));
				hospitals.clear();
				hospitals.add(0, ht);
				hospitalAdapter.notifyDataSetChanged();
			} else {
				HospitalListTask hlt = new HospitalListTask(this);
				// The task is given this activity and is passed the city id followed by "2", "1"
				// and "10".
				hlt.execute(cityId, "2", "1","10");
			}
		} else {
			// Without a user id only message 1 is sent; with a user id but no card id the report
			// list is hidden behind the authentication hint.
			if (TextUtils.isEmpty(userId)) {
				messageHandler.sendEmptyMessage(1);
			} else if(!TextUtils.isEmpty(userId) && TextUtils.isEmpty(cardId)){
				TextView txt = (TextView) findViewById(R.id.no_net);
				Drawable drawable = getResources().getDrawable(R.drawable.img);
				// The hint icon gets explicit 40 dp square bounds converted to pixels, because
				// setCompoundDrawables only draws drawables whose bounds are already set.
				drawable.setBounds(0, 0, DensityUtil.dip2px(ReportActivity.this, 40.0F),
						DensityUtil.dip2px(ReportActivity.this, 40.0F));
				txt.setCompoundDrawables(drawable, null, null, null);
				txt.setHint("为防止您的隐私泄露，请先进行准实名认证!");
				emptyView.setVisibility(View.VISIBLE);
				contentView.setVisibility(View.GONE);
				authHintView.show();
			}
		}
	}

	/**
	 * Only request code 201 is handled. On RESULT_OK the user data is reread and the initData
	 * checks run again, except that a still missing user id finishes the activity. Any other
	 * result code for 201 also finishes it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 201:
			switch (resultCode) {
			case RESULT_OK:
				userId=PrefsHelper.getInstance("user").getString(this, "userId");
				cardId=PrefsHelper.getInstance("user").getString(this, "cardId");
				patientName=PrefsHelper.getInstance("user").getString(this, "patientName");
				age=PrefsHelper.getInstance("user").getString(this, "age");
				if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(cardId)) {
					userNameText.setText(patientName);
					ageText.setText(age);
					LoadingDialog.show(true);
					
					if (!TextUtils.isEmpty(hospitalId)) {
						hospitalSpinner.setClickable(false);
						Hospital ht = new Hospital();
						ht.setName(hospitalName);
						ht.setHospitalId(Integer.valueOf(hospitalId));
						hospitals.clear();
						hospitals.add(0, ht);
						hospitalAdapter.notifyDataSetChanged();
					} else {
						HospitalListTask hlt = new HospitalListTask(this);
						hlt.execute(cityId, "2", "1","10");
					}
				} else {
					if (TextUtils.isEmpty(userId)) {
						this.finish();
					} else if(!TextUtils.isEmpty(userId) && TextUtils.isEmpty(cardId)){
						TextView txt = (TextView) findViewById(R.id.no_net);
						Drawable drawable = getResources().getDrawable(R.drawable.img);
						drawable.setBounds(0, 0, DensityUtil.dip2px(ReportActivity.this, 40.0F),
								DensityUtil.dip2px(ReportActivity.this, 40.0F));
						txt.setCompoundDrawables(drawable, null, null, null);
						txt.setHint("为防止您的隐私泄露，请先进行准实名认证!");
						emptyView.setVisibility(View.VISIBLE);
						contentView.setVisibility(View.GONE);
						authHintView.show();
					}
				}
				break;

			default:
				this.finish();
				break;
			}
			break;

		default:	
			break;
		}
	}

	/**
	 * Turns each report's numeric hospital id into a string before comparing, so an id of 12
	 * matches "12" but not "012"; the list is cleared first, so repeated calls do not accumulate.
	 */
	public void filterByHospital(String hospitalId) {
		filteredReports.clear();
		for (int i = 0; i < reports.size(); i++) {
			if (hospitalId.equals("" + reports.get(i).getHospital().getHospitalId())) {
				filteredReports.add(reports.get(i));
			}
		}
		reportAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped row maps to reports at position minus one, so position 1 opens the first
		// report; it travels as a Serializable extra under "CheckUseReport", the key
		// ReposrtPicActivity reads back.
		Intent intent = new Intent(this, ReposrtPicActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("CheckUseReport", reports.get(position - 1));
		intent.putExtras(b);
		startActivity(intent);
	}

	/**
	 * Left empty because pull-to-refresh is disabled on this list in initData.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Each call pushes the start of the window 30 units further back: the first call sends
		// getDate(-60), the second getDate(-90), while the end stays at getDate(0).
		if (!"".equals(userId)) {
			loadedPeriods++;
			CheckReportRefreshTask task=new CheckReportRefreshTask(this);
			task.execute(DateUtil.getDate(-30*loadedPeriods), DateUtil.getDate(0),userId,pageIndex+"");
		} else {
			messageHandler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		CheckReportQueryTask crt=null;
		switch (viewId) {
		case R.id.btn_back:
			finish();
		break;
		case R.id.startTime:
			BannerHelper.pickDate(startTimeText, this);
		break;
		case R.id.endTime:
			BannerHelper.pickDate(endTimeText, this);
		break;	
		case R.id.sear:
			// Pull-up loading is switched off while a date-range search runs; the query uses the
			// text currently shown in the two date fields.
			if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(cardId)) {
				reportList.setPullLoadEnable(false);
				crt=new CheckReportQueryTask(this);
				crt.execute(startTimeText.getText().toString(), endTimeText.getText().toString(),userId,pageIndex+"");
			} else {
				if (TextUtils.isEmpty(userId)) {
					messageHandler.sendEmptyMessage(1);
				} else if(!TextUtils.isEmpty(userId) && TextUtils.isEmpty(cardId)){
					TextView txt = (TextView) findViewById(R.id.no_net);
					Drawable drawable = getResources().getDrawable(R.drawable.img);
					drawable.setBounds(0, 0, DensityUtil.dip2px(ReportActivity.this, 40.0F),
							DensityUtil.dip2px(ReportActivity.this, 40.0F));
					txt.setCompoundDrawables(drawable, null, null, null);
					txt.setHint("为防止您的隐私泄露，请先进行准实名认证!");
					emptyView.setVisibility(View.VISIBLE);
					contentView.setVisibility(View.GONE);
					authHintView.show();
				}
			}
		break;
		case R.id.righttext:
			// The right title text toggles the extra search panel: showing it changes the label to
			// "收起", hiding it restores "更多".
			if (moreLayout.getVisibility() == View.GONE) {
				moreLayout.setVisibility(View.VISIBLE);
				rightText.setText("收起");
			} else {
				moreLayout.setVisibility(View.GONE);
				rightText.setText("更多");
			}
		default:
		break;
		}
	}
}
