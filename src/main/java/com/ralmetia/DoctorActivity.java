/*
 * Lists the doctors of the hospital and department named in the intent extras in an XListView with
 * pull-to-refresh. The first page and each refresh load through DoctorLoadTask and later pages
 * through DoctorMoreLoadTask, each given the same nine string arguments, including page, pageSize,
 * userId and ghType. onLoadFinished stops the list's refresh and load-more indicators. Tapping a
 * doctor opens the doctor home screen for a result, and on RESULT_OK that doctor's attention flag
 * and count are updated in place. onCreate calls readIntentExtras first because it creates the
 * adapter that loadData attaches.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.adapter.DoctorAdapter2;
import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.database.ClientDatabaseHelper;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.XListView;
import com.jq.ralmetia.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医生 *
 */
public class DoctorActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        XListViewListener {
    private TextView titleText;
    XListView listView;
    TextView countText;
    private ImageView backButton;
    LoadingDialog loadingDialog;
    private ClientDatabaseHelper localDataHelper = null;

    /**
     * Backs doctorAdapter; selectedPosition indexes into it.
     */
    List<DoctorBean> doctors = new ArrayList<DoctorBean>();
    // 选择的医生实体
    private DoctorBean selectedDoctor = new DoctorBean();
    DoctorAdapter2 doctorAdapter = null;
    private String departmentId = "-1";// 科室id
    private String hospitalId = "-1";// 医院id
    int pageSize = 10;
    private int page = 1;// 展示页码
    private String userId = "";
    /**
     * Stays -1 until a row is tapped; onActivityResult reads doctors at this index.
     */
    private int selectedPosition = -1;// 已选医生
    String ghType = "1";

    final void onLoadFinished() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and turns off the loading dialog flag that loadData
        // sets for the first load.
        page = 1;
        LoadingDialog.setShowDialog(false);
        new DoctorLoadTask(this).execute("", hospitalId + "", departmentId + "", "",
                "0" + "", page + "", pageSize + "", userId, ghType);
    }

    @Override
    public void onLoadMore() {
        // The next page comes from the loaded count by integer division: 20 doctors with pageSize
        // 10 gives page 3, while 15 gives page 2 again.
        page = (doctors.size() / pageSize) + 1;
        new DoctorMoreLoadTask(this).execute("", hospitalId + "", departmentId + "", "",
                "0" + "", page + "", pageSize + "", userId, ghType);
    }

    public void readIntentExtras() {
        // getStringExtra returns null for a missing extra, replacing the "-1" defaults, and null
        // becomes the text "null" in the task arguments.
        hospitalId = this.getIntent().getStringExtra("hospital_id");
        departmentId = this.getIntent().getStringExtra("department_id");
        ghType = this.getIntent().getStringExtra("gh");

        localDataHelper = new ClientDatabaseHelper(this);
        doctorAdapter = new DoctorAdapter2(this, doctors);
    }

    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        countText = (TextView) findViewById(R.id.num);
        titleText = (TextView) findViewById(R.id.titletext);
        listView = (XListView) findViewById(R.id.select_doctor);
        listView.setOnItemClickListener(this);

    }

    protected void loadData() {
        titleText.setText("选择医生");
        listView.setAdapter(doctorAdapter);
        listView.setXListViewListener(this);
        // Pull-up loading is off, so more pages load only through a tap on the footer row in
        // onItemClick.
        listView.setPullLoadEnable(false);
        if (TextUtils.equals("1", ghType)) {
            listView.setPullLoadEnable(false);
        }

        // The user id from the "user" preferences is sent as the eighth task argument.
        userId = PrefsHelper.getInstance("user").getString(this, "userId");
        LoadingDialog.setShowDialog(true);
        new DoctorLoadTask(this).execute("", hospitalId + "", departmentId + "", "",
                "0" + "", page + "", pageSize + "", userId, ghType);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the returned intent must carry IsuserAttention; AttentionNum defaults to 0
        // when absent.
        if (RESULT_OK == resultCode) {
            DoctorBean doctor = doctors.get(selectedPosition);
            doctor.setIsuserAttention(data.getStringExtra("IsuserAttention"));
            doctor.setAttentionNum(data.getIntExtra("AttentionNum", 0));
            doctorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                DoctorActivity.this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_doctor);
        readIntentExtras();
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's image cache is cleared once the activity is destroyed.
        doctorAdapter.clearImageCache();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the list header, so position minus one is the data index: tapping position
        // 3 selects doctors[2].
        selectedPosition = position - 1; // 头不算
        if (position != 0 && position - 1 < doctors.size()) {
            selectedDoctor = doctors.get(position - 1);
            Intent intent = new Intent(this, HomeDoctorActivity.class);
            // obj is set to an empty list before the doctor is serialised into the bundle.
            selectedDoctor.setObj(new ArrayList<>());
            Bundle bundle = new Bundle();
            bundle.putSerializable("doctor", selectedDoctor);
            intent.putExtras(bundle);

            startActivityForResult(intent, 1);
        } else if (position - 1 == doctors.size()) {
            listView.startLoadMore();
        }

    }

}
