package com.ralmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.jq.ralmetia.bean.UserInterrogation;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 15 (part): consultations, chat and calls, collaborative care and the screens nothing starts. */
@Config(shadows = AccountJobsTest.TabHostShowingContent.class)
public class ConsultJobsTest extends JobTest {

	/** Clicks the view and returns the screen that the click (or the task it started) opened. */
	private static Activity clickThrough(Activity screen, int id) throws Exception {
		return after(screen, () -> screen.findViewById(id).performClick());
	}

	/** Does what a user does and returns the screen that this opened, skipping those opened before. */
	private static Activity after(Activity screen, Runnable action) throws Exception {
		while (shadowOf(screen).getNextStartedActivity() != null) {
		}
		action.run();
		Intent[] next = new Intent[1];
		assertTrue(AppDriver.waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null));
		return AppDriver.open(next[0]);
	}

	/** The consult tab of home, opened as the tab does. */
	private static ConsultActivity consultTab() throws Exception {
		HomeActivity home = (HomeActivity) open(HomeActivity.class);
		home.findViewById(R.id.channel2).performClick();
		return (ConsultActivity) AppDriver.open(AppDriver.currentTab(home));
	}

	@Test
	public void applyForAPictureConsultationWithAPhotoAndReachTheUnpaidOrder() throws Exception {
		logIn();
		ConsultActivity consult = consultTab();
		ListView doctors = (ListView) consult.findViewById(R.id.select_doctor);
		assertTrue(AppDriver.waitFor(() -> doctors.getAdapter().getCount() > 0));
		Activity homepage = after(consult, () -> doctors.performItemClick(null, 0, 0));
		assertTrue(AppDriver.texts(homepage).containsAll(Arrays.asList("王芳", "图文咨询", "8.00元", "暂未开通")));
		Activity symptoms = clickThrough(homepage, R.id.chartArtConsult);
		((EditText) symptoms.findViewById(R.id.zhuSu_Desp)).setText("咳嗽三天");

		// The camera writes its picture where it was asked to and answers OK.
		symptoms.findViewById(R.id.add_pz).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
		Intent camera = shadowOf(symptoms).getNextStartedActivity();
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shot.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(shot)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(symptoms).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(1, ((HorizontalListView) symptoms.findViewById(R.id.show_iv)).getAdapter().getCount());

		Activity confirm = clickThrough(symptoms, R.id.btn_commit);
		assertEquals(1, ((HorizontalListView) symptoms.findViewById(R.id.show_history)).getAdapter().getCount());
		assertTrue(AppDriver.texts(confirm).containsAll(Arrays.asList("张三", "王芳", "图文咨询", "¥8.0元", "支付宝支付")));
		Activity order = clickThrough(confirm, R.id.submit);
		assertTrue(order instanceof RrDetailsThreeActivity);
		assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("支付失败")));
		assertTrue(AppDriver.texts(order).containsAll(Arrays.asList("未支付", "张三", "王芳", "图文咨询", "8.00元", "支付宝", "立即支付")));
		List<UserInterrogation> mine = new ApiClient(order).getUserInterrogations("1", "1", "10");
		assertEquals(0, (int) mine.get(0).getState());
	}
}
