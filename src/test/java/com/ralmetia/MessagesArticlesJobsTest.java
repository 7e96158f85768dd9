/*
 * Drives the app under Robolectric against the seeded backend to check the message centre, health
 * articles with collecting, and the chief complaint with album photos. Most tests log in through
 * the base class first; the signed-out test logs in only when a screen asks. Screens are opened
 * with AppDriver, and screens the app starts itself are followed through opened, which drains the
 * application's queue of started screens. For screens started for a result, the test keeps the
 * request intent, opens the target, acts on it, then hands its result intent back with
 * receiveResult. Server state is checked through the unread and collected helpers and the
 * backend's record of uploads.
 */
package com.ralmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.jq.ralmetia.bean.Information;
import com.jq.ralmetia.bean.PhotoBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The message centre, health articles and the chief complaint. */
public class MessagesArticlesJobsTest extends JobTest {

	/**
	 * Reads the count of unread messages from the msg field of the server's reply; if that field
	 * is not a number, parseInt throws and the test fails.
	 */
	private static int unread() {
		return Integer.parseInt(new ApiClient(RuntimeEnvironment.getApplication()).getUnreadMessages("1").getMsg());
	}

	/** The screen of the given type that the app started next, opened; screens started on the way are passed by. */
	private static Activity opened(Class<? extends Activity> type) throws Exception {
		// A one-element array lets the lambda pass the matched intent out, since a local captured
		// by a lambda must be effectively final.
		Intent[] found = new Intent[1];
		AppDriver.waitFor(() -> {
			// Each pass takes intents off the queue until it is empty, so screens of other types
			// started before the wanted one are consumed and cannot be found by a later call.
			for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
				if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		// If the type never turns up, waitFor's false result is ignored and null comes back;
		// callers either assert on null or cast it.
		return found[0] == null ? null : AppDriver.open(found[0]);
	}

	/**
	 * Imitates the push service's broadcast. The method extra chooses how the receiver handles it,
	 * custom_content carries JSON such as msgCount, and setPackage keeps delivery inside the app.
	 */
	private static void push(String method, String customContent) {
		Context app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
				.putExtra("method", method).putExtra("custom_content", customContent));
	}

	@Test
	public void messageCentreCountsOpensEachTypeMarksReadAndDeletes() throws Exception {
		logIn();
		HomeActivity home = (HomeActivity) open(HomeActivity.class);
		Activity tab = AppDriver.open(AppDriver.currentTab(home));
		TextView bell = (TextView) tab.findViewById(R.id.msg);
		// The seeded data starts the bell at 3 once home's tab has loaded.
		assertTrue(AppDriver.waitFor(() -> bell.isShown() && "3".equals(bell.getText().toString())));
		// An arrived notification rewrites the shown bell at once from its msgCount, so 3 becomes
		// 5.
		push("notification_arrived", "{\"msgCount\":\"5\"}");
		assertTrue(AppDriver.waitFor(() -> "5".equals(bell.getText().toString())));
		// A pass-through message leaves the shown bell alone; the bells shown next read its count.
		push(null, "{\"msgCount\":\"7\"}");
		// Lets the broadcast be handled before checking that the bell kept 5.
		AppDriver.settle(200);
		assertEquals("5", bell.getText().toString());
		// A MineActivity opened now shows 7, the count the pass-through message carried.
		Activity mine = AppDriver.open(new Intent(home, MineActivity.class));
		assertEquals("7", ((TextView) mine.findViewById(R.id.msg)).getText().toString());

		tab.findViewById(R.id.news).performClick();
		NewsActivity news = (NewsActivity) opened(NewsActivity.class);
		// The first page holds 10 messages; loading more appends the other 2, giving 12.
		assertTrue(AppDriver.waitFor(() -> news.messages.size() == 10));
		assertTrue(AppDriver.texts(news).contains("预约类消息"));
		news.listView.startLoadMore();
		assertTrue(AppDriver.waitFor(() -> news.messages.size() == 12));

		// Newest first: 1 appointment (type 2), 2 report (5), 3 order (3), 4 system (1).
		news.listView.performItemClick(null, 2, 0);
		assertTrue(opened(ReportActivity.class) != null);
		// Opening one unread message marks it read on the server, so the unread count becomes 2.
		assertTrue(AppDriver.waitFor(() -> unread() == 2));
		// The bell reads 6, one below the 7 from the pass-through message rather than the 5 last
		// shown.
		assertTrue(AppDriver.waitFor(() -> "6".equals(bell.getText().toString())));
		news.listView.performItemClick(null, 1, 0);
		Activity appointment = opened(RrDetailsActivity.class);
		assertTrue(AppDriver.texts(appointment).toString(), AppDriver.texts(appointment).contains("李明"));
		news.listView.performItemClick(null, 3, 0);
		assertTrue(AppDriver.texts(opened(OrderDetail.class)).contains("基础体检套餐"));
		news.listView.performItemClick(null, 4, 0);
		Activity detail = opened(NewDetailActivity.class);
		assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).contains("欢迎使用掌上医院，可预约挂号、查询报告。"));
		// After the three reads the server counts no unread messages, and the bell has fallen by
		// one per read, from 7 to 4.
		assertEquals(0, unread());
		assertEquals("4", bell.getText().toString());
		// Leaving saves the read ids and asks the bells for the server's count.
		news.onBackPressed();
		// The read ids are stored as a bracketed, comma-separated list, and the test fixes their
		// exact order.
		assertEquals("[903,904,902]", PrefsHelper.getInstance("new").getString(news, "read_ids"));
		// With no unread messages left on the server, the bell is hidden.
		assertTrue(AppDriver.waitFor(() -> !bell.isShown()));

		// A notification opens the centre again. Delete all is offered and cancelled, then one is
		// deleted by its row's button, then all.
		push("notification_clicked", "{}");
		NewsActivity again = (NewsActivity) opened(NewsActivity.class);
		assertTrue(AppDriver.waitFor(() -> again.messages.size() == 10));
		// The right-hand title button offers to delete all; del_no closes that dialog without
		// deleting anything.
		again.findViewById(R.id.righttext).performClick();
		again.deleteDialogView.findViewById(R.id.del_no).performClick();
		// The row's delete button, found by its text, reuses the same dialog view, so del_yes now
		// deletes that one message.
		AppDriver.find(again, "删除").performClick();
		again.deleteDialogView.findViewById(R.id.del_yes).performClick();
		assertTrue(AppDriver.waitFor(() -> again.messages.size() == 9));
		// Of the 12 seeded messages 11 remain on the server; a page size of 20 fetches them all.
		assertEquals(11, new ApiClient(again).searchMessageInfos("1", "20", "1").size());
		again.findViewById(R.id.righttext).performClick();
		again.deleteDialogView.findViewById(R.id.del_yes).performClick();
		assertTrue(AppDriver.waitFor(() -> again.messages.isEmpty()));
		assertTrue(new ApiClient(again).searchMessageInfos("1", "10", "1").isEmpty());
		// Once every message is gone, the empty view is shown in place of the list.
		assertTrue(again.findViewById(R.id.empty).isShown());
	}

	@Test
	public void healthArticlesShowByCategoryAndCollectToggles() throws Exception {
		logIn();
		HomeActivity home = (HomeActivity) open(HomeActivity.class);
		Activity find = AppDriver.open(new Intent(home, FindActivity.class));
		find.findViewById(R.id.jkzx).performClick();
		InformationActivity info = (InformationActivity) opened(InformationActivity.class);
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(info).contains("春季养生小贴士")));
		List<String> shown = AppDriver.texts(info);
		// The first category's page shows its own articles and advert and none of the second
		// category's.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("健康资讯", "疾病预防", "健康讲座报名", "如何科学饮水")));
		assertFalse(shown.contains("流感预防指南"));
		// The second category's page loads its own articles and advert.
		InformationActivity.viewPager.setCurrentItem(1);
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(info).contains("流感预防指南")));
		assertTrue(AppDriver.texts(info).contains("免费接种流感疫苗"));

		// fragments is indexed like the pager, so entry 1 is the second category's list.
		InformationListActivity page = info.fragments.get(1);
		page.getListView().performItemClick(null, 0, 0);
		InformationWebActivity article = (InformationWebActivity) opened(InformationWebActivity.class);
		// The article screen's title is the name of the category it was opened from.
		assertEquals("疾病预防", ((TextView) article.findViewById(R.id.titletext)).getText().toString());
		article.findViewById(R.id.righttext).performClick();
		// The first tap collects the article; the server's collection list is what is checked.
		assertTrue(AppDriver.waitFor(() -> collected().contains("流感预防指南")));
		// Collecting again asks whether to cancel; yes un-collects.
		article.findViewById(R.id.righttext).performClick();
		assertTrue(AppDriver.waitFor(() -> article.deleteDialog.isShowing()));
		article.deleteDialog.findViewById(R.id.del_yes).performClick();
		// Confirming the dialog removes the only collected article, so the list is empty.
		assertTrue(AppDriver.waitFor(() -> collected().isEmpty()));
		article.findViewById(R.id.righttext).performClick();
		// A third tap collects again without a dialog, because the article is no longer collected.
		assertTrue(AppDriver.waitFor(() -> collected().size() == 1));

		CollectActivity collect = (CollectActivity) open(CollectActivity.class);
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(collect).contains("流感预防指南")));
		// The right-hand button turns on choosing; pass lets the list lay out its checkboxes
		// before one is ticked.
		collect.findViewById(R.id.righttext).performClick();
		AppDriver.pass(100);
		((CheckBox) collect.listView.getChildAt(1).findViewById(R.id.checkbox)).performClick();
		collect.findViewById(R.id.cancel_collect).performClick();
		// Cancelling the ticked article empties both the screen's list and the server's
		// collection.
		assertTrue(AppDriver.waitFor(() -> collect.articles.isEmpty()));
		assertTrue(collected().isEmpty());
	}

	/**
	 * Titles from the first page of up to 10 collected articles, as the server reports them; empty
	 * when nothing is collected.
	 */
	private static List<String> collected() {
		List<String> titles = new ArrayList<String>();
		for (Information.ArticleListEntity a : new ApiClient(RuntimeEnvironment.getApplication()).getNewsCollectList("1", "1", "10").getArticle_list()) {
			titles.add(a.getTitle());
		}
		return titles;
	}

	/** The device's media store holding these pictures, in one folder. */
	private static void galleryHolds(String... paths) {
		// Registers a provider under the media store's authority, so every query the app makes
		// there is answered by this one.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				// The cursor takes its column names from the caller's projection, so each row's
				// three values (id from 1, path, folder "Camera") must match the three columns the
				// app asks for, in that order.
				MatrixCursor cursor = new MatrixCursor(projection);
				// With two paths the rows are (1, a.png, Camera) and (2, b.png, Camera), which the
				// album screen groups as "Camera ( 2 )".
				for (int i = 0; i < paths.length; i++) {
					cursor.addRow(new Object[] { i + 1, paths[i], "Camera" });
				}
				return cursor;
			}

			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public String getType(Uri uri) {
				return null;
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
	}

	@Test
	public void chiefComplaintSendsTheTextWithAlbumPhotos() throws Exception {
		// Marks external storage as mounted so the pictures can be written under its directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		camera.mkdirs();
		String[] pictures = { new File(camera, "a.png").getPath(), new File(camera, "b.png").getPath() };
		for (String path : pictures) {
			try (FileOutputStream out = new FileOutputStream(path)) {
				// Real 40×30 PNG files are written so the photo screens and the upload read actual
				// image data.
				Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		galleryHolds(pictures);
		logIn();
		HomeActivity home = (HomeActivity) open(HomeActivity.class);
		Activity tab = AppDriver.open(AppDriver.currentTab(home));
		tab.findViewById(R.id.zhusu).performClick();
		WdzzmsActivity complaint = (WdzzmsActivity) opened(WdzzmsActivity.class);
		assertTrue(AppDriver.texts(complaint).contains("张三"));
		((EditText) complaint.findViewById(R.id.zhuSu_Desp)).setText("头痛三天");

		complaint.findViewById(R.id.add_pz).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.album_photo).performClick();
		// The request is kept so the album's result can later be delivered to the complaint
		// screen.
		Intent toAlbum = shadowOf(complaint).peekNextStartedActivityForResult().intent;
		PhotoAlbumActivity album = (PhotoAlbumActivity) opened(PhotoAlbumActivity.class);
		assertTrue(AppDriver.texts(album).contains("Camera ( 2 )"));
		((ListView) album.findViewById(R.id.album_listview)).performItemClick(null, 0, 0);
		Intent toPhotos = shadowOf(album).peekNextStartedActivityForResult().intent;
		PhotoActivity photos = (PhotoActivity) opened(PhotoActivity.class);
		GridView grid = (GridView) photos.findViewById(R.id.photo_gridview);
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 1, 0);
		// The confirm button counts the picked photos, here 2.
		assertEquals("确定(2)", ((TextView) photos.findViewById(R.id.btn_sure)).getText().toString());
		photos.findViewById(R.id.btn_sure).performClick();
		// The photo picker's result goes back to the album, which then finishes; its own result
		// carries the picks on to the complaint screen.
		shadowOf(album).receiveResult(toPhotos, Activity.RESULT_OK, shadowOf(photos).getResultIntent());
		assertTrue(album.isFinishing());
		shadowOf(complaint).receiveResult(toAlbum, Activity.RESULT_OK, shadowOf(album).getResultIntent());

		// The second photo is viewed and deleted; the first is sent with the text.
		HorizontalListView shown = (HorizontalListView) complaint.findViewById(R.id.show_iv);
		assertEquals(2, shown.getAdapter().getCount());
		PhotoBean first = (PhotoBean) shown.getAdapter().getItem(0);
		PhotoBean second = (PhotoBean) shown.getAdapter().getItem(1);
		// The listener is called directly with position 1, the second photo.
		shown.getOnItemClickListener().onItemClick(shown, null, 1, 0);
		Intent toView = shadowOf(complaint).peekNextStartedActivityForResult().intent;
		ShowBigPicture big = (ShowBigPicture) opened(ShowBigPicture.class);
		assertTrue(AppDriver.texts(big).contains(second.getPhotoName()));
		big.findViewById(R.id.big_pic).performClick();
		assertTrue(opened(ShowImaDialog.class) != null);
		// Deleting from the big-picture screen also removes the file from disk, as checked below.
		big.findViewById(R.id.righttext).performClick();
		shadowOf(complaint).receiveResult(toView, Activity.RESULT_OK, shadowOf(big).getResultIntent());
		assertEquals(1, shown.getAdapter().getCount());
		assertFalse(new File(second.getPhotoPath()).exists());

		complaint.findViewById(R.id.btn_commit).performClick();
		assertTrue(AppDriver.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
		// The backend keeps each upload by name; the first photo must arrive byte for byte, and
		// the deleted one must not arrive at all.
		byte[] sent = server.backend.uploadedFile("1", first.getPhotoName());
		assertTrue(sent != null && Arrays.equals(sent, Files.readAllBytes(new File(first.getPhotoPath()).toPath())));
		assertTrue(server.backend.uploadedFile("1", second.getPhotoName()) == null);
		// The screen opens again with what was sent.
		WdzzmsActivity again = (WdzzmsActivity) open(WdzzmsActivity.class);
		// Opening the screen again shows the sent text and one earlier photo.
		assertEquals("头痛三天", ((EditText) again.findViewById(R.id.zhuSu_Desp)).getText().toString());
		assertEquals(1, ((HorizontalListView) again.findViewById(R.id.show_history)).getAdapter().getCount());
	}

	/** The request a screen made for the login screen, once the main looper has run. */
	private static Intent loginAskedBy(Activity screen) {
		// Waits for the screen to request a login for a result, takes that request off the queue,
		// and checks it targets LoginTwoActivity.
		AppDriver.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
		Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(LoginTwoActivity.class.getName(), login.getComponent().getClassName());
		return login;
	}

	@Test
	public void signedOutTheBellHidesAndComplaintAndCollectingGoOnAfterLogin() throws Exception {
		HomeActivity home = (HomeActivity) open(HomeActivity.class);
		Activity tab = AppDriver.open(AppDriver.currentTab(home));
		// Nobody is signed in, so the message bell is hidden.
		assertFalse(tab.findViewById(R.id.news).isShown());

		WdzzmsActivity complaint = (WdzzmsActivity) open(WdzzmsActivity.class);
		Intent complaintLogin = loginAskedBy(complaint);
		logIn();
		// An OK result from login makes the complaint screen load the patient's details.
		shadowOf(complaint).receiveResult(complaintLogin, Activity.RESULT_OK, null);
		assertTrue(AppDriver.texts(complaint).contains("张三"));

		// Clearing the stored userId signs the user out again before the article is collected.
		PrefsHelper.getInstance("user").putString(home, "userId", "");
		Intent toArticle = new Intent(home, InformationWebActivity.class).putExtra("url", server.baseUrl() + "article/301")
				.putExtra("id", "301").putExtra("advertiseName", "健康资讯");
		InformationWebActivity article = (InformationWebActivity) AppDriver.open(toArticle);
		article.findViewById(R.id.righttext).performClick();
		Intent collectLogin = loginAskedBy(article);
		logIn();
		shadowOf(article).receiveResult(collectLogin, Activity.RESULT_OK, null);
		// After login the collect tap goes through, so the server lists the article.
		assertTrue(AppDriver.waitFor(() -> collected().contains("春季养生小贴士")));
		new ApiClient(article).collectNewsOrCancel("1", "301", "2");
	}
}
