package com.ralmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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
	}

	@After
	public void closeScreens() {
		AppDriver.closeAll();
	}

	/** Opens a screen as its starter would. */
	protected static Activity open(Class<? extends Activity> screen) throws Exception {
		return AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/**
	 * Opens HomeActivity as the start does, and takes off the started screens the update offer
	 * that it opens at each start (the stand-in has a newer version), so it is not followed later.
	 */
	protected static HomeActivity openHome() throws Exception {
		HomeActivity home = (HomeActivity) open(HomeActivity.class);
		assertTrue(AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
		assertEquals(UpdateVesrion.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		return home;
	}

	/** Logs the seeded patient in through the login screen, as a user does. */
	protected static void logIn() throws Exception {
		Activity login = open(LoginActivity.class);
		((EditText) login.findViewById(R.id.userName)).setText(PHONE);
		((EditText) login.findViewById(R.id.paw)).setText(PASSWORD);
		login.findViewById(R.id.btn_login).performClick();
		AppDriver.waitFor(() -> !PrefsHelper.getInstance("user").getString(login, "userId").isEmpty());
	}
}
