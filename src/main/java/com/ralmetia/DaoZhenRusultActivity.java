/*
 * Shows the guidance result screen: the advice text from the intent, a hospital list with a footer
 * button that opens the hospital picker, and the shared location client, which is started on
 * creation. Tapping a hospital gathers the departments tied to that hospital id, sorts them by
 * name and opens the room suggestion screen; a hospital with status 0 only shows a toast. The
 * current position is taken from the application's last fix when it is a GPS or network fix,
 * otherwise from saved preferences, and is converted to Baidu coordinates. Back opens the guidance
 * entry screen with the hospital id, stops the location client and unregisters the
 * "refreshLocation" receiver. onCreate runs initViews before initData because initData uses the
 * views.
 */
package com.ralmetia;

import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.jq.ralmetia.adapter.HospitalAdapter3;
import com.jq.ralmetia.app.BaseApplication;
import com.jq.ralmetia.bean.Department;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.database.ClientDatabaseHelper;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 智能导诊-列表 *
 */
public class DaoZhenRusultActivity extends BaseActivity implements LocationListener, View.OnClickListener,
        AdapterView.OnItemClickListener {
    private ImageView backButton;
    private TextView titleText;
    private TextView adviseText;
    private ClientDatabaseHelper localDataHelper;
    ListView resultList;
    HospitalAdapter3 resultAdapter;
    LoadingDialog loadingDialog;
    private View footerView;
    Button moreButton;
    String department;
    private LocationClient locationClient;
    BDLocation lastLocation;
    String hospitalId;// 医院ID
    TextView nearText;
    private LocationReceiver locationReceiver;

    /**
     * Candidate departments; onItemClick keeps only those whose hospital id matches the tapped row
     * and skips entries with no hospital.
     */
    List<Department> departments = new ArrayList<Department>();
    List<Integer> hospitalIds = new ArrayList<Integer>();

    /**
     * Backs resultAdapter (given to it in initData); onItemClick indexes it by row position.
     */
    List<Hospital> hospitals = new ArrayList<Hospital>();
    boolean locating = true;
    /**
     * Lets getCurrentLocation send handler message 0 at most once, because it is cleared after the
     * first non-null application location.
     */
    private boolean showLocating = true;

    Handler handler = new LocationHandler(this);

    /**
     * Converts a GPS (WGS-84) point to Baidu map coordinates with the Baidu SDK converter and
     * returns the converted point.
     */
    LatLng convertFromGps(LatLng pt) {
        LatLng ptBaidu = null;
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordType.GPS);
        converter.coord(pt);
        ptBaidu = converter.convert();
        return ptBaidu;
    }

    private void startLocation() {
        // The client is owned by the application object, so this activity only starts it here and
        // stops it in onBackPressed.
        locationClient = ((BaseApplication) getApplication()).locationClient;
        locationClient.start();
    }

    /**
     * When the stored preference values cannot be parsed, the catch leaves zeros: if longitude
     * throws, latitude is never read and the point is (0, 0); if only latitude fails, it is (0,
     * longitude). The result is always passed through convertFromGps.
     */
    final LatLng getCurrentLocation() {
        double longitude = 0;
        double latitude = 0;
        LatLng location = null;

        lastLocation = BaseApplication.instance.lastLocation;
        if (lastLocation != null) {
            if (lastLocation.getLocType() == BDLocation.TypeGpsLocation
                    || lastLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                latitude = lastLocation.getLatitude();
                longitude = lastLocation.getLongitude();
            } else {
                // Only the first fallback reading posts message 0, since showLocating is cleared
                // just below.
                if (showLocating) {
                    handler.sendEmptyMessage(0);
                }
                try {
                    longitude = Double.parseDouble(PrefsHelper.getInstance("lastLocation").getString(this,
                            "longitude"));
                    latitude = Double.parseDouble(PrefsHelper.getInstance("lastLocation").getString(this,
                            "latitude"));
                } catch (Exception ex) {
                }
            }

            // Cleared for any non-null application location, including a good GPS fix, so later
            // fallbacks post nothing.
            showLocating = false;
        } else {
            try {
                longitude = Double.parseDouble(PrefsHelper.getInstance("lastLocation").getString(this,
                        "longitude"));
                latitude = Double.parseDouble(PrefsHelper.getInstance("lastLocation").getString(this,
                        "latitude"));
            } catch (Exception ex) {
            }
        }
        // LatLng takes latitude first, then longitude.
        location = new LatLng(latitude, longitude);
        return convertFromGps(location);
    }

    protected void initViews() {
        titleText = (TextView) findViewById(R.id.titletext);
        nearText = (TextView) findViewById(R.id.near_str);
        adviseText = (TextView) findViewById(R.id.advise);
        backButton = (ImageView) findViewById(R.id.btn_back);
        resultList = (ListView) findViewById(R.id.daozhen_result_list);
        resultList.setOnItemClickListener(this);
        footerView = View.inflate(this, R.layout.advise_foot_view, null);
        moreButton = (Button) footerView.findViewById(R.id.more_hospital);

    }

    protected void initData() {
        titleText.setText("诊断结果");

        adviseText.setText(getIntent().getStringExtra("advise"));
        // Falls back to "" when the extra is absent, and that value is handed back in
        // onBackPressed.
        hospitalId = getIntent().getExtras().getString("hospitalId", "");
        localDataHelper = new ClientDatabaseHelper(this);
        backButton.setOnClickListener(this);
        // The footer is added before setAdapter, which older Android list views require for
        // footers to show.
        resultList.addFooterView(footerView);
        resultAdapter = new HospitalAdapter3(this, hospitals);
        resultList.setAdapter(resultAdapter);
        moreButton.setOnClickListener(this);
        department = getIntent().getStringExtra("department");
        // The department extra must be present, since replace is called on it directly; full-width
        // commas become ASCII commas and outer spaces are removed.
        department = department.replace("，", ",").trim();

        TextUtils.isEmpty(department);
        locationReceiver = new LocationReceiver(this);
        IntentFilter filter = new IntentFilter("refreshLocation");
        // Listens for broadcasts with the "refreshLocation" action until onBackPressed unregisters
        // it and nulls the field, so a second back press does not unregister again.
        registerReceiver(locationReceiver, filter);

    }

    @Override
    public void onBackPressed() {
        // Back opens the guidance entry screen with hospitalId instead of calling
        // super.onBackPressed.
        startActivity(new Intent(this, ZhinengActivity.class).putExtra("hospitalId", hospitalId));
        locationClient.stop();
        if (locationReceiver != null) {
            unregisterReceiver(locationReceiver);
            locationReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_hospital:
                Intent intent = new Intent(this, SelectHospitalActivity.class);
                // The city id is read from the "showCity" preferences.
                intent.putExtra("city_id", PrefsHelper.getInstance("showCity").getString(this, "city_id"));
                startActivity(intent);
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daozhen_result);
        initViews();
        initData();
        startLocation();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header view is added, so the row position indexes hospitals directly.
        int currentId = hospitals.get(position).getHospitalId();
        ArrayList<Department> rooms = new ArrayList<Department>();
        for (Department department : departments) {
            if (department.getHospital() == null) {
                continue;
            }
            if (currentId == department.getHospital().getHospitalId().intValue()) {
                rooms.add(department);
            }
        }
        // Status 0 shows a "coming soon" toast; otherwise the suggestion screen opens only when at
        // least one department matched.
        if (hospitals.get(position).getStatus() == 0) {// 0:开通中
            Toast.makeText(this, "即将开通", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = null;
            if (rooms.size() > 0) {
                intent = new Intent(this, SuggestRoomActivity.class);
                // Sorted before being put in the intent, so SuggestRoomActivity receives the rooms
                // in comparator order along with "gh" set to "1".
                Collections.sort(rooms, new DepartmentNameComparator(this));
                intent.putExtra("departments", rooms);
                intent.putExtra("gh", "1");
                startActivity(intent);
            }
        }

    }

    /**
     * The LocationListener callbacks are empty; positions are read from BaseApplication in
     * getCurrentLocation instead.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

}
