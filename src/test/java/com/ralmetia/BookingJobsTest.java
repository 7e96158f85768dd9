package com.ralmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Issue 13: booking and paying (J9), registration records (J20), queue (J15), reports (J21), records (J27). */
public class BookingJobsTest extends JobTest {

	/** Clicks the list's row at the given position as a user's tap does. */
	private static void tapRow(ListView list, int position) {
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
	}

	@Test
	public void medicalRecordsListAndOpenACase() throws Exception {
		logIn();
		Activity mine = open(MineActivity.class);
		mine.findViewById(R.id.my_medical_record).performClick();
		MedicalRecordActivity records = (MedicalRecordActivity) AppDriver.follow(mine);
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(records).contains("外科")));
		System.out.println(AppDriver.texts(records));
		tapRow(records.listView, 1);
		Activity detail = AppDriver.follow(records);
		System.out.println(AppDriver.texts(detail));
	}

	@Test
	public void queueShowsTheWaitingNumbersOfTheChosenHospital() throws Exception {
		logIn();
		Activity home = open(ShouYeActivity.class);
		home.findViewById(R.id.houzhen).performClick();
		WaitiingActivity queue = (WaitiingActivity) AppDriver.follow(home);
		AppDriver.settle(5000);
		System.out.println(AppDriver.texts(queue));
	}

	@Test
	public void reportsOfADateRangeAndTheirPictures() throws Exception {
		logIn();
		Activity home = open(ShouYeActivity.class);
		home.findViewById(R.id.baogao).performClick();
		ReportActivity report = (ReportActivity) AppDriver.follow(home);
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(report).contains("胸部X光")));
		System.out.println(AppDriver.texts(report));
		report.findViewById(R.id.righttext).performClick();
		report.findViewById(R.id.startTime).performClick();
		android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.add(java.util.Calendar.DAY_OF_MONTH, -5);
		picker.updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
		picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		report.findViewById(R.id.sear).performClick();
		AppDriver.settle(1000);
		System.out.println(AppDriver.texts(report));
		tapRow(report.reportList, 2);
		Activity pics = AppDriver.follow(report);
		AppDriver.settle(1000);
		android.widget.GridView grid = (android.widget.GridView) pics.findViewById(R.id.select_pic);
		System.out.println(AppDriver.texts(pics)+" "+grid.getCount());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Activity big = AppDriver.follow(pics);
		AppDriver.settle(1000);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) big.findViewById(R.id.view_pager);
		System.out.println(big + " " + pager.getAdapter().getCount()+" "+pager.getCurrentItem()+" "+pager.getChildCount());
		for (int k = 0; k < pager.getChildCount(); k++) System.out.println(((android.widget.ImageView) pager.getChildAt(k)).getDrawable());
	}

	/** The doctor's homepage, opened as the doctor list opens it. */
	private static HomeDoctorActivity openDoctor(String doctorId) throws Exception {
		android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
		com.jq.ralmetia.bean.DoctorBean doctor = null;
		for (com.jq.ralmetia.bean.DoctorBean d : new com.jq.ralmetia.net.ApiClient(app).searchDoctors("", "", "", "", "", "1", "10", "1", "")) {
			if (doctorId.equals(d.getDoctorId() + "")) doctor = d;
		}
		doctor.setObj(new java.util.ArrayList<>());
		android.content.Intent intent = new android.content.Intent(app, HomeDoctorActivity.class);
		intent.putExtra("doctor", doctor);
		return (HomeDoctorActivity) AppDriver.open(intent);
	}

	@Test
	public void bookASlotAndPay() throws Exception {
		logIn();
		HomeDoctorActivity home = openDoctor("1001");
		AppDriver.waitFor(() -> grid(home.getWindow().getDecorView()) != null);
		android.widget.GridView g = grid(home.getWindow().getDecorView());
		g.performItemClick(null, 9, 9);
		OrderInfoActivity order = (OrderInfoActivity) AppDriver.follow(home);
		AppDriver.settle(1000);
		System.out.println(AppDriver.texts(order));
		order.findViewById(R.id.submit).performClick();
		AppDriver.settle(1000);
		Activity detail = AppDriver.follow(order);
		System.out.println(detail + " " + AppDriver.texts(detail));
	}

	private static android.widget.GridView grid(android.view.View v) {
		if (v instanceof android.widget.GridView && v.isShown()) return (android.widget.GridView) v;
		if (v instanceof android.view.ViewGroup) {
			for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) {
				android.widget.GridView found = grid(((android.view.ViewGroup) v).getChildAt(k));
				if (found != null) return found;
			}
		}
		return null;
	}

	/** A backend stand-in in its seeded state, for a test that needs the patient with no registrations. */
	private static void freshBackend() throws Exception {
		server.stop();
		server = backend.BackendServer.start(0);
		com.jq.ralmetia.net.ApiClient.baseUrl = server.baseUrl();
	}

	/** Books the first morning of a doctor through the api, as the order screen does. */
	private static com.jq.ralmetia.bean.ProductOrder book(String doctorId, String timeNo) {
		android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
		com.jq.ralmetia.net.ApiClient api = new com.jq.ralmetia.net.ApiClient(app);
		com.jq.ralmetia.bean.NumSource day = api.getNumSources(doctorId, "", "").get(0).getNumSourcelist().get(0);
		com.jq.ralmetia.bean.OrderBean order = new com.jq.ralmetia.bean.OrderBean();
		order.setUserId("1");
		order.setDoctorId(doctorId);
		order.setHospitalId("54");
		order.setDepartmentId(doctorId.equals("1001") ? "101" : "102");
		order.setPoType("3");
		order.setPoPayType("3");
		order.setHpCount("1");
		order.setPoAllPrice(day.getConsultationFee() + "");
		order.setObjectId(day.getSourceId() + "");
		order.setNumSourceTime("1");
		order.setTimestypeNo(timeNo);
		return (com.jq.ralmetia.bean.ProductOrder) api.saveProductOrderWithResult(order).getProductOrders().get(0);
	}

	@Test
	public void registrationRecordsListDetailCancelAndMore() throws Exception {
		freshBackend();
		logIn();
		Activity home = open(ShouYeActivity.class);
		home.findViewById(R.id.yuyue).performClick();
		ReservationActivity records = (ReservationActivity) AppDriver.follow(home);
		// No registrations: the nearby hospitals are suggested.
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(records).contains("柳州市人民医院")));
		assertTrue(AppDriver.texts(records).contains("附近医院"));

		book("1001", "1");
		records.onRefresh();
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(records).contains("成功")));
		tapRow(records.recordList, 1);
		android.content.Intent opened = shadowOf(records).peekNextStartedActivity();
		Activity detail = AppDriver.follow(records);
		assertTrue(AppDriver.texts(detail).containsAll(java.util.Arrays.asList("未支付", "李明", "内科", "到医院支付")));
		detail.findViewById(R.id.pay).performClick();
		assertTrue(AppDriver.waitFor(detail::isFinishing));
		assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
		shadowOf(records).receiveResult(opened, shadowOf(detail).getResultCode(), null);
		// The cancelled registration moves to the history, and its number is given back.
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(records).contains("已取消")));
		assertEquals(5, morningLeft("1001"));

		book("1001", "1");
		records.onRefresh();
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(records).contains("成功")));
		System.out.println(AppDriver.texts(records));
		((android.view.View) AppDriver.find(records, "更多").getParent()).performClick();
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(records).contains("已取消")));
		System.out.println(AppDriver.texts(records));
	}

	/** The numbers left on the doctor's first morning, as the stand-in tells the app. */
	private static int morningLeft(String doctorId) {
		return new com.jq.ralmetia.net.ApiClient(org.robolectric.RuntimeEnvironment.getApplication())
				.getNumSources(doctorId, "", "").get(0).getNumSourcelist().get(0).getMorningLeaveNum();
	}
}
