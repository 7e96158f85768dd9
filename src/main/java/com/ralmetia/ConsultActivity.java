/*
 * Consultation home screen with an advert banner ViewPager and its indicator dots, four entry
 * tiles, a search field and a list of doctors. onCreate runs initViews and then initListeners.
 * initListeners sets indicator and inflater, which showIndicators and loadPages need, and then
 * starts the AdRefreshRunnable and BannerAutoScrollRunnable threads with this activity. The
 * running flag is set true before those threads start and false in onDestroy. On each resume with
 * a stored user ID, LoadDoctorsTask is started, and the doctors list it can fill is the same list
 * object bound to doctorAdapter.
 */
package com.ralmetia;

import android.content.Intent;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.adapter.DoctorAdapter;
import com.jq.ralmetia.bean.Advertise;
import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.util.BannerHelper;
import com.jq.ralmetia.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ConsultActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ImageView newsImage;// 消息
	private LinearLayout ffzxLayout;
	private LinearLayout jrhzLayout;
	private LinearLayout wjtysLayout;
	private LinearLayout whzysLayout;
	Button moreButton;// 家庭医生更多
	ViewPager viewPager;
	// page 指示
	private View indicator;
	private LayoutInflater inflater;
	ListView doctorListView;
	DoctorAdapter doctorAdapter = null;// 医生列表适配器
	List<DoctorBean> doctors = new ArrayList<DoctorBean>();// 医生列表
	private DoctorBean selectedDoctor = new DoctorBean();// 选中的医生

	private String userId;
	// 搜索
	TextView searchText;
	private RelativeLayout imageLayout;
	List<View> pageViews = new ArrayList<View>();// 轮播图轮播页面
	private View pageView;
	LinearLayout emptyLayout;// 空数据提示布局
	List<Advertise> advertises = new ArrayList<Advertise>();// 轮播的广告图片;
	ImageView tipImage;
	BannerPagerAdapter adapter;
	/**
	 * Built with this activity, so messages posted from the background runnables can reach its
	 * views.
	 */
	Handler handler = new ConsultHandler(this);
	Boolean running = true;
	List<String> titles = new ArrayList<String>();
	List<ImageView> indicatorImages = new ArrayList<ImageView>();

	/**
	 * Rebuilds the dots from scratch: earlier dots are removed, then num dots of 10×10 pixels with
	 * 7/10 margins are added, the first using new_tag and the rest no_option. num 0 leaves the
	 * container empty.
	 */
	final void showIndicators(int num) {
		indicatorImages.clear();
		((ViewGroup) indicator).removeAllViews();
		for (int i = 0; i < num; i++) {
			ImageView image = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
			params.setMargins(7, 10, 7, 10);
			image.setLayoutParams(params);
			indicatorImages.add(image);
			if (i == 0) {
				indicatorImages.get(i).setBackgroundResource(R.drawable.new_tag);
			} else {
				indicatorImages.get(i).setBackgroundResource(
						R.drawable.no_option);
			}
			((ViewGroup) indicator).addView(indicatorImages.get(i));
		}
	}

	protected void initViews() {
		newsImage = (ImageView) findViewById(R.id.news);
		ffzxLayout = (LinearLayout) findViewById(R.id.ffzx);
		jrhzLayout = (LinearLayout) findViewById(R.id.jrhz);
		wjtysLayout = (LinearLayout) findViewById(R.id.wjtys);
		whzysLayout = (LinearLayout) findViewById(R.id.whzys);
		moreButton = (Button) findViewById(R.id.more);
		emptyLayout = (LinearLayout) findViewById(R.id.empty);
		searchText = (TextView) findViewById(R.id.sousuo);
		doctorListView = (ListView) findViewById(R.id.select_doctor);
		doctorListView.setOnItemClickListener(this);
		// viewPager
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		imageLayout = (RelativeLayout) findViewById(R.id.limg);
		// Hands the pager and its enclosing layout to BannerHelper before any adapter or pages are
		// set here.
		BannerHelper.init(this, viewPager, imageLayout);
	}

	/**
	 * Replaces pageViews with pageNum freshly inflated item views, labelled from 0; for example, 3
	 * gives labels 0, 1 and 2. It needs the inflater set in initListeners.
	 */
	public void loadPages(int pageNum) {
		pageViews.clear();
		for (int i = 0; i < pageNum; i++) {
			pageView = inflater.inflate(R.layout.item, null);
			((TextView) pageView.findViewById(R.id.text_view)).setText("第 " + i + " 个 viewPager");
			pageViews.add(pageView);
		}
	}

	public void startTimers() {
		searchText.setFocusable(true);
		searchText.setFocusableInTouchMode(true);
		searchText.requestFocus();
		// Focuses the search field, schedules the show-keyboard and hide-keyboard tasks at 998 ms,
		// and cancels the timer 1 ms later so its thread stops after those runs.
		final Timer timer = new Timer();
		timer.schedule(new ShowKeyboardTask(this), 998);
		timer.schedule(new HideKeyboardTask(this), 998);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
			}
		}, 998 + 1);
	}

	protected void initListeners() {
		newsImage.setOnClickListener(this);
		ffzxLayout.setOnClickListener(this);
		jrhzLayout.setOnClickListener(this);
		wjtysLayout.setOnClickListener(this);
		whzysLayout.setOnClickListener(this);
		newsImage.setOnClickListener(this);
		searchText.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		// The adapter wraps the doctors field itself, so filling that list and notifying the
		// adapter updates the list view.
		doctorAdapter = new DoctorAdapter(ConsultActivity.this, doctors);// 医生列表适配器
		doctorListView.setAdapter(doctorAdapter);
		// Set before either thread starts; onDestroy switches it back to false.
		running = true;
		indicator = this.findViewById(R.id.indicator);
		inflater = LayoutInflater.from(this);
		new Thread(new AdRefreshRunnable(this)).start();
		new Thread(new BannerAutoScrollRunnable(this)).start();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.more:
			Intent intent = new Intent(this, FamilyDoctorActivity.class);
			// Opens FamilyDoctorActivity with extra lx set to "1".
			intent.putExtra("lx", "1");
			startActivity(intent);
			break;
		case R.id.sousuo:
			startActivity(new Intent(this, SearchActivity.class));
			break;
		case R.id.news:
			startActivity(new Intent(this, NewsActivity.class));
			break;
		case R.id.ffzx:
			// All four tiles only show the same "not yet available" toast.
			Toast.makeText(this, "尚未开通,敬请期待", Toast.LENGTH_SHORT).show();
			break;
		case R.id.jrhz:
			Toast.makeText(this, "尚未开通,敬请期待", Toast.LENGTH_SHORT).show();
			break;
		case R.id.wjtys:
			Toast.makeText(this, "尚未开通,敬请期待", Toast.LENGTH_SHORT).show();
			break;
		case R.id.whzys:
			Toast.makeText(this, "尚未开通,敬请期待", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult);
		initViews();
		initListeners();
	}

	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy so the flag is already false while the activity is torn
		// down.
		running = false;
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list has no header, so position maps straight to a doctors index.
		selectedDoctor = doctors.get(position);
		try {
			Intent intent = new Intent(this, HomeDoctorActivity.class);
			// Obj is replaced with an empty list before the doctor is put into the bundle as a
			// Serializable.
			selectedDoctor.setObj(new ArrayList<>());
			Bundle bundle = new Bundle();
			bundle.putSerializable("doctor", selectedDoctor);
			intent.putExtra("zx", "2");
			intent.putExtras(bundle);
			startActivity(intent);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so a user who logs in elsewhere gets the doctor list on return;
		// an empty ID skips the load.
		userId = PrefsHelper.of("user").getString(this, "userId");
		if (!TextUtils.isEmpty(userId)) {
			new LoadDoctorsTask(this).execute("", "", "", "", "2", 1 + "",
					10 + "", userId, "1");
		}
	}
}
