/*
 * Runs the account screens as a user would: typing into fields by id, clicking, and following each
 * started activity through AppDriver while the app talks to the backend through ApiClient. Results
 * are read from toasts, from the userId kept in the user preferences (empty when logged out, 1
 * after logging in as PHONE), and from the comma-separated used preference of remembered phones.
 * Tests that change the password on the server set it back to PASSWORD at their end, so later
 * logins still work. The TabHost shadow gives HomeActivity a current view to work on.
 */
package com.ralmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.jq.ralmetia.bean.User;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.net.PushReceiver;
import com.jq.ralmetia.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/** The account jobs: log in, register, reset and change the password, log out. */
@Config(shadows = AccountJobsTest.TabHostShowingContent.class)
public class AccountJobsTest extends JobTest {

	/** Robolectric's TabHost shows no tab screen, where a device's shows one that HomeActivity animates. */
	@Implements(TabHost.class)
	public static class TabHostShowingContent extends ShadowTabHost {
		/**
		 * Robolectric injects the real TabHost that this shadow stands beside.
		 */
		@RealObject
		TabHost host;

		/**
		 * Returns the host itself when Robolectric has no tab view, so callers never get null.
		 */
		@Implementation
		protected View getCurrentView() {
			View shown = super.getCurrentView();
			return shown != null ? shown : host;
		}
	}

	/**
	 * setText fires the field's text watchers, which is how typed digits narrow the
	 * remembered-phone list below.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Clicks the view and returns the screen that the click (or the task it started) opened. */
	private static Activity clickThrough(Activity screen, int id) throws Exception {
		// The click may start the next screen directly or only after background work answers, so
		// the started intent is polled for instead of read once.
		screen.findViewById(id).performClick();
		// A one-element array lets the lambda keep the intent it polled, since a lambda cannot
		// assign a local variable.
		Intent[] next = new Intent[1];
		// waitFor runs the main looper until the condition holds, for at most ten seconds;
		// getNextStartedActivity takes the intent off the queue, so it is read once.
		assertTrue(AppDriver.waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null));
		return AppDriver.open(next[0]);
	}

	/**
	 * Polls because the toast only shows after the server has answered.
	 */
	private static boolean toastShows(String text) {
		return AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String userId() {
		// An empty string here means nobody is logged in.
		return PrefsHelper.getInstance("user").getString(RuntimeEnvironment.getApplication(), "userId");
	}

	/** Logs in, and lets the login screen open home as it does. */
	private static User apiLogin(String phone, String password) {
		// Calls the login API directly, past the screens, to check on the server what a flow has
		// saved.
		return new ApiClient(RuntimeEnvironment.getApplication()).login(phone, password, "");
	}

	@Test
	public void logInFromTheMineTabAndThePhoneIsOfferedNextTime() throws Exception {
		// The channel4 tab shows LoginActivity while logged out; its intent is opened by hand,
		// because Robolectric's TabHost starts no tab screen.
		HomeActivity home = (HomeActivity) open(HomeActivity.class);
		home.findViewById(R.id.channel4).performClick();
		Activity login = AppDriver.open(AppDriver.currentTab(home));
		assertTrue(login instanceof LoginActivity);

		type(login, R.id.userName, PHONE);
		type(login, R.id.paw, "wrong1");
		login.findViewById(R.id.btn_login).performClick();
		// A wrong password shows the failure toast and leaves userId empty.
		assertTrue(toastShows("登录失败用户名或密码错误"));
		assertEquals("", userId());

		type(login, R.id.paw, PASSWORD);
		assertTrue(clickThrough(login, R.id.btn_login) instanceof HomeActivity);
		// Logging in as PHONE stores user id 1.
		assertEquals("1", userId());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

		// The next login screen offers the used phone: the arrow opens the list, a tap fills it in.
		PrefsHelper.getInstance("user").clear(login);
		// Only the user preferences were cleared, so the used list still holds PHONE for this new
		// screen to offer.
		Activity again = open(LoginActivity.class);
		// An empty field leaves no typed digits to narrow the offered list.
		type(again, R.id.userName, "");
		again.findViewById(R.id.used).performClick();
		ListView used = (ListView) again.findViewById(R.id.drop_ls);
		assertEquals(View.VISIBLE, used.getVisibility());
		// Only PHONE was remembered, so the list has one row.
		assertEquals(1, used.getAdapter().getCount());
		used.performItemClick(null, 0, 0);
		assertEquals(PHONE, ((EditText) again.findViewById(R.id.userName)).getText().toString());
	}

	@Test
	public void deletingAUsedPhoneOfferedForTheTypedDigitsForgetsThatPhone() throws Exception {
		// Two remembered phones; typing 139 must leave one match, so PHONE cannot begin with those
		// digits.
		PrefsHelper.getInstance("used").putString(RuntimeEnvironment.getApplication(), "used", PHONE + ",13900000002");
		Activity login = open(LoginActivity.class);
		type(login, R.id.userName, "139");
		ListView used = (ListView) login.findViewById(R.id.drop_ls);
		assertEquals(1, used.getAdapter().getCount());
		// The row's view is built from the adapter to reach its del button and click it as a tap
		// would.
		used.getAdapter().getView(0, null, used).findViewById(R.id.del).performClick();
		// After the delete and leaving the screen, the stored list holds PHONE alone.
		login.onBackPressed();
		assertEquals(PHONE, PrefsHelper.getInstance("used").getString(login, "used"));
	}

	@Test
	public void modalLoginReturnsOkAndRemembersThePhone() throws Exception {
		PrefsHelper.getInstance("used").putString(RuntimeEnvironment.getApplication(), "used", "13900000009");
		Activity login = open(LoginTwoActivity.class);
		type(login, R.id.userName, PHONE);
		type(login, R.id.paw, PASSWORD);
		login.findViewById(R.id.btn_login).performClick();
		// LoginTwoActivity finishes with RESULT_OK instead of opening home.
		assertTrue(AppDriver.waitFor(login::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("1", userId());
		// The phone just used goes to the front of the list, before the one stored earlier.
		assertEquals(PHONE + ",13900000009", PrefsHelper.getInstance("used").getString(login, "used"));

		// Its link leads to the forgotten password.
		Activity again = open(LoginTwoActivity.class);
		again.findViewById(R.id.forget).performClick();
		assertEquals(RePawActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registerWithTheSmsCodeThenConfirmTheIdCard() throws Exception {
		// With PHONE remembered beforehand, the registered number must later be added in front of
		// it.
		PrefsHelper.getInstance("used").putString(RuntimeEnvironment.getApplication(), "used", PHONE);
		Activity login = open(LoginActivity.class);
		Activity register = clickThrough(login, R.id.register);
		type(register, R.id.userName, "13900000002");
		Activity verify = clickThrough(register, R.id.btn_next);
		assertTrue(verify instanceof RegisterYzActivity);
		// The code sent by SMS reaches the verify screen as the msg extra.
		String code = verify.getIntent().getStringExtra("msg");

		// Types a code that surely differs from the real one: 111111 when the real code is 000000,
		// otherwise 000000.
		type(verify, R.id.usercode, code.equals("000000") ? "111111" : "000000");
		verify.findViewById(R.id.btn_next).performClick();
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// A wrong code keeps the user on the verify screen.
		assertNull(shadowOf(verify).getNextStartedActivity());

		type(verify, R.id.usercode, code);
		Activity password = clickThrough(verify, R.id.btn_next);
		type(password, R.id.paw, "abc123");
		type(password, R.id.re_paw, "abc123");
		Activity realName = clickThrough(password, R.id.btn_next);
		assertTrue(realName instanceof RegisterEditActivity);

		type(realName, R.id.name, "张三");
		type(realName, R.id.cardId, "11010519491231002X");
		// Confirming the ID card returns home without logging in, so userId stays empty.
		assertTrue(clickThrough(realName, R.id.yes) instanceof HomeActivity);
		assertEquals("", userId());
		// Registration puts the new phone in front of the one already remembered.
		assertEquals("13900000002," + PHONE, PrefsHelper.getInstance("used").getString(realName, "used"));
		User user = apiLogin("13900000002", "abc123");
		// Errorcode 00 marks a successful login.
		assertEquals("00", user.getJsonBean().getErrorcode());
		assertEquals("张三", user.getPatientName());
		assertEquals("11010519491231002X", user.getCardId());
	}

	@Test
	public void forgottenPasswordIsResetBySmsCodeAndTheNewOneLogsIn() throws Exception {
		Activity login = open(LoginActivity.class);
		Activity repaw = clickThrough(login, R.id.forget);
		type(repaw, R.id.userName, PHONE);
		type(repaw, R.id.paw, "newpw1");
		type(repaw, R.id.pawtwo, "newpw1");
		Activity verify = clickThrough(repaw, R.id.btn_next);
		assertTrue(verify instanceof RePawYzActivity);
		// The real code from the intent passes verification and the password is reset.
		type(verify, R.id.usercode, verify.getIntent().getStringExtra("msg"));
		assertTrue(clickThrough(verify, R.id.btn_next) instanceof HomeActivity);
		assertEquals("修改密码成功!", ShadowToast.getTextOfLatestToast());

		Activity again = open(LoginActivity.class);
		type(again, R.id.userName, PHONE);
		type(again, R.id.paw, "newpw1");
		assertTrue(clickThrough(again, R.id.btn_login) instanceof HomeActivity);
		assertEquals("1", userId());
		// Sets the password back to PASSWORD; going by these calls, the second argument is the
		// current password and the third is the new one.
		new ApiClient(again).updatePassWordByUserId("1", "newpw1", PASSWORD);
	}

	@Test
	public void changePasswordFromSettingsLogsOut() throws Exception {
		logIn();
		Activity settings = open(SetUpActivity.class);
		Activity change = clickThrough(settings, R.id.alter_password);
		// On this screen the userName field takes the old password.
		type(change, R.id.userName, PASSWORD);
		type(change, R.id.paw, "changed1");
		type(change, R.id.pawtwo, "changed1");
		assertTrue(clickThrough(change, R.id.btn_next) instanceof HomeActivity);
		assertEquals("修改密码成功!", ShadowToast.getTextOfLatestToast());
		// A changed password logs the user out, so userId is empty.
		assertEquals("", userId());
		assertEquals("00", apiLogin(PHONE, "changed1").getJsonBean().getErrorcode());
		new ApiClient(change).updatePassWordByUserId("1", "changed1", PASSWORD);
	}

	@Test
	public void logOutFromSettingsShowsTheLoginTab() throws Exception {
		logIn();
		Activity settings = open(SetUpActivity.class);
		// The zx button logs out and returns to HomeActivity.
		HomeActivity home = (HomeActivity) clickThrough(settings, R.id.zx);
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", userId());
		home.findViewById(R.id.channel4).performClick();
		// Once logged out, the channel4 tab holds LoginActivity again.
		assertEquals(LoginActivity.class.getName(), AppDriver.currentTab(home).getComponent().getClassName());
	}

	@Test
	public void pushOfMsgTypeOneForcesARelogin() throws Exception {
		logIn();
		HomeActivity home = (HomeActivity) open(HomeActivity.class);
		// A broadcast aimed straight at PushReceiver with the push library's message action;
		// custom_content carries msgType 1 as JSON.
		Intent push = new Intent(PushMessageReceiver.ACTION_MESSAGE)
				.setClassName(home.getPackageName(), PushReceiver.class.getName())
				.putExtra("message", "").putExtra("custom_content", "{\"msgType\":\"1\"}");
		home.sendBroadcast(push);
		// The receiver logs the user out; the test polls until userId is empty.
		assertTrue(AppDriver.waitFor(() -> userId().isEmpty()));
		assertEquals(LoginActivity.class.getName(), AppDriver.currentTab(home).getComponent().getClassName());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		TextView said = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text);
		assertEquals("您已实名认证成功，请重新登录！", said.getText().toString());
	}

	@Test
	public void passwordFormsRefuseMismatchesAndAWrongOldPassword() throws Exception {
		Activity repaw = open(RePawActivity.class);
		type(repaw, R.id.userName, PHONE);
		type(repaw, R.id.paw, "newpw1");
		type(repaw, R.id.pawtwo, "newpw2");
		repaw.findViewById(R.id.btn_next).performClick();
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

		Activity register = open(RegisterPawActivity.class);
		type(register, R.id.paw, "abc123");
		type(register, R.id.re_paw, "abc124");
		register.findViewById(R.id.btn_next).performClick();
		// The registration toast ends with an exclamation mark that the reset screen's toast
		// lacks, so each one is matched exactly.
		assertEquals("两次输入的密码不一致!", ShadowToast.getTextOfLatestToast());

		logIn();
		Activity change = open(RePawActivity2.class);
		type(change, R.id.userName, PASSWORD);
		// A five-character new password fails the length rule before the old password is checked.
		type(change, R.id.paw, "abc12");
		type(change, R.id.pawtwo, "abc12");
		change.findViewById(R.id.btn_next).performClick();
		assertEquals("新密码不能少于6位数", ShadowToast.getTextOfLatestToast());
		// The server refuses a wrong old password: the user stays logged in and no screen opens.
		type(change, R.id.userName, "notmine");
		type(change, R.id.paw, "abc123");
		type(change, R.id.pawtwo, "abc123");
		change.findViewById(R.id.btn_next).performClick();
		assertTrue(toastShows("原密码错误"));
		assertEquals("1", userId());
		assertNull(shadowOf(change).getNextStartedActivity());
	}
}
