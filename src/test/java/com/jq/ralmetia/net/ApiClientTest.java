/*
 * Exercises ApiClient over HTTP against BackendServer on loopback, pointing ApiClient.baseUrl at
 * it before each test. Covers the response envelope: errorcode "00" for success, "01" for refusal,
 * and "09" with 网络异常 when nothing answers. Also covers typed payload parsing, an order built from
 * the slots the backend returns, a file upload compared byte for byte on the server side, and what
 * each call returns on transport failure.
 */
package com.jq.ralmetia.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.jq.ralmetia.bean.Category;
import com.jq.ralmetia.bean.DoctorTimes.RegDoctorTimesEntity;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.bean.Information;
import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.bean.OrderBean;
import com.jq.ralmetia.bean.ProductOrder;
import com.jq.ralmetia.bean.User;

import backend.BackendServer;

/** ApiClient against the backend stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	/**
	 * One server for the whole class, started before the first test and stopped after the last.
	 */
	private static BackendServer server;
	private ApiClient api;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 asks for any free port; setUp reads the resulting address from baseUrl().
		server = BackendServer.start(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setUp() {
		// baseUrl is static, so it is reset before every test. The transport-failure test points
		// it at a closed port, and later tests must not inherit that.
		ApiClient.baseUrl = server.baseUrl();
		api = new ApiClient(RuntimeEnvironment.getApplication());
	}

	@Test
	public void loginCarriesTheEnvelopeOnRefusalAndSuccess() {
		// A refused login still returns a User, carrying code 01, the message and no user id.
		User refused = api.login("13800000001", "wrong", "");
		assertEquals("01", refused.getJsonBean().getErrorcode());
		assertEquals("用户名或密码错误", refused.getJsonBean().getMsg());
		assertNull(refused.getUserId());

		User user = api.login("13800000001", "123456", "");
		assertEquals("00", user.getJsonBean().getErrorcode());
		assertEquals(Integer.valueOf(1), user.getUserId());
		assertEquals("张三", user.getPatientName());
	}

	@Test
	public void payloadsAreParsedIntoTheirTypes() {
		List<Hospital> hospitals = api.searchHospitalList("450200", "2", "1", "10");
		assertEquals(2, hospitals.size());
		assertEquals(Integer.valueOf(54), hospitals.get(0).getHospitalId());
		assertEquals(0, hospitals.get(1).getStatus().intValue());

		// The return type depends on the arguments: "type" as the first argument yields a Category
		// list, while the second call yields an Information, so each result is cast.
		List<?> categories = (List<?>) api.getArticleMessages("type", "", "1", "10", "720", "1280", "2");
		assertEquals("健康资讯", ((Category) categories.get(0)).getName());
		Information info = (Information) api.getArticleMessages("", "1", "1", "10", "720", "1280", "2");
		assertEquals(2, info.getArticle_list().size());

		// The same id number makes checkIdNumber return false when the server is unreachable.
		assertTrue(api.checkIdNumber("450202198503121538"));
	}

	@Test
	public void typedExtrasCarryTimesAndSavedOrders() {
		// Computed from the current clock, so the date is always one day after the run.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 1);
		String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
		// substring(5) drops the year and its dash, so only MM-dd is sent.
		JsonBean times = api.regDoctorTimes("54", "1002", tomorrow.substring(5), "102", "1");
		RegDoctorTimesEntity first = times.getDoctorTimes().getRegDoctorTimes().get(0);

		OrderBean order = new OrderBean();
		order.setUserId("1");
		order.setPoType("3");
		order.setObjectId("100201");
		order.setNumSourceTime("1");
		// Slot number and name are copied from the first slot the backend returned, tying the
		// order to a real slot.
		order.setTimestypeNo(first.getTimestypeNo());
		order.setTimestypeNoName(first.getTimestypeNoName());
		order.setPoAllPrice("8.0");
		JsonBean saved = api.saveProductOrderWithResult(order);
		assertEquals("00", saved.getErrorcode());
		ProductOrder po = (ProductOrder) saved.getProductOrders().get(0);
		// The saved record carries the full yyyy-MM-dd date, although the times request sent only
		// month and day.
		assertEquals(tomorrow, po.getRegisterRecord().getSourceDate());

		// The doctor's only morning number is taken: a second save is refused, which reads as null.
		assertNull(api.saveProductOrder(order));
	}

	@Test
	public void complaintUploadsItsFiles() throws Exception {
		File photo = File.createTempFile("photo", ".jpg");
		// Small binary content; the server-side copy must match it byte for byte.
		Files.write(photo.toPath(), new byte[] { (byte) 0xff, (byte) 0xd8, 0, 13, 10, 45, 45 });
		User user = api.saveUserComplaint("1", "挂号排队太久", Collections.singletonMap("照片1", photo));
		assertEquals("00", user.getJsonBean().getErrorcode());
		// The server stores the upload under the user id and the map key sent as its name.
		assertArrayEquals(Files.readAllBytes(photo.toPath()), server.backend.uploadedFile("1", "照片1"));
	}

	@Test
	public void transportFailureGivesNullOrNetworkError() throws Exception {
		// The port is bound and then closed, so the URL points at a port with nothing listening
		// and connections are refused.
		ServerSocket socket = new ServerSocket(0);
		ApiClient.baseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
		socket.close();

		// On transport failure, list and lookup calls return null, envelope calls return code 09,
		// and checkIdNumber returns false.
		assertNull(api.searchHospitalList("450200", "2", "1", "10"));
		assertNull(api.getHospitalName("54", "1"));
		assertEquals("09", api.getUnreadMessages("1").getErrorcode());
		User user = api.login("13800000001", "123456", "");
		assertEquals("09", user.getJsonBean().getErrorcode());
		assertEquals("网络异常", user.getJsonBean().getMsg());
		assertFalse(api.checkIdNumber("450202198503121538"));
	}
}
