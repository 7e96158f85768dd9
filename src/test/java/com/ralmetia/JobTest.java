package com.ralmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.bean.UpverBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.PrefsHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * Base of the job tests: each test class runs against its own backend stand-in on loopback,
 * and ApiClient points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

	/** The patient the stand-in is seeded with. */
	protected static final String PHONE = "13800000001";
	protected static final String PASSWORD = "123456";

	protected static BackendServer server;

	@BeforeClass
	public static void startBackend() throws Exception {
		server = BackendServer.start(0);
	}

	@AfterClass
	public static void stopBackend() {
		server.stop();
	}

	@Before
	public void pointAtBackend() {
		ApiClient.baseUrl = server.baseUrl();
		// The app is installed at the stand-in's newest version, so home offers no update.
		JsonBean version = new ApiClient(RuntimeEnvironment.getApplication()).getVersion();
		installVersion(new Gson().fromJson(version.getResponse(), UpverBean.class).getVersionNo());
	}

	/** Sets the version name that the installed app reports. */
	protected static void installVersion(String versionName) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
	}

	@After
	public void closeScreens() {
		AppDriver.closeAll();
	}

	/** Opens a screen as its starter would. */
	protected static Activity open(Class<? extends Activity> screen) throws Exception {
		return AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** Logs the seeded patient in through the login screen, as a user does. */
	protected static void logIn() throws Exception {
		Activity login = open(LoginActivity.class);
		((EditText) login.findViewById(R.id.userName)).setText(PHONE);
		((EditText) login.findViewById(R.id.paw)).setText(PASSWORD);
		login.findViewById(R.id.btn_login).performClick();
		assertTrue(AppDriver.waitFor(() -> !PrefsHelper.getInstance("user").getString(login, "userId").isEmpty()));
		// The login screen then opens home: take that off the started screens, so it is not followed later.
		assertTrue(AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
		assertEquals(HomeActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}
}
