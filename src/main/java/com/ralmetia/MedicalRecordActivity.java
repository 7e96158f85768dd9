/*
 * Shows the user's medical records in a pull-to-refresh XListView, ten per page. onCreate builds
 * the views and list, then loadCases reads userId from the "user" preferences and starts
 * MedicalRecordLoadTask for page 1 with the loading dialog enabled. onRefresh repeats that without
 * the dialog, and onLoadMore works out the next page from how many records are already loaded. It
 * then runs MedicalRecordMoreTask. Tapping a row opens BingLiMsgActivity with that record.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.adapter.CaseAdapter;
import com.jq.ralmetia.bean.CaseBean;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.XListView;
import com.jq.ralmetia.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class MedicalRecordActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener {
	private ImageView backButton;
	private TextView titleText;

	LoadingDialog loadingDialog;

	XListView listView;

	CaseAdapter caseAdapter;
	List<CaseBean> caseList;

	private String userId;

	int pageSize = 10;
	private int pageIndex = 1;

	private void loadCases() {

		// userId is cached here, and onRefresh and onLoadMore reuse the field, so loadCases must
		// run first, as onCreate ensures.
		userId = PrefsHelper.getInstance("user").getString(MedicalRecordActivity.this, "userId");

		LoadingDialog.setShowDialog(true);
		new MedicalRecordLoadTask(MedicalRecordActivity.this).execute(userId,
				pageIndex + "", pageSize + "");
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		LoadingDialog.setShowDialog(false);

		new MedicalRecordLoadTask(MedicalRecordActivity.this).execute(userId,
				pageIndex + "", pageSize + "");
	}

	@Override
	public void onLoadMore() {
		// The next page follows from the loaded count: 25 records give 25 / 10 + 1 = 3, and 20
		// records also give page 3.
		pageIndex = (caseList.size() / pageSize) + 1;
		new MedicalRecordMoreTask(MedicalRecordActivity.this).execute(userId,
				pageIndex + "", pageSize + "");
	}

	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		listView = (XListView) findViewById(R.id.ls);
	}

	protected void setupViews() {
		titleText.setText("我的病历");

		caseList = new ArrayList<CaseBean>();
		caseAdapter = new CaseAdapter(this, caseList);

		listView.setEmptyView(findViewById(R.id.empty));
		listView.setAdapter(caseAdapter);
		// Loading more by pull starts disabled; the footer tap in onItemClick can still start it.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);

		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_case);

		initViews();
		setupViews();
		loadCases();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// XListView positions count a header row at 0, so record i sits at position i + 1. With 10
		// records, positions 1 to 10 open records 0 to 9, and position 11, the footer, starts
		// loading more.
		if (position != 0 && position - 1 < caseList.size()) {
			Intent intent = new Intent(MedicalRecordActivity.this,
					BingLiMsgActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("HistoryCase", caseList.get(position - 1));
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (position - 1 == caseList.size()) {
			listView.startLoadMore();
		}
	}
}
