/*
 * Home screen where the user picks a city, hospital and department, and from which the booking
 * button and service tiles open other screens. onCreate runs initDatabase, initViews and initData
 * in that order, because initData attaches listeners to views that initViews looked up and builds
 * the dialog from the view initViews inflated. The chosen city, hospital and department are kept
 * in PrefsHelper preferences rather than in fields. onResume re-reads them through
 * loadCityAndHospital, and a city change wipes the saved hospital and room. The doctors list backs
 * the list adapter, and a tapped doctor is passed on to the next screen as a serializable extra.
 */
package com.ralmetia;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.jq.ralmetia.adapter.DoctorAdapter2;
import com.jq.ralmetia.app.BaseApplication;
import com.jq.ralmetia.bean.Advertise;
import com.jq.ralmetia.bean.Department;
import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.database.ClientDatabaseHelper;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.BannerHelper;
import com.jq.ralmetia.util.PrefsHelper;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ShouYeActivity extends BaseActivity implements View.OnClickListener,
AdapterView.OnItemClickListener{

    //所在城市和医院信息
    private Hospital hospital = new Hospital();

    /**
     * Filled from the saved room JSON in loadCityAndHospital; its department id is what the
     * booking button sends to DoctorActivity.
     */
    private Department department = new Department();

    /**
     * Created in initDatabase; the del_yes case uses it to turn the city name held in the dialog
     * view's tag into a city id.
     */
    private ClientDatabaseHelper dbHelper = null;

    DoctorAdapter2 doctorAdapter = null;

    /**
     * Same list instance is handed to the adapter in initData, and onItemClick indexes it by row
     * position, so rows and entries must stay in the same order.
     */
    List<DoctorBean> doctors = new ArrayList<DoctorBean>();

    /**
     * Replaced on every row tap and sent on as a serializable extra.
     */
    private DoctorBean selectedDoctor = new DoctorBean();

    private LayoutInflater inflater;

    /**
     * Built in initData: disk cache on, memory cache off, RGB_565 bitmaps at two bytes per pixel.
     */
    com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;



    BannerPagerAdapter2 adPagerAdapter ;

    TextView empty;
    private TextView hospitalNameText, roomText;
    TextView sousuo;
    private Button btnGuahao;
    Dialog delDialog;
    private TextView delYesTV, delNollTV;
    TextView locationTV;

    String userId;
    //百度定位客户端
    LocationClient locationClient;
    private LocationReceiver3 locationReceiver;
    View delDialogView;
    //城市号
    private String cityId;

    /**
     * These three are fixed in initData to "1", "5" and "1".
     */
    String ghFlag;
    String pageSize;
    String sortType;
    ApiClient hospitalRequest;
//设置listview的高度
    public  static void setListViewHeight(ListView listView){
        ListAdapter listAdapter = listView.getAdapter();
        if(listAdapter==null){
            return;
        }
        int totalHeight = 0;
        for(int i = 0; i < listAdapter.getCount(); i++){
            // Each row is built fresh and measured with unspecified specs (0, 0), so its natural
            // height counts, not the current height of the list.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0,0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider per gap plus 5px; e.g. 3 rows of 100px with 2px dividers give 300 + 2*2
        // + 5 = 309. With zero rows the divider term is negative.
        params.height = totalHeight + (listView.getDividerHeight()*(listAdapter.getCount()-1));
        params.height +=5;
        listView.setLayoutParams(params);
    }

    //为广告页面创建所有的view
    public void createPageViews(int startFrom) {
        // Earlier pages are dropped first so repeated calls do not pile up; startFrom is the page
        // count, e.g. 3 builds pages labelled 0, 1 and 2.
        pageViews.clear();
        for (int i = 0; i < startFrom; i++) {
            // 这个view是inflate一个item进来，而不是直接new出来
            pageItemView = inflater.inflate(R.layout.item, null);

            TextView textView = (TextView) pageItemView.findViewById(R.id.text_view);
            textView.setText("第 " + i + " 个 viewPager");

            pageViews.add(pageItemView);

        }
    }

    /*
     * 滑动的ViewPager中的View
     */
    List<View> pageViews = new ArrayList<View>();

    //首页大广告
    List<Advertise> advertises = new ArrayList<Advertise>();

    boolean locationReceived = true;

    Handler uiHandler = new ShouYeHandler(this);
    Boolean active = true;
    ScrollView scrollContainer;

    //轮播图列表
    List<String> bannerUrls = new ArrayList<String>();
    private LinearLayout bannerContainer;
    ViewPager viewPager;

    private View indicatorLayout;
    List<ImageView> indicatorViews = new ArrayList<ImageView>();
    private View pageItemView;

    ImageView closeImage;


    private LinearLayout hospitalLayout,departmentLayout,intelligentLayout,attentionLayout,reservationLayout,
                         waitingLayout,payLayout,reportLayout,complaintLayout,agreementLayout;

    private RelativeLayout adLayout;

    private ImageView closeMessageImage;

    private LinearLayout locationLayout;

    private ImageView newsIcon;


    /**
     * 构建显示指示点
     * @param num
     */
    final void createIndicator(int num) {
        // Both the list and the container are emptied so the number of dots always equals num.
        indicatorViews.clear();
        ((ViewGroup)indicatorLayout).removeAllViews();

        for (int i = 0; i < num; i++) {
            ImageView imageView = new ImageView(this);
            // Each dot is 10x10 px with 7px side margins and 10px top and bottom margins.
            LinearLayout.LayoutParams lP = new LinearLayout.LayoutParams(10, 10);
            lP.setMargins(7, 10, 7, 10);
            imageView.setLayoutParams(lP);

            indicatorViews.add(imageView);

            // Only the first dot gets new_tag; all others get no_option.
            if (i == 0) {
                indicatorViews.get(i).setBackgroundResource(R.drawable.new_tag);
            } else {
                indicatorViews.get(i).setBackgroundResource(R.drawable.no_option);
            }
            ((ViewGroup)indicatorLayout).addView(indicatorViews.get(i));

        }
    }


    private void registerLocationReceiver() {

        // Listens for the refreshLocation action; onDestroy unregisters this same receiver, so it
        // must exist before the activity is destroyed.
        locationReceiver = new LocationReceiver3(this);
        IntentFilter locationFilter = new IntentFilter("refreshLocation");
        registerReceiver(locationReceiver, locationFilter);
        //百度地图定位
        BaseApplication baseApplication = (BaseApplication)getApplication();
        // Reuses the client held by the application object rather than creating one, then starts
        // it.
        locationClient = baseApplication.locationClient;
        locationClient.start();
    }
    /*--------初始化数据库-----*/
    private void initDatabase() {
        dbHelper = new ClientDatabaseHelper(this);
        // Opens the database once at startup, so it is ready before findCityId runs on a dialog
        // tap.
        dbHelper.getWritableDatabase();
    }

    /*----------加载界面--------*/
    protected void initViews() {
        closeMessageImage = (ImageView)findViewById(R.id.guanbixiaoxi);
        
        adLayout = (RelativeLayout)findViewById(R.id.ggtg);
        adLayout.setOnClickListener(this);

        doctorList = (ListView)findViewById(R.id.select_doctor);
        doctorList.setOnItemClickListener(this);
        btnGuahao = (Button)findViewById(R.id.guahao_button);
        //GOhospital
        hospitalLayout = (LinearLayout) findViewById(R.id.Goyiyuan);
        //Go department
        departmentLayout = (LinearLayout) findViewById(R.id.Gokeshi);

        roomText = (TextView) findViewById(R.id.room);
        hospitalNameText = (TextView) findViewById(R.id.hospital_name);
        newsIcon = (ImageView)findViewById(R.id.news);
        locationTV = (TextView)findViewById(R.id.location);
        sousuo = (TextView)findViewById(R.id.sousuo);
        empty  = (TextView)findViewById(R.id.empty);
        scrollContainer = (ScrollView)findViewById(R.id.scrollview_container);

        intelligentLayout = (LinearLayout)findViewById(R.id.daozhen);
        attentionLayout = (LinearLayout)findViewById(R.id.guanzhu);
        reservationLayout = (LinearLayout)findViewById(R.id.yuyue);
        waitingLayout = (LinearLayout)findViewById(R.id.houzhen);
        payLayout = (LinearLayout)findViewById(R.id.jiaofei);
        reportLayout = (LinearLayout)findViewById(R.id.baogao);
        complaintLayout = (LinearLayout)findViewById(R.id.zhusu);
        agreementLayout = (LinearLayout)findViewById(R.id.xieyi);

        locationLayout =(LinearLayout)findViewById(R.id.location_ll);

        // The dialog content is inflated here because initData needs delDialogView both to build
        // delDialog and to attach the yes and no listeners.
        delDialogView = View.inflate(this, R.layout.dialog_del_news, null);
        delYesTV = (TextView)delDialogView.findViewById(R.id.del_yes);
        delNollTV = (TextView)delDialogView.findViewById(R.id.del_no);
    }

    protected void initData() {
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
        .cacheInMemory(false).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

        delDialog = new Dialog(this, R.style.mydialog);
        delDialog.setContentView(delDialogView);

        ghFlag = "1";
        pageSize = "5";
        sortType = "1";
        // doctorList must already be found by initViews, or this call fails.
        doctorAdapter = new DoctorAdapter2(this, doctors);
        doctorList.setAdapter(doctorAdapter);

        hospitalRequest = new ApiClient(this);

        btnGuahao.setOnClickListener(this);

        departmentLayout.setOnClickListener(this);
        hospitalLayout.setOnClickListener(this);
        newsIcon.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        sousuo.setOnClickListener(this);
        closeMessageImage.setOnClickListener(this);

        intelligentLayout.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        reservationLayout.setOnClickListener(this);
        waitingLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        complaintLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);


        delYesTV.setOnClickListener(this);
        delNollTV.setOnClickListener(this);

        //------------------------轮播图----------------------------
        active = true;
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        bannerContainer = (LinearLayout) findViewById(R.id.limg);
        // BannerHelper receives the pager and its container; indicatorLayout and inflater are set
        // afterwards and are used by createIndicator and createPageViews.
        BannerHelper.setup(this, viewPager, bannerContainer);
        indicatorLayout = (View)findViewById(R.id.indicator);
        inflater = LayoutInflater.from(this);

        // Two background threads start on every creation, each given this activity.
        new Thread(new HeartbeatRunnable(this)).start();

        new Thread(new DelayedTickRunnable(this)).start();

        // 没有保存过城市时默认为柳州
        String temp = PrefsHelper.of("showCity").getString(this, "city_id");
        // With no saved city, defaults to 柳州 (id 450200) and saves id, name and the API base URL,
        // so the first loadCityAndHospital finds the same id and takes the same-city branch.
        if (TextUtils.isEmpty(temp)) {
            locationTV.setText("柳州");
            cityId = "450200";
            PrefsHelper.of("showCity").putString(this, "city_id", cityId);
            PrefsHelper.of("showCity").putString(this, "city_name", "柳州");
            PrefsHelper.of("showCity").putString(this, "accessUrl", ApiClient.baseUrl);
        } else {
            // 市 is stripped for display, e.g. 柳州市 shows as 柳州.
            locationTV.setText( PrefsHelper.of("showCity").getString(this, "city_name").replace("市", "") );
            cityId = temp;
        }

        // Location listening starts last, after the city defaults are saved.
        registerLocationReceiver();

    }


    /**
     * 搜索焦点定时器
     */
    public void startTimers() {
        //得到焦点
        sousuo.setFocusable(true);
        sousuo.setFocusableInTouchMode(true);
        //要求焦点
        sousuo.requestFocus();
        // Both keyboard tasks are scheduled at 998 ms, and a third task at 999 ms cancels the
        // timer, so the timer serves one round only.
        final Timer timer = new Timer();
        timer.schedule(new ShowKeyboardTask2(this), 998);
        timer.schedule(new HideKeyboardTask2(this), 998);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
            }
        }, 998 + 1);
    }

    public void loadCityAndHospital() {
        // 加载城市和医院信息
        if(TextUtils.equals(cityId, PrefsHelper.of("showCity").getString(this, "city_id"))) {
            //城市相同
            // 将数据填写到前台页面中
            try {
                // A missing or non-numeric saved id is swallowed, and hospital keeps whatever id
                // it held before.
                hospital.setHospitalId(Integer.parseInt(PrefsHelper.of("hospital").getString(this, "hospital_id")));
            } catch (Exception e) {
            }
            String hospitalName = PrefsHelper.of("hospital").getString(this, "hospital_name");
            hospitalNameText.setText(hospitalName);

        } else {
            //城市不相同
            // 将医院名和房间名在系统缓存中删除
            hospitalNameText.setText("");
            roomText.setText("");

            // Adopts the newly saved city. The field cityId follows the preference here, and the
            // saved hospital and room are cleared because they were chosen for the old city.
            locationTV.setText( PrefsHelper.of("showCity").getString(this, "city_name").replace("市", "") );
            cityId = PrefsHelper.of("showCity").getString(this, "city_id");

            PrefsHelper.of("hospital").clear(this);
            PrefsHelper.of("room").clear(this);
        }

        try {

            // The room preference holds a JSON string with hospital_id, department_id and
            // department_name. Bad JSON or a missing key falls into the catch, which leaves
            // roomText as set above.
            JSONObject jsonObject = new JSONObject( PrefsHelper.of("room").getString(this, "room_id") );
            department.setHospitalId(Integer.parseInt( jsonObject.getString("hospital_id") ));
            department.setDepartmentId(Integer.parseInt( jsonObject.getString("department_id") ));

            // The department name is shown only when its hospital id matches the currently
            // selected hospital; otherwise the room label is emptied.
            if (hospital.getHospitalId() != null && hospital.getHospitalId() == department.getHospitalId()) {
                roomText.setText("" +
                                 jsonObject.getString("department_name")
                );
            } else {
                roomText.setText("");
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 医生列表
     */
    ListView doctorList;
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the city picker started from location_ll; only a RESULT_OK return
        // triggers RefreshTask with "1".
        if (RESULT_OK == resultCode && 1 == requestCode) {
            new RefreshTask(this).execute("1");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        //搜索框
        case R.id.sousuo:
            Intent intent = new Intent(ShouYeActivity.this, SearchActivity.class);
            startActivity(intent);
            break;
        case R.id.news:
            Intent intent1 = new Intent(ShouYeActivity.this, NewsActivity.class);
            startActivity(intent1);
            break;

            // 挂号按钮
            case R.id.guahao_button:
            {
                Intent gotoIntent = null;
                // Empty labels act as the state test. No hospital name leads to the hospital
                // picker, no department name to the department picker, and both present go
                // straight to DoctorActivity.
                if ("".equals(hospitalNameText.getText().toString())) {
                    // 跳转医院选择页面
                    gotoIntent = new Intent(this, SelectHospitalActivity.class);
                    gotoIntent.putExtra("city_id", cityId);

                } else if ("".equals(roomText.getText().toString())) {
                    // 跳转科室选择页面
                    gotoIntent = new Intent(this, SelectRoomActivity.class);
                    gotoIntent.putExtra("hospital_id", hospital.getHospitalId() + "");
                    gotoIntent.putExtra("gh", "1");
                    // 存储
                    PrefsHelper.of("hospital").putString(this, "hospital_id", hospital.getHospitalId() + "");

                } else {
                    // 跳转医生选择页面
                    gotoIntent = new Intent(this, DoctorActivity.class);
                    gotoIntent.putExtra("hospital_id", hospital.getHospitalId() + "");
                    gotoIntent.putExtra("department_id", department.getDepartmentId() + "");
                    gotoIntent.putExtra("gh", "1");
                }
                startActivity(gotoIntent);
            }

            break;
        case R.id.location_ll:
            Intent intent2 = new Intent(ShouYeActivity.this, LayoutCityActivity.class);
            // Started for a result with code 1, so onActivityResult can refresh after a city
            // change.
            startActivityForResult(intent2, 1);
            break;
        case R.id.ggtg:
            Intent intent3 = new Intent(ShouYeActivity.this, SelectPicActivity.class);
            startActivity(intent3);
            break;
        case R.id.guanbixiaoxi:
            // Hidden only until the next onResume, which sets visibility again from the city id.
            adLayout.setVisibility(View.GONE);
            break;

            //智能导诊
        case R.id.daozhen:
            Intent daozhenIntent = new Intent(this,ZhinengActivity.class);
            // An empty hospitalId is passed, not the selected hospital's id.
            daozhenIntent.putExtra("hospitalId", "");
            startActivity(daozhenIntent);
            break;

            //我的关注
        case R.id.guanzhu:
            startActivity(new Intent(this,AttentionActivity.class));
            break;

            //我的预约
        case R.id.yuyue:
            startActivity(new Intent(this,ReservationActivity.class));
            break;

            //我的候诊
        case R.id.houzhen:
            Intent houzhenIntent = new Intent(this,WaitiingActivity.class);
            houzhenIntent.putExtra("city_id", cityId);
            startActivity(houzhenIntent);
            break;

            //我的缴费
        case R.id.jiaofei:
            Intent jiaofeIntent = new Intent(this, MyPayActivity.class);
            jiaofeIntent.putExtra("city_id", cityId);
            startActivity(jiaofeIntent);
            break;

            //我的报告
        case R.id.baogao:
            Intent baogaoIntent = new Intent(this, ReportActivity.class);
            baogaoIntent.putExtra("city_id", cityId);
            startActivity(baogaoIntent);
            break;

            //我的主诉
        case R.id.zhusu:
            startActivity(new Intent(this,WdzzmsActivity.class));
            break;

            //医务协议
        case R.id.xieyi:
            Toast.makeText(ShouYeActivity.this, "尚未开通,敬请期待", Toast.LENGTH_SHORT).show();
            break;


        // 选择医院
        case R.id.Goyiyuan: {
            Intent intent6 = new Intent(ShouYeActivity.this, SelectHospitalActivity.class);
            intent6.putExtra("city_id", cityId);
            startActivity(intent6);
            break;
        }

        // 选择科室
        case R.id.Gokeshi: {
            // The department picker is offered only once a hospital name is displayed; otherwise a
            // toast asks for a hospital first.
            if (!"".equals(hospitalNameText.getText().toString())) {
                Intent intent7 = new Intent(ShouYeActivity.this, SelectRoomActivity.class);
                intent7.putExtra("hospital_id", hospital.getHospitalId() + "");
                intent7.putExtra("gh", "1");
                // 存储
                PrefsHelper.of("hospital").putString(this, "hospital_id", hospital.getHospitalId() + "");
                startActivity(intent7);

            } else {
                Toast.makeText(ShouYeActivity.this, "请先选择医院再选择科室", Toast.LENGTH_LONG).show();
            }

            break;
        }

        // 查询并切换城市
        case R.id.del_yes:
            // This local cityId hides the field. The field catches up in loadCityAndHospital
            // during onResume, because the saved id now differs. The city name comes from
            // delDialogView's tag, which must be set before the dialog is shown.
            String cityId = dbHelper.findCityId((String) delDialogView.getTag());
            if (!TextUtils.isEmpty(cityId)) {
                PrefsHelper.of("showCity").putString(this, "city_id", cityId);
                PrefsHelper.of("showCity").putString(this, "city_name", (String) delDialogView.getTag());

                // onResume is then called directly, so the city, hospital and ad labels reload at
                // once.
                Toast.makeText(ShouYeActivity.this, "切换成功!", Toast.LENGTH_SHORT).show();
                // 刷首页
                onResume();
            } else {
                Toast.makeText(ShouYeActivity.this, "没有查到" + (String) delDialogView.getTag() + "的信息!", Toast.LENGTH_SHORT).show();
            }
            // The dialog closes whether or not the city was found.
            delDialog.dismiss();
            break;

        case R.id.del_no:
            delDialog.dismiss();
            break;

         default:
             break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye);

        // Order matters: database, then views, then data and listeners that depend on those views.
        initDatabase();

        initViews();

        initData();


    }

    @Override
    protected void onDestroy() {
        // Clears active before unregistering the receiver that initData registered.
        this.active = false;
        unregisterReceiver(locationReceiver);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
            long id) {

        // position indexes doctors directly, so the list must hold the same entries as the
        // adapter's rows.
        selectedDoctor = doctors.get(position);
        Intent intent = new Intent(this, HomeDoctorActivity.class);

        intent.putExtra("gh", "1");
        // The doctor's obj list is replaced with an empty list before serializing, so the extra
        // carries an empty list there.
        selectedDoctor.setObj(new ArrayList<>());
        Bundle doctorBundle = new Bundle();
        doctorBundle.putSerializable("doctor", selectedDoctor);
        intent.putExtras(doctorBundle);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // 用户Id
        userId = PrefsHelper.of("user").getString(this, "userId");

        // Runs on every return to this screen, including after city, hospital or room picks, so
        // the labels show the latest saved choices.
        loadCityAndHospital();


        // The ad layout is shown only when the saved city id is exactly 450100, and hidden for any
        // other id.
        if (TextUtils.equals("450100", PrefsHelper.of("showCity").getString(this,
                "city_id"))) {
            // 显示广告
            adLayout.setVisibility(View.VISIBLE);

        } else {
            // 隐藏广告
            adLayout.setVisibility(View.GONE);
        }
        
        //当前页面控件滑动到顶部
        scrollContainer.smoothScrollTo(0, 0);
    }
}
