/*
 * Each public call pairs a server method name with the way its answer is read. envelope is used
 * where the status and msg are the result, parse with a type for payloads, and user for calls that
 * give back a User carrying its envelope. post, postFiles and postOrder build the request body.
 * send does the HTTP exchange and returns a Gson tree, which bean maps onto JsonBean. One Gson
 * instance serves every call of a client.
 */
package com.jq.ralmetia.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.Advertise;
import com.jq.ralmetia.bean.CaseBean;
import com.jq.ralmetia.bean.CheckUseReport;
import com.jq.ralmetia.bean.CityList;
import com.jq.ralmetia.bean.Department;
import com.jq.ralmetia.bean.DocNumSourceType;
import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.bean.HospitalDynamic;
import com.jq.ralmetia.bean.HospitalFee;
import com.jq.ralmetia.bean.HospitalProduct;
import com.jq.ralmetia.bean.HospitalWaitNum;
import com.jq.ralmetia.bean.Information;
import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.bean.MessageInfoUser;
import com.jq.ralmetia.bean.Newsdetail;
import com.jq.ralmetia.bean.OrderBean;
import com.jq.ralmetia.bean.ProductOrder;
import com.jq.ralmetia.bean.RegisterRecord;
import com.jq.ralmetia.bean.User;
import com.jq.ralmetia.bean.UserAttention;
import com.jq.ralmetia.bean.UserInterrogation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The backend calls. Each method posts its arguments as the form fields p0, p1, ... to
 * baseUrl + "api/" + its own name and reads the JsonBean envelope that comes back; list and
 * single beans travel as JSON text in its response. Every call blocks, so callers run it off the
 * main thread. A transport failure gives null for lists and beans, and an envelope with errorcode
 * "09" otherwise.
 */
public class ApiClient {
	/** The server address, ending in "/"; the setting ralmetia.baseUrl overrides it. */
	public static String baseUrl = System.getProperty("ralmetia.baseUrl", "http://127.0.0.1:8011/");

	/**
	 * The same Gson decodes the envelope and then, in a second pass, the JSON text inside its
	 * response.
	 */
	private final Gson gson = new Gson();

	/** The callers hand in their screen; the calls need nothing from it. */
	public ApiClient(Context context) {
	}

	/** Posts the form fields p0, p1, ... and returns the envelope, or null on a transport failure. */
	private JsonBean post(String method, String... params) {
		StringBuilder body = new StringBuilder();
		try {
			for (int i = 0; i < params.length; i++) {
				// Fields are numbered by position, so the first argument is p0. A null argument
				// goes out as an empty value, so the server cannot tell null from "". For example,
				// post("cancelAppoint", "7", null) sends p0=7&p1=.
				body.append(i == 0 ? "" : "&").append('p').append(i).append('=')
						.append(URLEncoder.encode(params[i] == null ? "" : params[i], "UTF-8"));
			}
			// A non-200 answer gives a null tree, which bean keeps as null. A timeout, an I/O
			// error or unreadable JSON throws and is turned into null below.
			return bean(send(method, "application/x-www-form-urlencoded; charset=UTF-8", body.toString().getBytes("UTF-8")));
		} catch (Exception e) {
			return null;
		}
	}

	/** Posts the text parts p0, p1 and one file part per entry of files as multipart/form-data. */
	private JsonBean postFiles(String method, Map<String, File> files, String... params) {
		// The boundary includes the current time so that it is unlikely to occur inside a part.
		String boundary = "----ralmetia" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try {
			for (int i = 0; i < params.length; i++) {
				// Text parts carry the same names p0, p1, ... and the same null-to-empty rule as
				// post.
				body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"p" + i
						+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n"
						+ (params[i] == null ? "" : params[i]) + "\r\n").getBytes("UTF-8"));
			}
			if (files != null) {
				for (Map.Entry<String, File> entry : files.entrySet()) {
					// File parts are named by the map key, not pN, and carry the file's own name
					// as filename.
					body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
							+ "\"; filename=\"" + entry.getValue().getName()
							+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
					// Each file is read whole into the in-memory body before anything is sent;
					// copy closes the file stream afterwards.
					copy(new FileInputStream(entry.getValue()), body);
					body.write("\r\n".getBytes("UTF-8"));
				}
			}
			// The closing delimiter ends in two dashes, which marks the end of the multipart body.
			body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			return bean(send(method, "multipart/form-data; boundary=" + boundary, body.toByteArray()));
		} catch (Exception e) {
			return null;
		}
	}

	private JsonObject send(String method, String contentType, byte[] body) throws Exception {
		// The method name becomes the last path segment. For example, login is posted to baseUrl +
		// "api/login".
		HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + "api/" + method).openConnection();
		try {
			// Connecting may take up to 15 s and each read up to 30 s. A timeout throws, and the
			// caller turns it into null.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// Output must be enabled before getOutputStream is called, or the request body cannot
			// be written.
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", contentType);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// Any status other than 200 is treated like a transport failure, and the answer body
			// is not read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// The answer is kept as a raw tree so that saveProductOrderWithResult can read
			// productOrders from it directly; bean maps the same tree onto JsonBean.
			return gson.fromJson(new InputStreamReader(conn.getInputStream(), "UTF-8"), JsonObject.class);
		} finally {
			// disconnect runs after the tree has been read in full, on success, on a non-200
			// status and on an exception alike.
			conn.disconnect();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws Exception {
		try {
			byte[] buffer = new byte[8192];
			// read returns -1 at the end of the stream. in is closed in finally even when a write
			// fails; out stays open for the caller.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
	}

	private JsonBean bean(JsonObject tree) {
		// A null tree passes through as null, so envelope or parse decides what a failed call
		// gives back.
		return tree == null ? null : gson.fromJson(tree, JsonBean.class);
	}

	/** The envelope, or one with errorcode "09" when the call failed. */
	private static JsonBean envelope(JsonBean bean) {
		if (bean == null) {
			// The replacement envelope carries a fixed display text in msg, so callers can show
			// msg on both paths.
			bean = new JsonBean();
			bean.setErrorcode("09");
			bean.setMsg("网络异常");
		}
		return bean;
	}

	/** Reads the response text of the envelope as the token's type; null when the call failed. */
	private <T> T parse(JsonBean bean, TypeToken<T> token) {
		try {
			// A null bean gives null, and a null response text makes fromJson give null too. A
			// response that does not fit the type throws a RuntimeException from Gson, which is
			// caught below, so a bad payload also gives null.
			return bean == null ? null : gson.fromJson(bean.getResponse(), token);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private <T> T parse(JsonBean bean, Class<T> type) {
		// TypeToken.get wraps a plain class so both overloads share one decoding path.
		return parse(bean, TypeToken.get(type));
	}

	/** The user of the response carrying its envelope; a bare user with the envelope on a refusal. */
	private User user(JsonBean bean, TypeToken<User> token) {
		// envelope runs first, so a failed call still yields errorcode "09". When the response
		// holds no user, an empty User is made, so this method never returns null, and callers
		// read the outcome from the attached envelope.
		bean = envelope(bean);
		User user = parse(bean, token);
		if (user == null) {
			user = new User();
		}
		user.setJsonBean(bean);
		return user;
	}

	public JsonBean cancelAppoint(String userId, String poId) {
		// Status-only calls go through envelope and so never return null.
		return envelope(post("cancelAppoint", userId, poId));
	}

	public JsonBean cancelProductOrder(String poId) {
		return envelope(post("cancelProductOrder", poId));
	}

	public Boolean checkIdNumber(String cardId) {
		JsonBean bean = post("checkIdNumber", cardId);
		// Only the exact response text "true" counts. A failure, any other text or a null response
		// gives false, never null.
		return bean != null && "true".equals(bean.getResponse());
	}

	/** action "1" collects the comma-joined articles, "2" cancels them. */
	public JsonBean collectNewsOrCancel(String userId, String articleIds, String action) {
		return envelope(post("collectNewsOrCancel", userId, articleIds, action));
	}

	public JsonBean deleteMessageUser(String userId, String messageInfoUserId) {
		return envelope(post("deleteMessageUser", userId, messageInfoUserId));
	}

	public JsonBean doPayPassWord(String mobileNo, String payPassWord) {
		return envelope(post("doPayPassWord", mobileNo, payPassWord));
	}

	public List<RegisterRecord> getAppointList(String userId, String type, String loadType, String pageSize, String pageNo) {
		// Gives null, not an empty list, when the call fails or the payload cannot be decoded; an
		// empty JSON array gives an empty list.
		return parse(post("getAppointList", userId, type, loadType, pageSize, pageNo), new RegisterRecordListType(this));
	}

	/** The categories (List of Category) when requestType is given, else one page of Information. */
	public Object getArticleMessages(String requestType, String categoryId, String pageIndex, String pageSize,
			String screenWidth, String screenHeight, String density) {
		JsonBean bean = post("getArticleMessages", requestType, categoryId, pageIndex, pageSize, screenWidth, screenHeight, density);
		// For example, requestType "1" gives a List of Category, while null or "" gives an
		// Information. The caller must cast by what it passed.
		if (requestType != null && requestType.length() > 0) {
			return parse(bean, new CategoryListType(this));
		}
		return parse(bean, Information.class);
	}

	public List<UserAttention> getAttentionList(String userId, String type, String pageSize, String pageIndex) {
		return parse(post("getAttentionList", userId, type, pageSize, pageIndex), new UserAttentionListType(this));
	}

	/** The balance comes in msg. */
	public JsonBean getBalanceMsg(String mobile) {
		return envelope(post("getBalanceMsg", mobile));
	}

	public CityList getCity(String cityName) {
		return parse(post("getCity", cityName), CityList.class);
	}

	public List<CaseBean> getHistoryCases(String userId, String pageIndex, String pageSize) {
		return parse(post("getHistoryCases", userId, pageIndex, pageSize), new CaseBeanListType(this));
	}

	public List<HospitalDynamic> getHospitalDynamics(String hospitalId, String pageIndex, String pageSize) {
		return parse(post("getHospitalDynamics", hospitalId, pageIndex, pageSize), new HospitalDynamicListType(this));
	}

	public List<HospitalFee> getHospitalFees(String userId, String hospitalId) {
		return parse(post("getHospitalFees", userId, hospitalId), new HospitalFeeListType(this));
	}

	/** The whole hospital, with the user's attention to it. */
	public Hospital getHospitalName(String hospitalId, String userId) {
		return parse(post("getHospitalName", hospitalId, userId), Hospital.class);
	}

	public List<HospitalWaitNum> getHospitalWaitNum(String hospitalId) {
		return parse(post("getHospitalWaitNum", hospitalId), new HospitalWaitNumListType(this));
	}

	public List<CheckUseReport> getMyReports(String startDate, String endDate, String userId, String hospitalId) {
		return parse(post("getMyReports", startDate, endDate, userId, hospitalId), new CheckUseReportListTypeFirst(this));
	}

	public List<Department> getNearHospitalDepartments(String department, String hospitalId, String longitude, String latitude) {
		return parse(post("getNearHospitalDepartments", department, hospitalId, longitude, latitude), new DepartmentListTypeSecond(this));
	}

	public Information getNewsCollectList(String userId, String pageIndex, String pageSize) {
		return parse(post("getNewsCollectList", userId, pageIndex, pageSize), Information.class);
	}

	public List<Newsdetail> getNewsList(String pageIndex, String pageSize) {
		return parse(post("getNewsList", pageIndex, pageSize), new NewsdetailListType(this));
	}

	public ArrayList<DocNumSourceType> getNumSources(String doctorId, String startDate, String endDate) {
		List<DocNumSourceType> list = parse(post("getNumSources", doctorId, startDate, endDate), new DocNumSourceTypeListType(this));
		// The decoded list is copied into an ArrayList to match the declared return type; null
		// stays null.
		return list == null ? null : new ArrayList<DocNumSourceType>(list);
	}

	public ProductOrder getProductOrder(String userId, String poId) {
		return parse(post("getProductOrder", userId, poId), ProductOrder.class);
	}

	public List<Hospital> getRecommendHospitals(String cityName, String pageIndex, String pageSize) {
		return parse(post("getRecommendHospitals", cityName, pageIndex, pageSize), new HospitalListTypeSecond(this));
	}

	/** The unread count comes in msg. */
	public JsonBean getUnreadMessages(String userId) {
		return envelope(post("getUnreadMessages", userId));
	}

	public List<UserInterrogation> getUserInterrogations(String userId, String pageIndex, String pageSize) {
		return parse(post("getUserInterrogations", userId, pageIndex, pageSize), new UserInterrogationListType(this));
	}

	/** The response is the JSON of the newest UpverBean. */
	public JsonBean getVersion() {
		// With no arguments the form body is empty.
		return envelope(post("getVersion"));
	}

	/** errorcode "00" when the pay password is set, "01" when not. */
	public JsonBean isPassWordSet(String userId, String mobileNo) {
		return envelope(post("isPassWordSet", userId, mobileNo));
	}

	public User login(String userName, String passWord, String channelId) {
		// A refused login still returns a User; its attached envelope tells success from failure.
		return user(post("login", userName, passWord, channelId), new UserTypeFirst(this));
	}

	public JsonBean pay(String billNo, String price) {
		return envelope(post("pay", billNo, price));
	}

	public JsonBean payBill(String hospitalId, String objectId, String poPayType, String poPayRecord, String poAllPrice,
			String visitCardNum, String cardType, String zyid, String zyNo, String sfyid, String payPassWord,
			String userId, String isBalance, String poNo) {
		// payBill sends 14 fields, p0 to p13. The server reads them by position, so reordering
		// these parameters without a matching server change sends values into the wrong fields.
		return envelope(post("payBill", hospitalId, objectId, poPayType, poPayRecord, poAllPrice, visitCardNum, cardType,
				zyid, zyNo, sfyid, payPassWord, userId, isBalance, poNo));
	}

	public JsonBean preSettlement(String userId, String hospitalId, String feeNos, String cardType, String zyid,
			String zyNo, String sfyid, String visitCardNum) {
		return envelope(post("preSettlement", userId, hospitalId, feeNos, cardType, zyid, zyNo, sfyid, visitCardNum));
	}

	public JsonBean regDoctorTimes(String hospitalId, String doctorId, String time, String departmentId, String numSourceTime) {
		return envelope(post("regDoctorTimes", hospitalId, doctorId, time, departmentId, numSourceTime));
	}

	public User registerUser(String phone, String passWord, String channelId) {
		return user(post("registerUser", phone, passWord, channelId), new UserTypeSecond(this));
	}

	/** The saved orders; null when the order could not be saved. */
	public List<ProductOrder> saveProductOrder(OrderBean order) {
		// The order travels as one JSON field through postOrder, not as pN fields. A transport
		// failure gives a null tree, then a null bean, then null here.
		return parse(bean(postOrder("saveProductOrder", order)), new ProductOrderListTypeSecond(this));
	}

	/** As saveProductOrder, with the saved orders in the envelope's productOrders. */
	public JsonBean saveProductOrderWithResult(OrderBean order) {
		JsonObject tree = postOrder("saveProductOrderWithResult", order);
		// The envelope is made non-null first. productOrders is read from the raw tree as its own
		// top-level key; when the key is missing the field stays as bean decoded it.
		JsonBean bean = envelope(bean(tree));
		if (tree != null && tree.has("productOrders")) {
			// JsonBean declares productOrders as a raw List, so bean decodes its elements as
			// generic maps. This line replaces them with lists typed by the token.
			bean.setProductOrders(gson.fromJson(tree.get("productOrders"), new ProductOrderListTypeThird(this)));
		}
		return bean;
	}

	/** Posts the order as the JSON field order; null on a transport failure. */
	private JsonObject postOrder(String method, OrderBean order) {
		try {
			// The JSON sits in a form field named order rather than p0.
			return send(method, "application/x-www-form-urlencoded; charset=UTF-8",
					("order=" + URLEncoder.encode(gson.toJson(order), "UTF-8")).getBytes("UTF-8"));
		} catch (Exception e) {
			return null;
		}
	}

	public User saveUserComplaint(String userId, String description, Map<String, File> files) {
		// files may be null, in which case only the two text parts are sent.
		return user(postFiles("saveUserComplaint", files, userId, description), new UserTypeFourth(this));
	}

	public List<Advertise> searchAdvertises(String adType) {
		return parse(post("searchAdvertises", adType), new AdvertiseListType(this));
	}

	public List<CheckUseReport> searchCheckReports(String pageSize, String userId, String keyword, String pageIndex, String hospitalId) {
		return parse(post("searchCheckReports", pageSize, userId, keyword, pageIndex, hospitalId), new CheckUseReportListTypeSecond(this));
	}

	/** The departments in the pinyin order of their names, which the letter index rests on. */
	public List<Department> searchDepartments(String hospitalId, String pageIndex, String pageSize, String ghFlag) {
		List<Department> list = parse(post("searchDepartments", hospitalId, pageIndex, pageSize, ghFlag), new DepartmentListType(this));
		if (list != null) {
			// The sort runs on the client and in place; a null list is returned unsorted.
			Collections.sort(list, new DepartmentNameComparator(this));
		}
		return list;
	}

	public List<DoctorBean> searchDoctors(String name, String hospitalId, String departmentId, String keyword, String type,
			String pageIndex, String pageSize, String userId, String flag) {
		// Nine fields are sent, p0 to p8, in the order of this parameter list.
		return parse(post("searchDoctors", name, hospitalId, departmentId, keyword, type, pageIndex, pageSize, userId, flag),
				new DoctorListType(this));
	}

	public List<Hospital> searchHospitalList(String cityId, String type, String pageIndex, String pageSize) {
		return parse(post("searchHospitalList", cityId, type, pageIndex, pageSize), new HospitalListType(this));
	}

	public List<HospitalProduct> searchHospitalProducts(String searchType, String hospitalId, String pageIndex, String pageSize) {
		return parse(post("searchHospitalProducts", searchType, hospitalId, pageIndex, pageSize), new HospitalProductListType(this));
	}

	public List<MessageInfoUser> searchMessageInfos(String userId, String pageSize, String pageIndex) {
		return parse(post("searchMessageInfos", userId, pageSize, pageIndex), new MessageInfoUserListType(this));
	}

	public List<ProductOrder> searchProductOrders(String pageSize, String userId, String keyword, String pageIndex, String orderType) {
		// pageSize is p0 here, ahead of userId; the argument order follows the server's field
		// order, not that of the other list calls.
		return parse(post("searchProductOrders", pageSize, userId, keyword, pageIndex, orderType), new ProductOrderListTypeFirst(this));
	}

	/** Sends a new code again; the code comes in msg. */
	public JsonBean sendCode(String phone) {
		return envelope(post("sendCode", phone));
	}

	/** Sends a code; the code comes in msg. */
	public JsonBean sendSmsCode(String phone) {
		return envelope(post("sendSmsCode", phone));
	}

	public JsonBean setMessageUserState(String state, String userId, String messageInfoUserId) {
		return envelope(post("setMessageUserState", state, userId, messageInfoUserId));
	}

	public JsonBean setPassWord(String userId, String payPassWord, String mobileNo) {
		return envelope(post("setPassWord", userId, payPassWord, mobileNo));
	}

	/** sourceType "1" is a doctor, "2" a hospital; action "1" follows, "2" unfollows. */
	public JsonBean setUserAttention(String userId, String targetId, String sourceType, String action) {
		return envelope(post("setUserAttention", userId, targetId, sourceType, action));
	}

	public JsonBean submitFeedback(String userId, String content) {
		return envelope(post("submitFeedback", userId, content));
	}

	public JsonBean updatePassWordByUserId(String userId, String oldPassWord, String newPassWord) {
		return envelope(post("updatePassWordByUserId", userId, oldPassWord, newPassWord));
	}

	public JsonBean updateReceiveFlag(String userId, String receiveFlag) {
		return envelope(post("updateReceiveFlag", userId, receiveFlag));
	}

	/** photo is the path of a new avatar on this device, or ""; the file goes up as the part "photo". */
	public User updateUserData(String patientName, String sex, String age, String userId, String photo, String cardId,
			String bindFlag) {
		// A null photo becomes "", and File("") is never a file, so no file part is sent. A path
		// to an existing file sends it as the part "photo". The photo text itself still goes as p4
		// either way.
		File file = new File(photo == null ? "" : photo);
		// postFiles only reads the map, so the immutable singleton map is enough here.
		Map<String, File> files = file.isFile() ? Collections.singletonMap("photo", file) : null;
		return user(postFiles("updateUserData", files, patientName, sex, age, userId, photo, cardId, bindFlag), new UserTypeThird(this));
	}

	public JsonBean updateUserPassWord(String phone, String newPassWord, String smsCode) {
		return envelope(post("updateUserPassWord", phone, newPassWord, smsCode));
	}
}
