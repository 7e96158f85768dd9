/*
 * Drives the profile, feedback, settings, update and banner screens end to end. Each test logs in
 * through the login screen, as a newly registered phone number or as PHONE, then checks what the
 * screens show, what the app stored in the "user" preferences and what the server holds. fetch
 * reads bytes straight from server URLs, so uploaded and downloaded files can be compared byte for
 * byte with the app's own files.
 */
package com.ralmetia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Profile, feedback, settings, the update and the banners. */
public class ProfileSettingsJobsTest extends JobTest {

	/** Registers a new patient with the stand-in and logs in as that patient. */
	private static void logInNew(String phone) throws Exception {
		// Registers straight through the API with the shared PASSWORD, so logInAs can then log in
		// with it on the screen.
		new ApiClient(null).registerUser(phone, PASSWORD, "");
		logInAs(phone);
	}

	/** Logs in through the login screen and waits until this patient's data is stored. */
	private static void logInAs(String phone) throws Exception {
		Activity login = open(LoginActivity.class);
		((EditText) login.findViewById(R.id.userName)).setText(phone);
		((EditText) login.findViewById(R.id.paw)).setText(PASSWORD);
		login.findViewById(R.id.btn_login).performClick();
		// Login finishes asynchronously; waiting for loginName to equal this phone ties the wait
		// to this login, not to one made earlier as another patient.
		assertTrue(AppDriver.waitFor(() -> phone.equals(PrefsHelper.getInstance("user").getString(login, "loginName"))));
	}

	private static byte[] fetch(String url) throws Exception {
		// try-with-resources closes the stream once readAllBytes has read the whole response.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void profileSavesNameSexAgeAndTheAvatarFromTheAlbum() throws Exception {
		logInNew("13900000026");
		Activity mine = open(MineActivity.class);
		mine.findViewById(R.id.user_image).performClick();
		Activity user = AppDriver.follow(mine);
		assertEquals("个人资料管理", text(user, R.id.titletext));
		((EditText) user.findViewById(R.id.name)).setText("李四");
		((Spinner) user.findViewById(R.id.sex)).setSelection(1);
		((EditText) user.findViewById(R.id.age)).setText("30");

		// The avatar: the photo dialog's album button opens the album for one picture.
		user.findViewById(R.id.user_image).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.album_photo).performClick();
		Intent album = shadowOf(user).getNextStartedActivity();
		assertEquals(PhotoAlbumActivity.class.getName(), album.getComponent().getClassName());
		// The photo dialog's album button starts the album screen with isSingle true, for a single
		// picture.
		assertTrue(album.getBooleanExtra("isSingle", false));
		File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
		// A real PNG from the server is written to external storage, so the screen gets a readable
		// image file.
		Files.write(picked.toPath(), fetch(server.baseUrl() + "advertise/1.png"));
		Intent paths = new Intent().putStringArrayListExtra("paths", new ArrayList<String>(Arrays.asList(picked.getPath())));
		// The album's answer is delivered by hand as RESULT_OK, with the file's path in the paths
		// list.
		shadowOf(user).receiveResult(album, Activity.RESULT_OK, paths);

		user.findViewById(R.id.btn_confirm).performClick();
		assertTrue(AppDriver.waitFor(user::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(user).getResultCode());
		// The stand-in keeps the uploaded avatar, and the Mine tab shows the new name.
		String photo = PrefsHelper.getInstance("user").getString(user, "photo");
		// Compares the server's copy with the file the screen holds in photoPath rather than with
		// picked.png, so a change the screen makes before uploading does not break the comparison.
		assertArrayEquals(Files.readAllBytes(new File(((UserActivity) user).photoPath).toPath()), fetch(ApiClient.baseUrl + photo));
		assertEquals("李四", text(open(MineActivity.class), R.id.user_name));
		Activity again = open(UserActivity.class);
		assertEquals("李四", text(again, R.id.name));
		// Reopening the profile shows the saved values, with the sex spinner at position 1.
		assertEquals(1, ((Spinner) again.findViewById(R.id.sex)).getSelectedItemPosition());
		assertEquals("30", text(again, R.id.age));
	}

	@Test
	public void idCardCheckRefusesAnInvalidNumberAndLocksTheProfileOnceChecked() throws Exception {
		logInNew("13900000027");
		Activity user = open(UserActivity.class);
		((EditText) user.findViewById(R.id.name)).setText("王五");
		EditText cardId = (EditText) user.findViewById(R.id.cardId);
		// The first number is refused and the screen stays open; the second, differing only in its
		// last character, is accepted.
		cardId.setText("110105194912310021");
		assertEquals("确认认证", text(user, R.id.btn_confirm));
		user.findViewById(R.id.btn_confirm).performClick();
		assertTrue(AppDriver.waitFor(() -> "请输入有效的身份证号".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(user.isFinishing());

		cardId.setText("11010519491231002X");
		user.findViewById(R.id.btn_confirm).performClick();
		assertTrue(AppDriver.waitFor(user::isFinishing));
		assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
		// Checked: quasi real name, nothing editable; the seeded bound patient shows it bound.
		Activity again = open(UserActivity.class);
		// After the check the button reads 已准实名认证 and is disabled, and the name can no longer be
		// edited.
		assertEquals("已准实名认证", text(again, R.id.btn_confirm));
		assertFalse(again.findViewById(R.id.btn_confirm).isEnabled());
		assertFalse(again.findViewById(R.id.name).isEnabled());
		// Logging in as PHONE instead shows that patient as 已认证, with the card number already
		// filled in.
		logInAs(PHONE);
		Activity bound = open(UserActivity.class);
		assertEquals("已认证", text(bound, R.id.btn_confirm));
		assertEquals("450202198503121538", text(bound, R.id.cardId));
	}

	@Test
	public void feedbackRefusesEmptyTextThenThanks() throws Exception {
		logIn();
		Activity mine = open(MineActivity.class);
		mine.findViewById(R.id.feedback).performClick();
		Activity feedback = AppDriver.follow(mine);
		EditText input = (EditText) feedback.findViewById(R.id.edittext);
		// A text of spaces counts as empty, so the text is trimmed before the check.
		input.setText("   ");
		feedback.findViewById(R.id.commit).performClick();
		assertEquals("内容不能为空哦!", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());

		input.setText("挂号很方便");
		feedback.findViewById(R.id.commit).performClick();
		assertTrue(AppDriver.waitFor(feedback::isFinishing));
		Activity thanks = AppDriver.follow(feedback);
		assertTrue(AppDriver.texts(thanks).contains("提交成功，感谢您的反馈！"));
	}

	@Test
	public void settingsSwitchMessagesAndShowStatementAndAbout() throws Exception {
		logIn();
		Activity mine = open(MineActivity.class);
		mine.findViewById(R.id.setup).performClick();
		Activity setup = AppDriver.follow(mine);
		CheckBox receive = (CheckBox) setup.findViewById(R.id.tfmsg);
		assertTrue(receive.isChecked());
		receive.performClick();
		// Unticking stores receiveFlag "2" in the user preferences; a new settings screen reads it
		// and opens unticked.
		assertTrue(AppDriver.waitFor(() -> "2".equals(PrefsHelper.getInstance("user").getString(setup, "receiveFlag"))));
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertFalse(((CheckBox) open(SetUpActivity.class).findViewById(R.id.tfmsg)).isChecked());

		setup.findViewById(R.id.statement).performClick();
		assertEquals("声明", text(AppDriver.follow(setup), R.id.titletext));
		setup.findViewById(R.id.about).performClick();
		assertEquals("关于", text(AppDriver.follow(setup), R.id.titletext));
	}

	@Test
	public void updateOffersAtStartAndFromSettingsAndDownloadsTheFile() throws Exception {
		// 1.0.1 is older than the stand-in's 1.1 only when versions are compared part by part.
		installVersion("1.0.1");
		Activity home = open(HomeActivity.class);
		// At start the home screen itself starts the update screen for the older version.
		assertTrue(AppDriver.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
		assertTrue(AppDriver.follow(home) instanceof UpdateVesrion);

		Activity setup = open(SetUpActivity.class);
		setup.findViewById(R.id.check_update).performClick();
		assertTrue(AppDriver.waitFor(() -> shadowOf(setup).peekNextStartedActivity() != null));
		UpdateVesrion update = (UpdateVesrion) AppDriver.follow(setup);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("修复已知问题", ((TextView) offer.findViewById(R.id.text_sub)).getText().toString());
		offer.findViewById(R.id.dialog_y).performClick();
		// Accepting the offer leads, asynchronously, to an AlertDialog titled 安装提示, whose positive
		// button goes on to the install.
		assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
		assertEquals("安装提示", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.waitFor(update::isFinishing);
		// The install intent views the downloaded file as a package archive; its bytes must equal
		// the server's apk.
		Intent install = shadowOf(update).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(fetch(server.baseUrl() + "download/ralmetia-1.1.apk"),
				Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void bannersOfHomeAndConsultOpenTheirAdvertPage() throws Exception {
		ShouYeActivity home = (ShouYeActivity) open(ShouYeActivity.class);
		// Both adverts must be in the pager before the automatic move to the second page is
		// awaited.
		assertTrue(AppDriver.waitFor(() -> home.viewPager.getChildCount() == 2));
		// The banner moves on by itself every five seconds.
		assertTrue(AppDriver.waitFor(() -> home.viewPager.getCurrentItem() == 1));
		// The first advert links nowhere; the second opens its page.
		home.viewPager.getChildAt(0).findViewById(R.id.image).performClick();
		// The first advert starts no screen.
		assertNull(shadowOf(home).getNextStartedActivity());
		home.viewPager.getChildAt(1).findViewById(R.id.image).performClick();
		Activity page = AppDriver.follow(home);
		assertTrue(page instanceof WebViewActivity);
		assertEquals("报告查询", text(page, R.id.titletext));
		// The advert page loads its article URL from the server into the WebView.
		assertEquals(server.baseUrl() + "article/301", shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

		ConsultActivity consult = (ConsultActivity) open(ConsultActivity.class);
		// The consult screen has its own banner with one advert, which opens the online
		// consultation page.
		assertTrue(AppDriver.waitFor(() -> consult.advertises.size() == 1 && consult.viewPager.getChildCount() == 1));
		consult.viewPager.getChildAt(0).findViewById(R.id.image).performClick();
		Activity consultPage = AppDriver.follow(consult);
		assertEquals("在线问诊", text(consultPage, R.id.titletext));
	}
}
