/*
 * Robolectric tests that drive the consultation, chat, call, collaborative care and news screens
 * the way a user would, then check what each screen shows and what the backend or the chat manager
 * kept. The helpers after and clickThrough chain screens: they first discard every intent the
 * current screen has already started, then run a user action, wait for the next started intent and
 * build that activity. So each step returns the screen the action opened, even when a background
 * task opens it. Most tests log in first and then open a starting screen through open or
 * AppDriver.open. Chat and call checks read the shared EMChatManager conversation keyed by the
 * doctor's chat account.
 */
package com.ralmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.SurfaceView;

import com.google.gson.JsonObject;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.bean.OrderBean;
import com.jq.ralmetia.bean.PhotoBean;
import com.jq.ralmetia.bean.UserInterrogation;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Consultations, chat and calls, collaborative care and the screens nothing starts. */
@Config(shadows = AccountJobsTest.TabHostShowingContent.class)
public class ConsultJobsTest extends JobTest {

	/** Clicks the view and returns the screen that the click (or the task it started) opened. */
	private static Activity clickThrough(Activity screen, int id) throws Exception {
		// Goes through after, so intents started before the click are dropped and only the screen
		// this click leads to is returned.
		return after(screen, () -> screen.findViewById(id).performClick());
	}

	/** Does what a user does and returns the screen that this opened, skipping those opened before. */
	private static Activity after(Activity screen, Runnable action) throws Exception {
		// The loop body is empty because getNextStartedActivity itself pops one intent per call.
		// Without this drain, the returned screen could be one started earlier, for example by the
		// screen's own onCreate.
		while (shadowOf(screen).getNextStartedActivity() != null) {
		}
		action.run();
		// A one-element array lets the lambda store the intent it finds, since a lambda can only
		// capture effectively final locals.
		Intent[] next = new Intent[1];
		// waitFor polls until an intent appears. A failure here means the action opened no screen
		// within AppDriver's wait.
		assertTrue(AppDriver.waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null));
		return AppDriver.open(next[0]);
	}

	/** The consult tab of home, opened as the tab does. */
	private static ConsultActivity consultTab() throws Exception {
		// The consult screen is the content of home's second tab. Clicking channel2 selects it,
		// AppDriver.currentTab yields that tab's intent, and AppDriver.open builds it.
		HomeActivity home = (HomeActivity) open(HomeActivity.class);
		home.findViewById(R.id.channel2).performClick();
		return (ConsultActivity) AppDriver.open(AppDriver.currentTab(home));
	}

	@Test
	public void applyForAPictureConsultationWithAPhotoAndReachTheUnpaidOrder() throws Exception {
		logIn();
		ConsultActivity consult = consultTab();
		ListView doctors = (ListView) consult.findViewById(R.id.select_doctor);
		// The doctor list fills asynchronously, so the test waits for at least one row before
		// clicking position 0.
		assertTrue(AppDriver.waitFor(() -> doctors.getAdapter().getCount() > 0));
		Activity homepage = after(consult, () -> doctors.performItemClick(null, 0, 0));
		assertTrue(AppDriver.texts(homepage).containsAll(Arrays.asList("王芳", "8.00元")));
		// The picture consultation has its price; the video one is not open yet.
		assertTrue(homepage.findViewById(R.id.chartArPrice_l0).isShown());
		assertTrue(homepage.findViewById(R.id.videoPrice_l1).isShown());
		// The picture consultation button leads to the symptom form.
		Activity symptoms = clickThrough(homepage, R.id.chartArtConsult);
		((EditText) symptoms.findViewById(R.id.zhuSu_Desp)).setText("咳嗽三天");

		// The camera writes its picture where it was asked to and answers OK.
		symptoms.findViewById(R.id.add_pz).performClick();
		// add_pz shows a chooser dialog, and its take_photo button starts the camera intent read
		// on the next line.
		ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
		Intent camera = shadowOf(symptoms).getNextStartedActivity();
		// Nothing runs the camera under Robolectric. The test therefore writes a picture itself at
		// the EXTRA_OUTPUT path the screen chose, creating the missing parent directories first.
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shot.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(shot)) {
			// A real 40x30 PNG, so the screen can decode the file it finds.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// RESULT_OK with null data, as a camera given EXTRA_OUTPUT answers, so the screen must
		// pick the picture up from its own path.
		shadowOf(symptoms).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(1, ((HorizontalListView) symptoms.findViewById(R.id.show_iv)).getAdapter().getCount());

		// Committing opens the confirmation screen. The photo list read next stays on the symptom
		// screen and then holds one PhotoBean.
		Activity confirm = clickThrough(symptoms, R.id.btn_commit);
		ListAdapter history = ((HorizontalListView) symptoms.findViewById(R.id.show_history)).getAdapter();
		assertEquals(1, history.getCount());
		assertTrue(AppDriver.texts(confirm).containsAll(Arrays.asList("张三", "王芳", "图文咨询", "¥8.0元", "支付宝支付")));
		Activity order = clickThrough(confirm, R.id.submit);
		assertTrue(order instanceof RrDetailsThreeActivity);
		// Paying fails in the test environment with a toast, which leaves the order unpaid as
		// asserted next.
		assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("支付失败")));
		assertTrue(AppDriver.texts(order).containsAll(Arrays.asList("未支付", "张三", "王芳", "图文咨询", "8.00元", "支付宝", "立即支付")));
		// Reads the patient's consultations through the API with arguments "1", "1" and "10". The
		// first one has state 0, and its backend record is found by its poId.
		List<UserInterrogation> mine = new ApiClient(order).getUserInterrogations("1", "1", "10");
		assertEquals(0, (int) mine.get(0).getState());
		// The stand-in keeps what the patient wrote and the photo's path on the consultation.
		JsonObject kept = server.backend.consultation(String.valueOf(mine.get(0).getPoId()));
		assertEquals("咳嗽三天", kept.get("orderDescription").getAsString());
		// The photo path the backend stored must be the one the symptom screen's history holds.
		assertEquals(((PhotoBean) history.getItem(0)).getPhotoPath(),
				kept.getAsJsonArray("path").get(0).getAsJsonObject().get("photoPath").getAsString());
	}

	/** Opens the seeded consultation of that type, with 李明, from my consultations. */
	private static Activity openConsultation(MyConsultActivity mine, int type) throws Exception {
		// Scans consults in list order and takes the first one with the given interrogation type
		// and doctor id 1001.
		for (int i = 0; i < mine.consults.size(); i++) {
			if (mine.consults.get(i).getInterrogationType() == type && mine.consults.get(i).getDoctorId() == 1001) {
				// The list row is one past the index in consults, so position i + 1 opens
				// consults.get(i).
				int row = i + 1;
				return after(mine, () -> mine.consultList.performItemClick(null, row, 0));
			}
		}
		// Fails the test when nothing matches, rather than clicking a wrong row.
		throw new AssertionError("no consultation of type " + type);
	}

	@Test
	public void myConsultationsLoadOnceTheLoginTheyAskedForIsDone() throws Exception {
		// Built without logging in. setup runs the screen through resume, which sends the user to
		// login.
		ActivityController<MyConsultActivity> screen = Robolectric.buildActivity(MyConsultActivity.class).setup();
		try {
			MyConsultActivity mine = screen.get();
			Activity login = AppDriver.follow(mine);
			assertTrue(login instanceof LoginTwoActivity);
			((EditText) login.findViewById(R.id.userName)).setText(PHONE);
			((EditText) login.findViewById(R.id.paw)).setText(PASSWORD);
			login.findViewById(R.id.btn_login).performClick();
			// Waits for login to finish, which happens only once the login succeeds.
			assertTrue(AppDriver.waitFor(login::isFinishing));
			// Pausing and resuming is what makes the screen load its consultations after the
			// login. The wait below expects at least three.
			screen.pause().resume();
			assertTrue(AppDriver.waitFor(() -> mine.consults.size() >= 3));
		} finally {
			// Runs in finally so the activity is always torn down, even when an assertion fails.
			screen.pause().stop().destroy();
		}
	}

	@Test
	public void consultTabFamilyDoctorsAndMyConsultationsAsChatVoiceAndVideo() throws Exception {
		logIn();
		ConsultActivity consult = consultTab();
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(consult).contains("王芳")));
		// The more button opens the family doctor list, which loads 王芳 asynchronously.
		Activity family = clickThrough(consult, R.id.more);
		ListView familyList = (ListView) family.findViewById(R.id.select_doctor);
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(family).contains("王芳")));
		assertTrue(AppDriver.texts(family).contains("选择家庭医生"));
		// Position 1 opens 王芳's homepage, the first doctor in the list.
		Activity homepage = after(family, () -> familyList.performItemClick(null, 1, 0));
		assertEquals("王芳", ((TextView) homepage.findViewById(R.id.name)).getText().toString());

		MyConsultActivity mine = (MyConsultActivity) open(MyConsultActivity.class);
		assertTrue(AppDriver.waitFor(() -> mine.consults.size() >= 3));
		// The newest consultation's doctor name must appear on the screen alongside the title.
		String newest = mine.consults.get(0).getProductOrder().getDoctor().getName();
		assertTrue(AppDriver.texts(mine).containsAll(Arrays.asList("我的咨询", newest)));

		// Chat: a text, then an emoji from the panel, both sent to the doctor's chat account.
		Activity chat = openConsultation(mine, 1);
		assertTrue(AppDriver.texts(chat).contains("李明"));
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("医生您好");
		chat.findViewById(R.id.btn_send).performClick();
		chat.findViewById(R.id.iv_emoticons_normal).performClick();
		((GridView) chat.findViewById(R.id.expression_grid)).performItemClick(null, 0, 0);
		// Picking emoji 0 only writes its code "[):]" into the edit box. The send click below
		// delivers it.
		assertEquals("[):]", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
		chat.findViewById(R.id.btn_send).performClick();
		// Lets the asynchronous sends finish before the conversation is read.
		AppDriver.settle(100);
		// The emoji is the last message in the "doctor1001" conversation and the text is the one
		// before it, proving the send order.
		List<EMMessage> sent = EMChatManager.getInstance().getConversation("doctor1001").getAllMessages();
		assertEquals("[):]", ((TextMessageBody) sent.get(sent.size() - 1).getBody()).getMessage());
		assertEquals("医生您好", ((TextMessageBody) sent.get(sent.size() - 2).getBody()).getMessage());
		assertTrue(AppDriver.texts(chat).contains("医生您好"));

		// Voice and video: nobody answers, the screen says so and closes.
		for (int type = 2; type <= 3; type++) {
			Activity call = openConsultation(mine, type);
			if (type == 3) {
				// The window gives the camera's own picture its surface, which dials.
				for (SurfaceHolder.Callback shown : shadowOf((SurfaceView) call.findViewById(R.id.local_surface)).getFakeSurfaceHolder().getCallbacks()) {
					shown.surfaceChanged(null, PixelFormat.RGBA_8888, 320, 240);
				}
			}
			TextView state = (TextView) call.findViewById(R.id.tv_call_state);
			assertEquals("正在连接对方…", state.getText().toString());
			// Advances the clock by the chat manager's no-answer timeout, after which the state
			// text changes.
			AppDriver.pass(EMChatManager.NO_ANSWER_MS);
			assertEquals(type == 2 ? "对方无人接听" : "对方未接听", state.getText().toString());
			// Two more seconds later, the call screen finishes itself.
			AppDriver.pass(2000);
			assertTrue(call.isFinishing());
		}
		// The video call leaves a text record as the last message in the doctor's conversation.
		List<EMMessage> record = EMChatManager.getInstance().getConversation("doctor1001").getAllMessages();
		assertEquals("[视频通话] 对方未接听", ((TextMessageBody) record.get(record.size() - 1).getBody()).getMessage());
	}

	@Test
	public void consultationDoctorListOffersMoreOnlyAfterAFullPageOfFour() throws Exception {
		logIn();
		// The family doctor screen opened with extra lx "2", as a consultation doctor list.
		Intent consultation = new Intent(RuntimeEnvironment.getApplication(), FamilyDoctorActivity.class);
		consultation.putExtra("lx", "2");
		FamilyDoctorActivity doctors = (FamilyDoctorActivity) AppDriver.open(consultation);
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(doctors).contains("王芳")));
		// The test server returns fewer than four doctors, so the load-more footer is collapsed to
		// height 0.
		assertEquals(0, moreFooterHeight(doctors.doctorList));
		// Calls showDoctors directly with four copies of the first doctor, a full page of four, to
		// see the footer open up.
		new FamilyDoctorLoadTask(doctors).showDoctors(Collections.nCopies(4, doctors.doctors.get(0)));
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, moreFooterHeight(doctors.doctorList));
	}

	/** The height of the list's 查看更多 footer: 0 while loading more is off. */
	private static int moreFooterHeight(ListView list) {
		// The footer is the adapter's last view. It is built fresh with a null convertView so its
		// current layout params are read.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		return footer.findViewById(R.id.xlistview_footer_content).getLayoutParams().height;
	}

	@Test
	public void chatHistoryPagesBackTwentyAtATimeUntilTheOldest() throws Exception {
		logIn();
		// Sends 45 numbered texts to "doctor1003", from 第1条 to 第45条. The callbacks ignore their
		// results.
		for (int i = 1; i <= 45; i++) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			message.addBody(new TextMessageBody("第" + i + "条"));
			message.setReceipt("doctor1003");
			EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
				public void onSuccess() {
				}

				public void onError(int code, String error) {
				}

				public void onProgress(int progress, String status) {
				}
			});
		}
		// Reloads conversations so the chat screen opened next sees all 45 messages.
		EMChatManager.getInstance().loadAllConversations();
		ChatActivity chat = (ChatActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
				.putExtra("userId", "doctor1003").putExtra("name", "陈刚").putExtra("chatType", 1));
		ListView list = (ListView) chat.findViewById(R.id.list);
		// The scroll listener is read from AbsListView's private field, so the test can report an
		// idle scroll without a real fling.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		// The first page holds the newest 20: 第26条 through 第45条.
		assertEquals(20, list.getAdapter().getCount());
		assertEquals("第26条", ((TextMessageBody) chat.messageAdapter.getItem(0).getBody()).getMessage());
		// Each top-of-list idle loads up to 20 older messages: 20 + 20 = 40, then only 5 remain
		// for 45, then nothing is left and 45 stays.
		int[] expected = { 40, 45, 45 };
		for (int count : expected) {
			// Putting the list at its top is the condition for loading older messages. The 10 ms
			// pass lets the selection settle.
			list.setSelection(0);
			AppDriver.pass(10);
			scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			assertEquals(count, list.getAdapter().getCount());
		}
		assertEquals("第1条", ((TextMessageBody) chat.messageAdapter.getItem(0).getBody()).getMessage());
		// Once the oldest is loaded, the screen stops asking for more.
		assertFalse(chat.hasMoreMessages);
	}

	@Test
	public void collaborativeCareFromMineAndItsDoctorScreens() throws Exception {
		logIn();
		HomeActivity home = (HomeActivity) open(HomeActivity.class);
		// channel4 selects the fourth home tab, whose content is opened like the consult tab.
		home.findViewById(R.id.channel4).performClick();
		Activity mine = AppDriver.open(AppDriver.currentTab(home));
		XtYlActivity care = (XtYlActivity) clickThrough(mine, R.id.my_clinic);
		// The collaborative care list loads ten items asynchronously.
		assertTrue(AppDriver.waitFor(() -> care.items.size() == 10));
		Activity item = after(care, () -> care.listView.performItemClick(null, 1, 0));
		assertTrue(item instanceof SfxtylActivity);
		// The item screen shows only its title.
		assertEquals(Arrays.asList("协同医疗"), AppDriver.texts(item));

		XtDoctorActivity doctors = (XtDoctorActivity) open(XtDoctorActivity.class);
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(doctors).contains("共3位医生")));
		// Position 2 of the doctor list is 王芳, and the family doctor screen receives her as the
		// serializable "doctor" extra.
		Activity family = after(doctors, () -> doctors.doctorList.performItemClick(null, 2, 0));
		assertEquals("王芳", ((DoctorBean) family.getIntent().getSerializableExtra("doctor")).getName());
		assertTrue(AppDriver.texts(family).contains("选择家庭医生"));
		assertTrue(AppDriver.texts(open(XtActivity.class)).contains("选择协同医生"));
	}

	/** The text of the dialog shown last, where the app's ToastDialog and delete dialogs put it. */
	private static String dialogSays(int id) {
		// Returns "" when the latest dialog has no view with that id, so waitFor keeps polling
		// instead of throwing.
		TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(id);
		return text == null ? "" : text.getText().toString();
	}

	@Test
	public void healthNewsOrphanListsOpensAndCollectsToggling() throws Exception {
		logIn();
		MessageActivity news = (MessageActivity) open(MessageActivity.class);
		// Two news items load. Position 1 opens the first of them.
		assertTrue(AppDriver.waitFor(() -> news.newsList.size() == 2));
		assertTrue(AppDriver.texts(news).containsAll(Arrays.asList("健康资讯", "夏季防暑指南", "儿童疫苗接种时间表")));
		MessageDetailsActivity details = (MessageDetailsActivity) after(news, () -> news.ls.performItemClick(null, 1, 0));
		assertTrue(AppDriver.texts(details).containsAll(Arrays.asList("夏季防暑指南", "来源:健康编辑部", "时间:2015-07-20 10:00:00", "多饮水，避免正午外出。", "防暑降温")));

		// Collect, then collect again: the second asks to un-collect, and yes un-collects.
		details.findViewById(R.id.righttext).performClick();
		assertTrue(AppDriver.waitFor(() -> "收藏成功".equals(dialogSays(R.id.text))));
		// A second tap finds the item already collected and asks, in deleteDialog, whether to
		// cancel.
		details.findViewById(R.id.righttext).performClick();
		assertTrue(AppDriver.waitFor(details.deleteDialog::isShowing));
		assertEquals("已收藏过,是否取消收藏?", dialogSays(R.id.del_tip));
		details.deleteDialog.findViewById(R.id.del_yes).performClick();
		assertTrue(AppDriver.waitFor(() -> "取消收藏成功".equals(dialogSays(R.id.text))));
		// A further collect-or-cancel request for news "701" through the API answers errorcode
		// "00".
		assertEquals("00", new ApiClient(details).collectNewsOrCancel("1", "701", "1").getErrorcode());

		// Its picture opens large.
		LinearLayout pictures = (LinearLayout) details.findViewById(R.id.image_news);
		// Tapping the first picture opens the large image screen at position 0.
		Activity large = after(details, () -> pictures.getChildAt(0).performClick());
		assertTrue(large instanceof MessageImageActivity);
		assertEquals(0, large.getIntent().getIntExtra("position", -1));
	}

	@Test
	public void oldConsultScreenOpensTheOldChatWhichSendsTextAndEmoji() throws Exception {
		logIn();
		// The go_consult_doctor button on MyConsultATwoctivity opens DialogActivity.
		DialogActivity dialog = (DialogActivity) clickThrough(open(MyConsultATwoctivity.class), R.id.go_consult_doctor);
		assertTrue(AppDriver.texts(dialog).contains("在线咨询"));
		dialog.messageEdit.setText("您好");
		dialog.findViewById(R.id.btn_send).performClick();
		// The emoji panel is opened, item 1 is picked, and the panel is closed again, leaving
		// "[:D]" in the edit box.
		dialog.findViewById(R.id.btn_expression).performClick();
		((GridView) dialog.findViewById(R.id.expression_grid)).performItemClick(null, 1, 0);
		dialog.findViewById(R.id.btn_expression).performClick();
		assertEquals("[:D]", dialog.messageEdit.getText().toString());
		dialog.findViewById(R.id.btn_send).performClick();
		// Lets both sends finish. The second message in msgList has par 1.
		AppDriver.settle(100);
		assertEquals(2, dialog.msgList.size());
		assertEquals(1, dialog.msgList.get(1).getPar());
		assertTrue(AppDriver.texts(dialog).contains("您好"));
	}

	@Test
	public void otherScreensNothingStartsDoWhatTheirCodeDoes() throws Exception {
		logIn();
		SelectHospitalCityIdActivity hospitals = (SelectHospitalCityIdActivity) AppDriver.open(
				new Intent(RuntimeEnvironment.getApplication(), SelectHospitalCityIdActivity.class).putExtra("city_id", "450200"));
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(hospitals).contains("共2家医院")));
		assertEquals("柳州市人民医院", hospitals.hospitals.get(0).getName());
		// Position 2 is a hospital not yet open: it only toasts and starts nothing. Position 1
		// opens the department screen with hospital_id "54".
		hospitals.listView.performItemClick(null, 2, 0);
		assertEquals("即将开通", ShadowToast.getTextOfLatestToast());
		Activity rooms = after(hospitals, () -> hospitals.listView.performItemClick(null, 1, 0));
		assertEquals("54", rooms.getIntent().getStringExtra("hospital_id"));

		DoctorItemActivity table = (DoctorItemActivity) open(DoctorItemActivity.class);
		// The first tab of the doctor table is tagged 骨科门诊, and its content shows the time slots.
		assertEquals("骨科门诊", table.getTabHost().getCurrentTabTag());
		Activity slots = AppDriver.open(AppDriver.currentTab(table));
		assertTrue(AppDriver.texts(slots).containsAll(Arrays.asList("上午", "下午", "晚上", "有号")));

		SelectMsgActivity messages = (SelectMsgActivity) open(SelectMsgActivity.class);
		CheckBox receive = (CheckBox) messages.findViewById(R.id.tfmsg);
		assertTrue(receive.isChecked());
		// Unchecking stores receiveFlag "2" in the "user" preferences, and checking again stores
		// "1". The writes are waited for because they may complete asynchronously.
		receive.performClick();
		assertTrue(AppDriver.waitFor(() -> "2".equals(PrefsHelper.getInstance("user").getString(messages, "receiveFlag"))));
		receive.performClick();
		assertTrue(AppDriver.waitFor(() -> "1".equals(PrefsHelper.getInstance("user").getString(messages, "receiveFlag"))));

		// The verify screen receives an order with money "45.5" as extra "ob". forgo opens the pay
		// result screen and finishes the verify screen.
		OrderBean fees = new OrderBean();
		fees.setMoney("45.5");
		Activity verify = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), RecipeVerifyActivity.class).putExtra("ob", fees));
		Activity result = clickThrough(verify, R.id.forgo);
		assertTrue(result instanceof PayResultActivity);
		assertTrue(verify.isFinishing());
	}
}
