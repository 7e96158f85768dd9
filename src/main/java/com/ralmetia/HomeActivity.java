/*
 * Hosts the main screen as a TabActivity with five tabs, switched by four channel buttons that
 * also repaint their icons and labels and animate each change. The fourth button shows either the
 * login tab or the mine tab, depending on whether a userId is stored. onCreate also prepares
 * storage folders, starts an update check, registers chat listeners and a relogin receiver, and
 * starts the push service. onDestroy unregisters what onCreate registered and stops the
 * application's client. currentTabId and lastBackPressTime carry state between events.
 */
package com.ralmetia;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.easemob.chat.EMChatManager;
import com.jq.ralmetia.app.ActivityStack;
import com.jq.ralmetia.app.BaseApplication;
import com.jq.ralmetia.storage.StoragePaths;
import com.jq.ralmetia.util.DensityUtil;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

import java.io.File;

/**
 * 首页界面
 */
public class HomeActivity extends TabActivity implements View.OnClickListener {
	/**
	 * Id of the channel view last selected. It starts at channel1 to match the highlight that
	 * onCreate applies, and onClick ignores a click on this same id.
	 */
	int currentTabId = R.id.channel1;
	private ImageView tabIcon1, tabIcon2, tabIcon3, tabIcon4;
	private static TabHost tabHost;
	private Intent homeIntent, consultIntent, findIntent, mineIntent, loginIntent;

	private TextView tabLabel1, tabLabel2, tabLabel3, tabLabel4;
	private Context context;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; 0 means there has
	 * been none yet.
	 */
	long lastBackPressTime = 0;
	private Handler handler = new HomeHandler(this);

	private LogoutReceiver reloginReceiver;
	private HomeEventListener chatEventListener;
	private HomeConnectionListener chatConnectionListener;

	private Animation leftInAnim;
	private Animation leftOutAnim;
	private Animation rightInAnim;
	private Animation rightOutAnim;

	private static final String tempDir = Environment.getExternalStorageDirectory() + "/jqTemp/";
	public static final String TAG = HomeActivity.class.getSimpleName();

	private String appVersion;

	LoadingDialog loadingDialog;
	
	private TabHost.TabSpec newTab(String name, int drawable, Intent content) {
		// Each tab gets an empty label and a drawable indicator, and its content is the activity
		// started by the given intent.
		return tabHost.newTabSpec(name).setIndicator("", getResources().getDrawable(drawable)).setContent(content);
	}

	/**
	 * Returns true when no update is needed. Versions are compared part by part, so app "1.2"
	 * against update "1.10" is not the newest. An update of "0000" always
	 * counts as newest, null counts as not newest, and a parse failure leaves true. appVersion
	 * must be set first, as prepareTempDir does.
	 */
	final boolean checkVersion(String updateVersion) {
		boolean theNewest = true;
		if (updateVersion != null) {
			try {
				if (DensityUtil.compareVersion(appVersion, updateVersion) < 0 && !updateVersion.equals("0000")) {
					theNewest = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			theNewest = false;
		}
		return theNewest;
	}

	private void registerReloginReceiver() {
		reloginReceiver = new LogoutReceiver(this);
		IntentFilter intentFilter = new IntentFilter("com.jq.ralmetia.relogin");
		// Registered once in onCreate and unregistered in onDestroy through the same
		// reloginReceiver field, so these two calls must stay paired.
		registerReceiver(reloginReceiver, intentFilter);
	}

	private void handleIntentPage() {
		int page = getIntent().getIntExtra("page", -1);
		// -1 is the default when no "page" extra is present. Only page 5 is acted on, and it opens
		// NewsActivity over the tabs.
		if (-1 == page) {
			return;
		}

		// 根据页面，加载新的页面
		switch (page) {
		case 5:
			startActivity(new Intent(this, NewsActivity.class));
			break;
		}
	}

	private void loadAnimations() {
		leftInAnim = AnimationUtils.loadAnimation(this, R.anim.left_in);
		leftOutAnim = AnimationUtils.loadAnimation(this, R.anim.left_out);
		rightInAnim = AnimationUtils.loadAnimation(this, R.anim.right_in);
		rightOutAnim = AnimationUtils.loadAnimation(this, R.anim.right_out);
	}

	public void registerChatListeners() {
		chatEventListener = new HomeEventListener(this);
		chatConnectionListener = new HomeConnectionListener(this);
		EMChatManager.getInstance().registerEventListener(chatEventListener);
		EMChatManager.getInstance().addConnectionListener(chatConnectionListener);
	}

	public void ensureImageDir() {
		File dir = null;
		// The folder is made only when external storage is mounted. Otherwise dir stays null and
		// nothing is created.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			dir = new File(StoragePaths.appDir);
		}

		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
	}

	public void prepareTempDir() {
		appVersion = DensityUtil.getVersionName(this);

		// 准备临时文件夹
		File dir = new File(tempDir);
		// Unlike ensureImageDir, this creates tempDir without checking whether external storage is
		// mounted.
		if (!dir.exists()) {
			dir.mkdirs();
		}

		new UpdateCheckTask(HomeActivity.this).execute();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// A back press more than 2000 ms after the last toasted one shows the toast, records
			// the time and returns without dispatching the event. A second press within 2000 ms
			// goes on to super. Example: a press at 10000 with last 0 gives 10000 > 2000, so the
			// toast shows; a press at 11500 gives 1500, so it is dispatched.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
				return ret;
			}
		}
		ret = super.dispatchKeyEvent(event);
		return ret;
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View v) {
		// 把四个按钮设为未选中状态
		if (currentTabId != v.getId()) {
			tabIcon1.setImageResource(R.drawable.home_tab_jouyi);
			tabIcon2.setImageResource(R.drawable.home_tab_zixun);
			tabIcon3.setImageResource(R.drawable.home_tab_faxian);
			tabIcon4.setImageResource(R.drawable.home_tab_myinfo);
			tabLabel1.setTextColor(context.getResources().getColor(R.color.color_tabtitle));
			tabLabel2.setTextColor(context.getResources().getColor(R.color.color_tabtitle));
			tabLabel3.setTextColor(context.getResources().getColor(R.color.color_tabtitle));
			tabLabel4.setTextColor(context.getResources().getColor(R.color.color_tabtitle));

			// 切换到新页面
			boolean isLeft = false;

			// Direction comes from comparing the two view ids. A larger target id plays the
			// left-out and left-in animations; otherwise the right ones play.
			if (currentTabId < v.getId()) {
				isLeft = true;
			}

			// The out animation starts before setCurrentTabByTag, while getCurrentView still
			// returns the old tab's view. The in animation runs after the switch, so it lands on
			// the new view.
			if (isLeft) {
				tabHost.getCurrentView().startAnimation(leftOutAnim);
			} else {
				tabHost.getCurrentView().startAnimation(rightOutAnim);
			}
			
			

			switch (v.getId()) {
			case R.id.channel1:
				tabHost.setCurrentTabByTag("MAIN_ACTIVITY");
				tabIcon1.setImageResource(R.drawable.home_tab_jouyi_press);
				tabLabel1.setTextColor(context.getResources().getColor(R.color.color_orange));

				break;

			case R.id.channel2:
				tabHost.setCurrentTabByTag("TAB_ZIXUN");
				tabIcon2.setImageResource(R.drawable.home_tab_zixun_press);
				tabLabel2.setTextColor(context.getResources().getColor(R.color.color_orange));

				break;
			case R.id.channel3:
				tabHost.setCurrentTabByTag("TAB_FAXIAN");
				tabIcon3.setImageResource(R.drawable.home_tab_faxian_press);
				tabLabel3.setTextColor(context.getResources().getColor(R.color.color_orange));

				break;
			case R.id.channel4:
				tabIcon4.setImageResource(R.drawable.home_tab_myinfo_press);
				tabLabel4.setTextColor(context.getResources().getColor(R.color.color_orange));
				// An empty stored userId shows the login tab and any other value shows the mine
				// tab. The fourth button is highlighted either way.
				if ("".equals(PrefsHelper.getInstance("user").getString(HomeActivity.this, "userId"))) {
					tabHost.setCurrentTabByTag("TAB_LOGIN");
				} else {
					tabHost.setCurrentTabByTag("TAB_MYINFO");
				}

				break;
			}

			if (isLeft) {
				tabHost.getCurrentView().startAnimation(leftInAnim);
			} else {
				tabHost.getCurrentView().startAnimation(rightInAnim);
			}	
			currentTabId = v.getId();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().push(this);

		// context must be set before any onClick, which reads colours through it. onCreate also
		// uses it for the initial highlight below.
		context = this;
		setContentView(R.layout.activity_home);

		loadAnimations();

		DensityUtil.active = false;

		tabIcon1 = (ImageView) findViewById(R.id.imageView1);
		tabIcon2 = (ImageView) findViewById(R.id.imageView2);
		tabIcon3 = (ImageView) findViewById(R.id.imageView3);
		tabIcon4 = (ImageView) findViewById(R.id.imageView4);
		findViewById(R.id.channel1).setOnClickListener(this);
		findViewById(R.id.channel2).setOnClickListener(this);
		findViewById(R.id.channel3).setOnClickListener(this);
		findViewById(R.id.channel4).setOnClickListener(this);
		tabLabel1 = (TextView) findViewById(R.id.textView1);
		tabLabel2 = (TextView) findViewById(R.id.textView2);
		tabLabel3 = (TextView) findViewById(R.id.textView3);
		tabLabel4 = (TextView) findViewById(R.id.textView4);

		homeIntent = new Intent(this, ShouYeActivity.class);
		consultIntent = new Intent(this, ConsultActivity.class);
		findIntent = new Intent(this, FindActivity.class);
		mineIntent = new Intent(this, MineActivity.class);
		loginIntent = new Intent(this, LoginActivity.class);
		tabHost = getTabHost();
		// Tabs are added in this order with these tags. onClick switches tabs by tag, so the tags
		// here and there must match.
		tabHost.addTab(newTab("MAIN_ACTIVITY", R.drawable.home_tab_jouyi, homeIntent));
		tabHost.addTab(newTab("TAB_ZIXUN", R.drawable.home_tab_zixun, consultIntent));
		tabHost.addTab(newTab("TAB_FAXIAN", R.drawable.home_tab_zixun, findIntent));
		tabHost.addTab(newTab("TAB_MYINFO", R.drawable.home_tab_zixun, mineIntent));
		tabHost.addTab(newTab("TAB_LOGIN", R.drawable.home_tab_zixun, loginIntent));
		tabIcon1.setImageResource(R.drawable.home_tab_jouyi_press);
		tabLabel1.setTextColor(context.getResources().getColor(R.color.color_orange));

		prepareTempDir();
		ensureImageDir();
		registerChatListeners();
		PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
		// Runs after all tabs exist, so a page 5 request opens NewsActivity on top of the finished
		// tab screen.
		handleIntentPage();
		registerReloginReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes any sticky broadcast with action "com.jq.ralmetia", then unregisters the
		// receiver and chat listeners that onCreate registered.
		removeStickyBroadcast(new Intent("com.jq.ralmetia"));
		unregisterReceiver(reloginReceiver);
		EMChatManager.getInstance().unregisterEventListener(chatEventListener);
		EMChatManager.getInstance().removeConnectionListener(chatConnectionListener);

		BaseApplication app = BaseApplication.instance;
		app.client.stop();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		int toViewId = intent.getIntExtra("to", -1);

		if (-1 == toViewId) {
			currentTabId = R.id.channel1;
			// With no "to" extra, currentTabId is first forced to channel1 so that the click on
			// channel4 is never ignored as a repeat. The mine tab or the login tab is then shown.
			onClick(findViewById(R.id.channel4));
			return;
		}

		switch (toViewId) {
		// A "to" of 0 selects channel 1. Any other value besides -1 does nothing.
		case 0:
			onClick(findViewById(R.id.channel1));
			break;
		}
	}

}
