/*
 * Robolectric tests for finding care: choosing a city, hospital, department and doctor, hospital
 * pages, following, body-image guidance and search, each run against the backend the JobTest
 * server provides. Screens are chained through AppDriver.follow and AppDriver.open. List taps go
 * through clickItem, which builds a real row view for the listener. The device location is set
 * with the system property "ralmetia.location", which the tests that set it clear in finally so
 * later tests see none. Some state outlives one screen: PrefsHelper preferences such as the shown
 * city and hospital, the search history, and the static ZnImageActivity.diagnosisState.
 */
package com.ralmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jq.ralmetia.app.BaseApplication;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The jobs for finding care against the backend stand-in. */
public class FindingCareJobsTest extends JobTest {

	/**
	 * Passes the adapter's own view for the row and uses the position as the id, so listeners that
	 * read the clicked view or the id receive something real.
	 */
	private static void clickItem(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Opens the screen's menu and picks the item with this text, checking that the menu offers it. */
	private static void pickMenu(Activity screen, int menuButton, String item) {
		screen.findViewById(menuButton).performClick();
		// The menu is the latest popup window the application showed. Its list items are compared
		// as plain strings.
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.listView);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			if (item.equals(menu.getAdapter().getItem(i))) {
				clickItem(menu, i);
				return;
			}
		}
		// A missing item fails the test instead of silently clicking nothing.
		throw new AssertionError("no menu item " + item);
	}

	/** Taps the body image where the 640x873 reference picture has the point (x, y). */
	private static void tapBody(ZnImageActivity image, int x, int y) {
		// Scales the reference point to the laid-out image. For example, x 310 on an image 320
		// wide becomes 310 * 320 / 640 = 155.
		float tx = x * image.imageWidth / 640f;
		float ty = y * image.imageHeight / 873f;
		// A down at time 0 and an up at time 10 at the same point make one tap.
		image.bodyImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, tx, ty, 0));
		image.bodyImage.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, tx, ty, 0));
	}

	/** From the guidance screen: taps the head and picks the symptom 头痛, reaching its first question. */
	private static Activity headache(Activity guidance) throws Exception {
		// The first fragment of the guidance screen holds the body image.
		ZnImageActivity image = (ZnImageActivity) ((ZhinengActivity) guidance).fragments.get(0);
		// Waits for the image to be measured. Before that its height is 0, and every tap would
		// scale to the top edge.
		assertTrue(AppDriver.waitFor(() -> image.imageHeight > 0));
		// Point (310, 150) of the reference picture falls in the head, which the symptom list then
		// confirms with 头部.
		tapBody(image, 310, 150);
		ZnBranchActivity symptoms = (ZnBranchActivity) AppDriver.follow(guidance);
		assertTrue(AppDriver.texts(symptoms).containsAll(Arrays.asList("头部", "头痛", "头晕")));
		// Row 0 is 头痛, which opens its first question.
		clickItem(symptoms.getListView(), 0);
		Activity questions = AppDriver.follow(symptoms);
		assertTrue(AppDriver.texts(questions).contains("1.头痛是否伴有发热？"));
		return questions;
	}

	/** A point in 南宁 for the location stand-in. */
	private static final String NANNING = "22.8170,108.3665,南宁市";

	@Test
	public void acceptingTheLocatedCityAndChoosingOneInThePickerChangeTheHomeTab() throws Exception {
		// Set before the home tab is created, so its location lookup finds this point.
		System.setProperty("ralmetia.location", NANNING);
		try {
			Intent tab = AppDriver.currentTab((HomeActivity) open(HomeActivity.class));
			// Built with a controller, rather than through AppDriver, so the test can pause and
			// resume it around the picker's result.
			ActivityController<ShouYeActivity> home = Robolectric.buildActivity(ShouYeActivity.class, tab).setup();
			ShouYeActivity shouYe = home.get();
			assertTrue(AppDriver.waitFor(() -> shouYe.delDialog.isShowing()));
			assertEquals("定位为南宁市,是否切换?", ((TextView) shouYe.delDialogView.findViewById(R.id.del_tip)).getText().toString());
			shouYe.delDialogView.findViewById(R.id.del_yes).performClick();
			// Accepting the switch shows the city without the trailing 市.
			assertEquals("南宁", shouYe.locationTV.getText().toString());
			shouYe.findViewById(R.id.guahao_button).performClick();
			SelectHospitalActivity hospitals = (SelectHospitalActivity) AppDriver.follow(shouYe);
			// The registration button passes the switched city's id, "450100", to the hospital
			// list.
			assertEquals("450100", hospitals.getIntent().getStringExtra("city_id"));
			assertTrue(AppDriver.waitFor(() -> hospitals.hospitals.size() == 2));
			assertTrue(hospitals.hospitals.get(0).getName().startsWith("南宁"));

			// The picker offers the located city, the released (hot) ones and the others.
			shouYe.findViewById(R.id.location_ll).performClick();
			LayoutCityActivity picker = (LayoutCityActivity) AppDriver.follow(shouYe);
			assertTrue(AppDriver.waitFor(() -> picker.hotCityList.size() > 0));
			assertEquals("南宁", picker.districtList.get(0).getCity());
			assertEquals("柳州", picker.hotCityList.get(0).getCity());
			// Picks the first hot city, 柳州, which finishes the picker with RESULT_OK.
			clickItem(picker.hotCityGrid, 0);
			assertTrue(picker.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
			// The result is delivered between pause and resume, as Android does, so the home tab
			// handles it before it resumes.
			home.pause();
			shadowOf(shouYe).receiveResult(new Intent(shouYe, LayoutCityActivity.class), shadowOf(picker).getResultCode(),
					shadowOf(picker).getResultIntent());
			home.resume();
			assertEquals("柳州", shouYe.locationTV.getText().toString());
			// The chosen city's id is kept in the "showCity" preferences.
			assertEquals("450200", PrefsHelper.getInstance("showCity").getString(shouYe, "city_id"));
			// The returning picker has the home tab's doctor list reloaded.
			assertTrue(AppDriver.waitFor(() -> shouYe.doctors.size() == 1));
			assertEquals("李明", shouYe.doctors.get(0).getName());
		} finally {
			// Cleared even on failure, so no later test inherits the fixed location.
			System.clearProperty("ralmetia.location");
		}
	}

	@Test
	public void pickingAHospitalADepartmentByItsLetterAndADoctorReachesTheDoctorsHomepage() throws Exception {
		Activity shouYe = AppDriver.open(AppDriver.currentTab((HomeActivity) open(HomeActivity.class)));
		shouYe.findViewById(R.id.guahao_button).performClick();
		SelectHospitalActivity hospitals = (SelectHospitalActivity) AppDriver.follow(shouYe);
		assertTrue(AppDriver.waitFor(() -> hospitals.hospitals.size() == 2));
		assertEquals("共2家医院", hospitals.numText.getText().toString());
		// The one not yet open shows so, and answers a tap with a toast.
		View closed = hospitals.hospitalAdapter.getView(1, null, hospitals.listView);
		assertEquals("柳州市中医医院", ((TextView) closed.findViewById(R.id.item_name_yy)).getText().toString());
		assertEquals(View.VISIBLE, closed.findViewById(R.id.alive).getVisibility());
		// List position 2 is that same closed hospital, since list positions run one ahead of
		// adapter rows here. It only toasts, and no screen follows.
		clickItem(hospitals.listView, 2);
		assertEquals("即将开通", ShadowToast.getTextOfLatestToast());
		assertEquals(null, AppDriver.follow(hospitals));
		clickItem(hospitals.listView, 1);
		SelectRoomActivity rooms = (SelectRoomActivity) AppDriver.follow(hospitals);
		assertTrue(AppDriver.waitFor(() -> rooms.departments.size() == 4));
		assertEquals("儿科", rooms.departments.get(0).getName());

		// Touching H on the letter index moves the list to 内科, the first department at or after H.
		AppDriver.pass(100);
		// The index's first child holds one view per letter from A, so 'H' - 'A' = 7 picks H.
		View h = ((ViewGroup) rooms.letterIndicator.getChildAt(0)).getChildAt('H' - 'A');
		// A down at the middle of the H cell moves the list selection to position 2.
		rooms.letterIndicator.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, h.getTop() + h.getHeight() / 2f, 0));
		assertEquals(2, rooms.listView.getSelectedItemPosition());

		// Position 3 opens the doctor list, and its position 1 opens 王芳's homepage.
		clickItem(rooms.listView, 3);
		DoctorActivity doctors = (DoctorActivity) AppDriver.follow(rooms);
		assertTrue(AppDriver.waitFor(() -> doctors.doctors.size() > 0));
		assertEquals("王芳", doctors.doctors.get(0).getName());
		clickItem(doctors.listView, 1);
		Activity homepage = AppDriver.follow(doctors);
		assertTrue(homepage instanceof HomeDoctorActivity);
		assertTrue(AppDriver.texts(homepage).containsAll(Arrays.asList("王芳", "副主任医师", "外科", "柳州市人民医院")));
		// The home tab now shows the hospital chosen on the way.
		assertEquals("柳州市人民医院", PrefsHelper.getInstance("hospital").getString(shouYe, "hospital_name"));
	}

	@Test
	public void theHospitalHomepageShowsItsProfileAndItsNewsWithDetails() throws Exception {
		logIn();
		// gh "1" and hospital_id "54" make the department screen offer the link to the hospital's
		// homepage.
		Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), SelectRoomActivity.class)
				.putExtra("hospital_id", "54").putExtra("gh", "1");
		Activity rooms = AppDriver.open(fromHome);
		rooms.findViewById(R.id.go_home_doctor).performClick();
		HospitalActivity hospital = (HospitalActivity) AppDriver.follow(rooms);
		assertTrue(AppDriver.waitFor(() -> hospital.hospital != null));
		// The hospital's name, grade and follower count "0" are shown once it has loaded.
		assertTrue(AppDriver.texts(hospital).containsAll(Arrays.asList("柳州市人民医院", "三级甲等", "0")));

		hospital.profileTab.performClick();
		Activity profile = AppDriver.follow(hospital);
		assertTrue(AppDriver.texts(profile).containsAll(Arrays.asList("柳州市人民医院", "柳州市城中区文昌路8号", "0772-2662222")));

		hospital.dynamicTab.performClick();
		HpDynamicActivity news = (HpDynamicActivity) AppDriver.follow(hospital);
		assertTrue(AppDriver.waitFor(() -> news.dynamics.size() == 2));
		assertEquals("我院开通手机预约挂号", news.dynamics.get(0).getDynamicTitle());
		clickItem(news.listView, 1);
		Activity details = AppDriver.follow(news);
		assertTrue(AppDriver.texts(details).containsAll(Arrays.asList("我院开通手机预约挂号", "柳州市人民医院",
				"即日起，患者可通过手机预约挂号、查询报告。")));
	}

	@Test
	public void followingAndUnfollowingADoctorAndAHospitalChangeTheirCountsAndTheFollows() throws Exception {
		logIn();
		ApiClient api = new ApiClient(RuntimeEnvironment.getApplication());
		HospitalActivity hospital = (HospitalActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(),
				HospitalActivity.class).putExtra("hospitalId", "54"));
		assertTrue(AppDriver.waitFor(() -> hospital.hospital != null));
		// The hospital starts with no followers. Following through the menu raises the count to 1
		// and toasts.
		assertEquals("0", hospital.attentionNumView.getText().toString());
		pickMenu(hospital, R.id.img_menu, "关注");
		assertTrue(AppDriver.waitFor(() -> "1".equals(hospital.attentionNumView.getText().toString())));
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		// With "2" as second argument the API lists followed hospitals, and with "1" below it
		// lists followed doctors.
		assertEquals(54, api.getAttentionList("1", "2", "10", "1").get(0).getHospital().getHospitalId().intValue());
		pickMenu(hospital, R.id.img_menu, "取消关注");
		assertTrue(AppDriver.waitFor(() -> "0".equals(hospital.attentionNumView.getText().toString())));
		assertTrue(api.getAttentionList("1", "2", "10", "1").isEmpty());

		// The seeded patient follows 李明; the doctor list hears the new state back from his homepage.
		DoctorActivity doctors = (DoctorActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(),
				DoctorActivity.class).putExtra("hospital_id", "54").putExtra("department_id", "101").putExtra("gh", "1"));
		assertTrue(AppDriver.waitFor(() -> doctors.doctors.size() > 0));
		clickItem(doctors.listView, 1);
		HomeDoctorActivity homepage = (HomeDoctorActivity) AppDriver.follow(doctors);
		// The patient follows 李明 from the start, so his count reads "1" and the menu offers to
		// unfollow.
		assertEquals("1", homepage.attentionNumView.getText().toString());
		pickMenu(homepage, R.id.img_menu, "取消关注");
		assertTrue(AppDriver.waitFor(() -> "0".equals(homepage.attentionNumView.getText().toString())));
		assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
		assertTrue(api.getAttentionList("1", "1", "10", "1").isEmpty());
		// Going back sets the homepage's result. The test delivers it to the doctor list by hand,
		// which updates the row's follow state and count.
		homepage.onBackPressed();
		shadowOf(doctors).receiveResult(homepage.getIntent(), shadowOf(homepage).getResultCode(), shadowOf(homepage).getResultIntent());
		assertEquals("false", doctors.doctors.get(0).getIsuserAttention());
		assertEquals(0, doctors.doctors.get(0).getAttentionNum().intValue());
		clickItem(doctors.listView, 1);
		HomeDoctorActivity again = (HomeDoctorActivity) AppDriver.follow(doctors);
		// The reopened homepage reads the updated row, so following again raises the count from 0
		// to 1.
		assertEquals("0", again.attentionNumView.getText().toString());
		pickMenu(again, R.id.img_menu, "关注");
		assertTrue(AppDriver.waitFor(() -> "1".equals(again.attentionNumView.getText().toString())));
		assertEquals("李明", api.getAttentionList("1", "1", "10", "1").get(0).getDoctor().getName());
	}

	@Test
	public void guidanceFromTheBodyImageLeadsToAdviceWithNearbyHospitalsOrToTheHospitalsDepartment() throws Exception {
		Activity shouYe = AppDriver.open(AppDriver.currentTab((HomeActivity) open(HomeActivity.class)));
		// daozhen opens the guidance screen used by headache.
		shouYe.findViewById(R.id.daozhen).performClick();
		Activity questions = headache(AppDriver.follow(shouYe));
		// Two yes answers lead to the advice screen.
		questions.findViewById(R.id.btn_question_yes).performClick();
		assertTrue(AppDriver.texts(questions).contains("2.是否伴有鼻塞、流涕、咽痛？"));
		questions.findViewById(R.id.btn_question_yes).performClick();
		DaoZhenRusultActivity result = (DaoZhenRusultActivity) AppDriver.follow(questions);
		assertTrue(AppDriver.texts(result).contains("可能为上呼吸道感染，建议到内科就诊"));
		// The hospitals near by that have 内科, nearest first.
		assertTrue(AppDriver.waitFor(() -> result.hospitals.size() == 2 && result.departments.size() == 2));
		assertEquals("柳州市人民医院", result.hospitals.get(0).getName());
		assertEquals("1.2", result.hospitals.get(0).getDistance());
		// Row 0 opens that hospital's suggested department, and the more button opens the full
		// hospital list.
		clickItem(result.resultList, 0);
		SuggestRoomActivity suggested = (SuggestRoomActivity) AppDriver.follow(result);
		assertTrue(AppDriver.texts(suggested).contains("内科"));
		result.moreButton.performClick();
		assertTrue(AppDriver.follow(result) instanceof SelectHospitalActivity);

		// From a hospital's homepage the advice goes to that hospital's department and its doctors.
		logIn();
		HospitalActivity hospital = (HospitalActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(),
				HospitalActivity.class).putExtra("hospitalId", "54"));
		assertTrue(AppDriver.waitFor(() -> hospital.hospital != null));
		// Guidance started from a hospital's page leads to that hospital's department instead of
		// to nearby hospitals.
		hospital.guideTab.performClick();
		questions = headache(AppDriver.follow(hospital));
		questions.findViewById(R.id.btn_question_yes).performClick();
		questions.findViewById(R.id.btn_question_yes).performClick();
		Activity from = questions;
		// The last answer opens the next screen asynchronously, so the test waits for its intent
		// before following it.
		assertTrue(AppDriver.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
		suggested = (SuggestRoomActivity) AppDriver.follow(questions);
		assertTrue(AppDriver.texts(suggested).contains("内科"));
		// Position 1 of the suggested departments opens its doctor list, which holds only 李明.
		clickItem((ListView) suggested.findViewById(R.id.select_room), 1);
		DoctorActivity doctors = (DoctorActivity) AppDriver.follow(suggested);
		assertTrue(AppDriver.waitFor(() -> doctors.doctors.size() == 1));
		assertEquals("李明", doctors.doctors.get(0).getName());
	}

	@Test
	public void searchingDoctorsAndHospitalsWithSuggestionsKeepsTheHistory() throws Exception {
		Activity shouYe = AppDriver.open(AppDriver.currentTab((HomeActivity) open(HomeActivity.class)));
		shouYe.findViewById(R.id.sousuo).performClick();
		SearchActivity search = (SearchActivity) AppDriver.follow(shouYe);
		EditText box = (EditText) search.findViewById(R.id.edit_find);
		box.setText("李");
		// Typing 李 loads suggestions asynchronously. Picking 李明 swaps the list to the doctor
		// results.
		assertTrue(AppDriver.waitFor(() -> search.suggestions.contains("李明")));
		clickItem(search.suggestList, search.suggestions.indexOf("李明"));
		assertTrue(AppDriver.waitFor(() -> search.suggestList.getAdapter() == search.doctorAdapter));
		assertEquals("李明", search.doctors.get(0).getName());
		clickItem(search.suggestList, 0);
		Activity doctor = AppDriver.follow(search);
		assertTrue(doctor instanceof HomeDoctorActivity);
		assertTrue(AppDriver.texts(doctor).contains("李明"));

		// A keyword with 医院 searches the hospitals kept on the phone.
		SearchActivity search2 = (SearchActivity) AppDriver.open(new Intent(shouYe, SearchActivity.class));
		EditText box2 = (EditText) search2.findViewById(R.id.edit_find);
		box2.setText("人民医院");
		assertTrue(AppDriver.waitFor(() -> search2.suggestions.contains("柳州市人民医院")));
		// The IME search action runs the search for "人民医院". A keyword containing 医院 switches the
		// list to the hospital adapter.
		box2.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(AppDriver.waitFor(() -> search2.suggestList.getAdapter() == search2.hospitalAdapter));
		assertEquals("柳州市人民医院", search2.hospitals.get(0).getName());
		clickItem(search2.suggestList, 0);
		// The hospital screen's intent is only checked, not opened: class HospitalActivity with
		// hospitalId "54".
		Intent hospital = shadowOf(search2).getNextStartedActivity();
		assertEquals(HospitalActivity.class.getName(), hospital.getComponent().getClassName());
		assertEquals("54", hospital.getStringExtra("hospitalId"));

		// The next search screen lists both searches, newest first, until they are cleared.
		SearchActivity next = (SearchActivity) AppDriver.open(new Intent(shouYe, SearchActivity.class));
		ListView history = (ListView) next.findViewById(R.id.listview_find_ss);
		// History is kept across search screens, newest first.
		assertEquals("人民医院", history.getAdapter().getItem(0));
		assertEquals("李明", history.getAdapter().getItem(1));
		// btn_qc clears the history, and a newly opened search screen shows it empty too.
		next.findViewById(R.id.btn_qc).performClick();
		assertEquals(0, history.getAdapter().getCount());
		assertEquals(0, ((ListView) AppDriver.open(new Intent(shouYe, SearchActivity.class)).findViewById(R.id.listview_find_ss))
				.getAdapter().getCount());
	}

	private static SelectHospitalActivity hospitalsOf(String cityId, String location) throws Exception {
		// Sets the location, then starts the application's location client so a fix exists before
		// the list opens.
		System.setProperty("ralmetia.location", location);
		// The phone has its fix before the list opens, as it has from the home tab.
		((BaseApplication) RuntimeEnvironment.getApplication()).locationClient.start();
		// A 50 ms settle lets the location client report its fix.
		AppDriver.settle(50);
		SelectHospitalActivity list = (SelectHospitalActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(),
				SelectHospitalActivity.class).putExtra("city_id", cityId));
		// Waits for both hospitals of the city to load and be sorted.
		assertTrue(AppDriver.waitFor(() -> list.hospitals.size() == 2));
		return list;
	}

	@Test
	public void hospitalsAreListedOpenOnesFirstAndThenNearestFirst() throws Exception {
		try {
			// The stand-in lists 南宁市第一人民医院 first, but 第二 is nearer.
			SelectHospitalActivity nanning = hospitalsOf("450100", NANNING);
			// Sorting puts 南宁市第二人民医院 first because its distance is smaller.
			assertEquals("南宁市第二人民医院", nanning.hospitals.get(0).getName());
			assertTrue(Double.parseDouble(nanning.hospitals.get(0).getDistance()) < Double.parseDouble(nanning.hospitals.get(1).getDistance()));
			// Standing at the closed 中医医院, the open 人民医院 still comes first.
			SelectHospitalActivity liuzhou = hospitalsOf("450200", "24.3102,109.4301,柳州市");
			// The closed hospital is at distance "0.0" yet stays second, behind the open 柳州市人民医院.
			assertEquals("0.0", liuzhou.hospitals.get(1).getDistance());
			assertEquals("柳州市人民医院", liuzhou.hospitals.get(0).getName());
		} finally {
			System.clearProperty("ralmetia.location");
		}
	}

	@Test
	public void theQuestionChainFollowsNoAnswersAndTheChosenSexAndBodyPart() throws Exception {
		// An empty hospitalId starts guidance that is not tied to a hospital.
		Activity guidance = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), ZhinengActivity.class)
				.putExtra("hospitalId", ""));
		Activity questions = headache(guidance);
		// A no answer moves to question 3, and a second no ends at the advice for 外科 with one
		// hospital.
		questions.findViewById(R.id.btn_question_no).performClick();
		assertTrue(AppDriver.texts(questions).contains("3.头痛是否反复发作？"));
		questions.findViewById(R.id.btn_question_no).performClick();
		DaoZhenRusultActivity result = (DaoZhenRusultActivity) AppDriver.follow(questions);
		assertTrue(AppDriver.texts(result).contains("如头部受过外伤，建议到外科就诊"));
		assertTrue(AppDriver.waitFor(() -> result.hospitals.size() == 1));
		assertEquals("柳州市人民医院", result.hospitals.get(0).getName());

		// The woman's body has its own parts: her abdomen lists its symptoms.
		ZnImageActivity image = (ZnImageActivity) ((ZhinengActivity) guidance).fragments.get(0);
		// The sex button toggles to 女, which switches the body image to the woman's parts.
		Button sex = (Button) image.getView().findViewById(R.id.select_btn);
		sex.performClick();
		assertEquals("女", sex.getText().toString());
		// Point (310, 350) falls in the abdomen, which lists 腹部 and its symptoms.
		tapBody(image, 310, 350);
		Activity symptoms = AppDriver.follow(guidance);
		assertTrue(AppDriver.texts(symptoms).containsAll(Arrays.asList("腹部", "腹痛", "腹泻")));
		// After these choices, the static diagnosis state holds age 14.
		assertEquals(14, ZnImageActivity.diagnosisState.getAge().intValue());
	}

	@Test
	public void followingNeedsALoginAndAStaleStateChangesNoCount() throws Exception {
		Intent page = new Intent(RuntimeEnvironment.getApplication(), HospitalActivity.class).putExtra("hospitalId", "54");
		HospitalActivity loggedOut = (HospitalActivity) AppDriver.open(page);
		// Logged out, the hospital page first asks for login. Cancelling it finishes the page.
		assertEquals(LoginTwoActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
		shadowOf(loggedOut).receiveResult(new Intent(loggedOut, LoginTwoActivity.class), Activity.RESULT_CANCELED, null);
		assertTrue(loggedOut.isFinishing());

		logIn();
		// Two pages for the same hospital load the same state, with no followers.
		HospitalActivity first = (HospitalActivity) AppDriver.open(page);
		HospitalActivity second = (HospitalActivity) AppDriver.open(page);
		assertTrue(AppDriver.waitFor(() -> first.hospital != null && second.hospital != null));
		pickMenu(first, R.id.img_menu, "关注");
		assertTrue(AppDriver.waitFor(() -> "1".equals(first.attentionNumView.getText().toString())));
		// The second page still offers to follow; the stand-in refuses and the count stays.
		pickMenu(second, R.id.img_menu, "关注");
		assertTrue(AppDriver.waitFor(() -> "已关注".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("0", second.attentionNumView.getText().toString());
		// Unfollowing on the first page brings the backend count back to 0.
		pickMenu(first, R.id.img_menu, "取消关注");
		assertTrue(AppDriver.waitFor(() -> "0".equals(first.attentionNumView.getText().toString())));
	}
}
