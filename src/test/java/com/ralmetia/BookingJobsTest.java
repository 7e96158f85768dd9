/*
 * Drives the booking, queue, report and medical-record screens against BackendServer, opening
 * screens by intent and reading what they show with AppDriver.texts. Slots are taken from cell 9
 * of the doctor's week grid; morningLeft and book reach the same first morning straight through
 * ApiClient, so a booking is checked by the count dropping by one and a cancel by it coming back.
 * BackendServer.setBillingPaid switches the payment answer and is reset in a finally block.
 * freshBackend replaces the shared server for a test that needs a patient with no registrations.
 */
package com.ralmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.bean.NumSource;
import com.jq.ralmetia.bean.OrderBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.DateUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import backend.BackendServer;

/** Booking and paying, registration records, the queue, reports and medical records. */
public class BookingJobsTest extends JobTest {

	@Test
	public void bookASlotPayByUnionPayAndSeeItPaid() throws Exception {
		logIn();
		// The count before booking, compared after submit to show one number was taken.
		int left = morningLeft("1001");
		OrderInfoActivity order = pickSlot("1001");
		// The order screen preselects the first time slot.
		assertEquals("08:00-09:00", order.timesText.getText().toString());
		order.timesText.performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.select_hospital)).performItemClick(null, 1, 1);
		// Row 1 of the slot dialog picks the second hour.
		assertEquals("09:00-10:00", order.timesText.getText().toString());
		order.findViewById(R.id.goyl).performClick();
		order.findViewById(R.id.submit).performClick();
		RrDetailsTwoActivity detail = (RrDetailsTwoActivity) followTo(order, RrDetailsTwoActivity.class);
		// The slot booked is tomorrow morning, since the detail shows getDate(1) with 上午.
		assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("未支付", "银联支付", "李明", DateUtil.getDate(1) + " 上午")));
		assertEquals(left - 1, morningLeft("1001"));

		// The UnionPay stand-in answers unpaid, and the order stays unpaid.
		detail.btnPay.performClick();
		assertTrue(AppDriver.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("未支付", detail.poState.getText().toString());
		// Made to answer paid, the order is paid, and its registration shows it.
		BackendServer.setBillingPaid(true);
		// The finally block sets the unpaid answer back even if the wait fails, so later tests see
		// the default.
		try {
			detail.btnPay.performClick();
			assertTrue(AppDriver.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast())));
		} finally {
			BackendServer.setBillingPaid(false);
		}
		// The registration list shows the paid booking as successful.
		ReservationActivity records = (ReservationActivity) open(ReservationActivity.class);
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(records).contains("成功")));
		tapRow(records.recordList, 1);
		assertTrue(AppDriver.texts(AppDriver.follow(records)).containsAll(Arrays.asList("支付成功", "银联支付")));
	}

	@Test
	public void aTakenSlotIsNoLongerOffered() throws Exception {
		logIn();
		// Doctor 1002 has one number each morning: booking it fills the morning.
		OrderInfoActivity order = pickSlot("1002");
		order.findViewById(R.id.submit).performClick();
		followTo(order, RrDetailsTwoActivity.class);
		HomeDoctorActivity again = openDoctor("1002");
		// The grid comes only after the doctor's sources load, so the test waits for it.
		assertTrue(AppDriver.waitFor(() -> grid(again.getWindow().getDecorView()) != null));
		GridView week = grid(again.getWindow().getDecorView());
		// The one morning number is taken, so cell 9 now reads 约满.
		assertEquals("约满", cell(week, 9));
		// peek leaves the intent in place, so if the tap started nothing the same intent object is
		// still next.
		Intent last = shadowOf(again).peekNextStartedActivity();
		week.performItemClick(week.getChildAt(9), 9, 9);
		assertEquals("已经约满", ShadowToast.getTextOfLatestToast());
		assertSame(last, shadowOf(again).peekNextStartedActivity());
	}

	@Test
	public void registrationRecordsListDetailCancelAndMore() throws Exception {
		// A new server guarantees the patient has no registrations yet, whatever earlier tests
		// booked.
		freshBackend();
		logIn();
		Activity home = open(ShouYeActivity.class);
		home.findViewById(R.id.yuyue).performClick();
		ReservationActivity records = (ReservationActivity) AppDriver.follow(home);
		// No registrations: the nearby hospitals are suggested.
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(records).contains("柳州市人民医院")));

		book("1001");
		// onRefresh reloads the list after the booking made through the API.
		records.onRefresh();
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(records).contains("成功")));
		tapRow(records.recordList, 1);
		// peek keeps the intent, so it can be passed to receiveResult as the request that opened
		// the detail.
		Intent opened = shadowOf(records).peekNextStartedActivity();
		Activity detail = AppDriver.follow(records);
		assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("未支付", "李明", "内科", "到医院支付")));
		// On this unpaid registration the pay button cancels it and the detail finishes.
		detail.findViewById(R.id.pay).performClick();
		assertTrue(AppDriver.waitFor(detail::isFinishing));
		assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
		// The detail's result code is delivered to the records screen by hand, which then reloads.
		shadowOf(records).receiveResult(opened, shadowOf(detail).getResultCode(), null);
		// The cancelled registration moves to the history, and its number is given back.
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(records).contains("已取消")));
		// The cancel gives the number back, so the morning has 5 again.
		assertEquals(5, morningLeft("1001"));

		// With a current registration, "more" adds the history below it.
		book("1001");
		records.onRefresh();
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(records).contains("成功")));
		// History entries are not listed until more is tapped.
		assertFalse(AppDriver.texts(records).contains("已取消"));
		((View) AppDriver.find(records, "更多").getParent()).performClick();
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(records).contains("已取消")));
	}

	@Test
	public void queueShowsTheWaitingNumbersAndRefreshes() throws Exception {
		logIn();
		Activity home = open(ShouYeActivity.class);
		home.findViewById(R.id.houzhen).performClick();
		WaitiingActivity queue = (WaitiingActivity) AppDriver.follow(home);
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(queue).contains("5人")));
		assertTrue(AppDriver.texts(queue).containsAll(Arrays.asList("柳州市人民医院", "李明", "A01", "门诊楼二楼内科诊室", "25")));
		queue.findViewById(R.id.refresh_image).performClick();
		// The refreshing label shows at once and hides when the answer arrives.
		assertEquals(View.VISIBLE, queue.refreshingText.getVisibility());
		assertTrue(AppDriver.waitFor(() -> queue.refreshingText.getVisibility() == View.GONE));
		assertTrue(AppDriver.texts(queue).contains("5人"));
	}

	@Test
	public void reportsOfADateRangeAndTheirPictures() throws Exception {
		logIn();
		Activity home = open(ShouYeActivity.class);
		home.findViewById(R.id.baogao).performClick();
		ReportActivity report = (ReportActivity) AppDriver.follow(home);
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(report).containsAll(Arrays.asList("肝功能", "血常规", "胸部X光"))));
		// From five days ago to yesterday: the report of 20 days ago and today's are left out.
		report.findViewById(R.id.righttext).performClick();
		// From five days ago to yesterday.
		pickDate(report, R.id.startTime, -5);
		pickDate(report, R.id.endTime, -1);
		report.findViewById(R.id.sear).performClick();
		assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(report).contains("肝功能")));
		// Only one report falls in the range.
		assertEquals(1, report.reports.size());
		assertTrue(AppDriver.texts(report).contains("血常规"));

		tapRow(report.reportList, 1);
		Activity pictures = AppDriver.follow(report);
		GridView grid = (GridView) pictures.findViewById(R.id.select_pic);
		assertEquals(2, grid.getCount());
		// Tapping the second picture must open the viewer on page 1.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Activity big = AppDriver.follow(pictures);
		ViewPager pager = (ViewPager) big.findViewById(R.id.view_pager);
		assertEquals(1, pager.getCurrentItem());
		// The image loads in the background, so the test waits for its drawable.
		assertTrue(AppDriver.waitFor(() -> ((ImageView) pager.getChildAt(1)).getDrawable() != null));
	}

	@Test
	public void medicalRecordsListAndOpenACase() throws Exception {
		logIn();
		Activity mine = open(MineActivity.class);
		mine.findViewById(R.id.my_medical_record).performClick();
		MedicalRecordActivity records = (MedicalRecordActivity) AppDriver.follow(mine);
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(records).containsAll(Arrays.asList("内科", "外科"))));
		tapRow(records.listView, 1);
		assertTrue(AppDriver.texts(AppDriver.follow(records)).containsAll(
				Arrays.asList("张三", "内科", "李明", "血压145/95mmHg", "高血压一级", "低盐饮食，按时服药")));
	}

	/** Clicks the list's row at the given position as a user's tap does. */
	private static void tapRow(ListView list, int position) {
		// getChildAt counts laid-out rows only, so the first visible position is subtracted:
		// position 3 with row 1 first visible is child 2.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
	}

	/** Sets a date field through its picker to today plus the given days. */
	private static void pickDate(Activity screen, int field, int days) {
		screen.findViewById(field).performClick();
		// The latest dialog is the picker that the click just opened.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		// Calendar months count from 0, as DatePickerDialog expects, so the fields pass through
		// unchanged.
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits for the dialog to close after the positive button sets the field.
		AppDriver.waitFor(() -> !picker.isShowing());
	}

	/** Waits until the screen has started the given one, and opens it. */
	private static Activity followTo(Activity from, Class<? extends Activity> screen) throws Exception {
		// peek, not get, so the intent stays for follow to take; the screen may start only after a
		// network answer, hence the wait for the expected class.
		assertTrue(AppDriver.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
				&& screen.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName())));
		return AppDriver.follow(from);
	}

	/** The doctor's homepage, opened as the doctor list opens it. */
	private static HomeDoctorActivity openDoctor(String doctorId) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		DoctorBean doctor = null;
		// Scans the search results and keeps the last doctor whose id matches; an unknown id
		// leaves doctor null and the test fails at setObj.
		for (DoctorBean d : new ApiClient(app).searchDoctors("", "", "", "", "", "1", "10", "1", "")) {
			if (doctorId.equals(d.getDoctorId() + "")) {
				doctor = d;
			}
		}
		// An empty list is set on the doctor before it goes into the intent.
		doctor.setObj(new ArrayList<>());
		return (HomeDoctorActivity) AppDriver.open(new Intent(app, HomeDoctorActivity.class).putExtra("doctor", doctor));
	}

	/** Taps the free first morning in the doctor's week grid: the order screen it opens. */
	private static OrderInfoActivity pickSlot(String doctorId) throws Exception {
		HomeDoctorActivity home = openDoctor(doctorId);
		assertTrue(AppDriver.waitFor(() -> grid(home.getWindow().getDecorView()) != null));
		GridView week = grid(home.getWindow().getDecorView());
		// The cell must read 有号 before it is tapped, or the tap would only toast.
		assertEquals("有号", cell(week, 9));
		week.performItemClick(week.getChildAt(9), 9, 9);
		OrderInfoActivity order = (OrderInfoActivity) AppDriver.follow(home);
		// Waits until the order screen has loaded its time slots and picked one.
		assertTrue(AppDriver.waitFor(() -> order.timesSelected));
		return order;
	}

	/** What the week grid's cell at this position says (有号, 约满 or nothing). */
	private static String cell(GridView grid, int position) {
		return ((TextView) grid.getChildAt(position).findViewById(R.id.ynH)).getText().toString();
	}

	private static GridView grid(View view) {
		// Depth-first search for the first shown GridView; hidden grids are passed over.
		if (view instanceof GridView && view.isShown()) {
			return (GridView) view;
		}
		if (view instanceof ViewGroup) {
			for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
				GridView found = grid(((ViewGroup) view).getChildAt(k));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The numbers left on the doctor's first morning, as the stand-in tells the app. */
	private static int morningLeft(String doctorId) {
		return new ApiClient(RuntimeEnvironment.getApplication()).getNumSources(doctorId, "", "").get(0)
				.getNumSourcelist().get(0).getMorningLeaveNum();
	}

	/** Books the doctor's first morning through the api, as the order screen does. */
	private static void book(String doctorId) {
		ApiClient api = new ApiClient(RuntimeEnvironment.getApplication());
		// The first day of the doctor's first source list, the same slot that morningLeft reads.
		NumSource day = api.getNumSources(doctorId, "", "").get(0).getNumSourcelist().get(0);
		OrderBean order = new OrderBean();
		order.setUserId("1");
		order.setDoctorId(doctorId);
		order.setHospitalId("54");
		order.setDepartmentId("101");
		order.setPoType("3");
		order.setPoPayType("3");
		order.setHpCount("1");
		// The price and source id come from that day's data, so the order matches the slot.
		order.setPoAllPrice(day.getConsultationFee() + "");
		order.setObjectId(day.getSourceId() + "");
		order.setNumSourceTime("1");
		order.setTimestypeNo("1");
		api.saveProductOrderWithResult(order);
	}

	/** A backend stand-in in its seeded state, for a test that needs the patient with no registrations. */
	private static void freshBackend() throws Exception {
		// Stopping the shared server first drops every booking it holds.
		server.stop();
		server = BackendServer.start(0);
		// The new server's address comes from baseUrl(), since port 0 names no fixed port, and
		// ApiClient is pointed there for the rest of the test.
		ApiClient.baseUrl = server.baseUrl();
	}
}
