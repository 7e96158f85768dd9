/*
 * Settings screen where the user changes the password, checks for updates, opens two info screens,
 * toggles message receipt and logs out. onCreate sets the layout, then initViews binds the views,
 * then initEvents wires the listeners and reads the "user" preferences, so initEvents must run
 * after initViews. Every click goes through onClick's switch on the view id. checkUpdate stores
 * the installed version code in currentVersion before it starts CheckUpdateTask, and
 * isVersionAtLeast compares against that field, so it relies on checkUpdate having run first.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.jq.ralmetia.util.DensityUtil;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

import java.io.File;

public class SetUpActivity extends BaseActivity implements View.OnClickListener {
	private TextView aboutView;
	private TextView statementView;
	private TextView versionText;
	private TextView checkUpdateView;
	private TextView alterPasswordView;
	private Button logoutButton;
	private ImageView backButton;
	private TextView titleText;
	private CheckBox receiveMsgCheckBox;

	/**
	 * Built once when the class loads, from the external storage root; checkUpdate creates this
	 * directory when it is absent.
	 */
	private static final String tempDirPath = Environment.getExternalStorageDirectory() + "/jqTemp/";
	/**
	 * Null until checkUpdate runs; it holds the version code, not the version name shown in
	 * versionText.
	 */
	private String currentVersion;

	// True when the installed version is not older than the given one, or the given one is "0000"
	boolean isVersionAtLeast(String latestVersion) {
		boolean isVersionAtLeast = true;
		if (latestVersion != null) {
			try {
				// A latest version of "0000" always counts as satisfied. Otherwise both strings
				// are compared part by part, e.g. current "1.2" and latest "1.10" gives false. A
				// parse failure is caught and leaves the result true.
				if (DensityUtil.compareVersion(currentVersion, latestVersion) < 0 && !latestVersion.equals("0000")) {
					isVersionAtLeast = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// A null latest version reports false.
			isVersionAtLeast = false;
		}
		return isVersionAtLeast;
	}
/**
 * Both are filled by initEvents from the "user" preferences.
 */
String userId,receiveFlag;
	@Override
	protected void initViews() {
		receiveMsgCheckBox=(CheckBox) findViewById(R.id.tfmsg);
		alterPasswordView = (TextView) findViewById(R.id.alter_password);
		checkUpdateView = (TextView) findViewById(R.id.check_update);
		statementView = (TextView) findViewById(R.id.statement);
		aboutView = (TextView) findViewById(R.id.about);
		logoutButton = (Button) findViewById(R.id.zx);
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		versionText = (TextView) findViewById(R.id.version_text);

	}

	@Override
	protected void initEvents() {
		aboutView.setOnClickListener(this);
		statementView.setOnClickListener(this);
		checkUpdateView.setOnClickListener(this);
		alterPasswordView.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		versionText.setText("版本号："+DensityUtil.getVersionName(this));
		titleText.setText("设置");
		userId = PrefsHelper.getPrefs("user").get(SetUpActivity.this, "userId");
		receiveFlag = PrefsHelper.getPrefs("user").get(SetUpActivity.this, "receiveFlag");
		// Only the exact string "2" unchecks the box; a null or any other value leaves it checked.
		if("2".equals(receiveFlag)){
			receiveMsgCheckBox.setChecked(false);
		}else{
			receiveMsgCheckBox.setChecked(true);
		}
		// The listener is attached after the initial setChecked, so loading the saved state does
		// not fire it.
		receiveMsgCheckBox.setOnCheckedChangeListener(new SetUpCheckListener(this));
	}

	public void checkUpdate() {
		// Read again on every check, so the comparison uses the installed build's version code.
		currentVersion = DensityUtil.getVersionCode(this);
		File dir = new File(tempDirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// A new task is built for each click and is given this activity.
		CheckUpdateTask checkUpdateTask = new CheckUpdateTask(this);
		checkUpdateTask.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.alter_password:
			startActivity(new Intent(this, RePawActivity2.class));
			break;
		case R.id.check_update:
			checkUpdate();
			break;
		case R.id.statement:
			startActivity(new Intent(this, SelectSmActivity.class));
			break;
		case R.id.about:
			startActivity(new Intent(this, SelectOtherActivity.class));
			break;
		case R.id.zx:
			// The local session is cleared first. Then a broadcast with action "com.jq.ralmetia"
			// goes out and the chat session is logged out.
			DensityUtil.isLogin = false;
			// Both the "user" and "new" preference sets are wiped, so stored values such as userId
			// and receiveFlag are gone after logout.
			PrefsHelper.getPrefs("user").clear(this);
			PrefsHelper.getPrefs("new").clear(this);
			Intent i = new Intent();
			i.setAction("com.jq.ralmetia");
			SetUpActivity.this.sendBroadcast(i);
			EMChatManager.getInstance().logout();
			Intent intent2 = new Intent(this, HomeActivity.class);
			// NEW_TASK is added to the home intent; this screen then finishes, so Back does not
			// return to a logged-out settings page.
			intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent2);
			Toast.makeText(SetUpActivity.this, "注销成功", Toast.LENGTH_SHORT).show();
			this.finish();
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup);
		// initViews must come before initEvents, which uses the bound fields.
		initViews();
		initEvents();
	}
	LoadingDialog loadingDialog;

}
