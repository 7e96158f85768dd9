package backend;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.BackendServer.Req;

/**
 * The work of the backend stand-in (see BackendServer): one public method per ApiClient method,
 * taking the request's p0, p1, ... in the order the app's callers fill them, and answering the
 * envelope. Everything lives in memory, seeded from seed.json; dates are counted from today.
 */
public class Backend {

	private static final Gson GSON = new Gson();
	/** Appointment times in each period (1 morning, 2 afternoon, 3 evening): number and name. */
	private static final String[][][] TIMES = {
			{ { "1", "08:00-09:00" }, { "2", "09:00-10:00" }, { "3", "10:00-11:00" }, { "4", "11:00-12:00" } },
			{ { "5", "14:30-15:30" }, { "6", "15:30-16:30" }, { "7", "16:30-17:30" } },
			{ { "8", "18:00-19:00" }, { "9", "19:00-20:00" } } };
	private static final String[] PERIODS = { "morningLeaveNum", "afternoonLeaveNum", "eveningLeaveNum" };
	private static final String[] DATE_FIELDS = { "fees:createTime", "reports:createTime", "cases:visitingTime",
			"dynamics:createTime", "news:newsDetailCreatetime", "messageUsers:sendTime", "orders:poCreateTime",
			"interrogations:startTime", "attentions:attentionCreateTime" };

	private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
	private final JsonObject version;
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Random random = new Random();
	/** The uploaded user photos by their path. */
	final Map<String, byte[]> photos = new HashMap<String, byte[]>();
	/** The address the current request reached this server at, ending in "/". */
	String base = "";

	public Backend() {
		JsonObject seed = JsonParser.parseReader(new InputStreamReader(
				Backend.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
			if (e.getValue().isJsonArray()) {
				List<JsonObject> rows = new ArrayList<JsonObject>();
				for (JsonElement row : e.getValue().getAsJsonArray()) {
					rows.add(row.getAsJsonObject());
				}
				tables.put(e.getKey(), rows);
			}
		}
		version = seed.getAsJsonObject("version");
		for (String tf : DATE_FIELDS) {
			String[] t = tf.split(":");
			for (JsonObject row : t(t[0])) {
				row.addProperty(t[1], day(-row.remove("daysAgo").getAsInt()) + " 09:30:00");
			}
		}
		// Number sources: one a doctor a day for the coming two weeks, from the doctor's schedule.
		List<JsonObject> sources = t("numSources");
		for (JsonObject doctor : t("doctors")) {
			JsonObject schedule = doctor.getAsJsonObject("schedule");
			JsonObject department = one("departments", "departmentId", s(doctor, "departmentId"));
			for (int d = 1; d <= 14; d++) {
				JsonObject ns = new JsonObject();
				ns.addProperty("sourceId", i(s(doctor, "doctorId"), 0) * 100 + d);
				for (String f : new String[] { "doctorId", "departmentId", "hospitalId" }) {
					ns.add(f, doctor.get(f));
				}
				ns.addProperty("departmentName", s(department, "name"));
				ns.addProperty("hospitalName", s(one("hospitals", "hospitalId", s(doctor, "hospitalId")), "name"));
				ns.addProperty("sourceDate", day(d));
				ns.add("consultationFee", schedule.get("fee"));
				int all = 0;
				for (int p = 0; p < 3; p++) {
					int n = schedule.get(new String[] { "morning", "afternoon", "evening" }[p]).getAsInt();
					ns.addProperty(PERIODS[p], n);
					ns.addProperty("all" + p, n);
					all += Math.max(n, 0);
				}
				ns.addProperty("allNum", all);
				ns.addProperty("leaveNum", all);
				ns.addProperty("usedNum", 0);
				sources.add(ns);
			}
		}
	}

	// ---------------------------------------------------------------- users and codes

	public JsonObject login(Req r) {
		JsonObject user = userByName(r.p(0));
		if (user == null || !s(user, "password").equals(r.p(1))) {
			return reply("01", "用户名或密码错误");
		}
		user.addProperty("sessionkey", Long.toHexString(random.nextLong()));
		user.addProperty("channelId", r.p(2));
		user.addProperty("lastLogin", now());
		return ok("登录成功", userOut(user));
	}

	public JsonObject registerUser(Req r) {
		if (!r.p(0).matches("1\\d{10}") || r.p(1).isEmpty()) {
			return reply("01", "手机号或密码格式不正确");
		}
		if (userByName(r.p(0)) != null) {
			return reply("01", "该手机号已注册");
		}
		JsonObject user = new JsonObject();
		user.addProperty("userId", nextId("users", "userId"));
		user.addProperty("username", r.p(0));
		user.addProperty("mobileNo", r.p(0));
		user.addProperty("password", r.p(1));
		user.addProperty("channelId", r.p(2));
		user.addProperty("receiveFlag", "1");
		user.addProperty("bindFlag", "0");
		// Unfilled profile texts are empty, as the app stores them as they come.
		for (String field : new String[] { "patientName", "cardId", "photo", "visitCardNum" }) {
			user.addProperty(field, "");
		}
		user.addProperty("balance", 0.0);
		user.addProperty("registerTime", now());
		t("users").add(user);
		return ok("注册成功", userOut(user));
	}

	/** Slots as the callers fill them: name, sex or birthday, age, userId, photo, cardId, bindFlag; the photo file as "photo". */
	public JsonObject updateUserData(Req r) {
		JsonObject user = one("users", "userId", r.p(3));
		if (user == null) {
			return reply("01", "用户不存在");
		}
		user.addProperty("patientName", r.p(0));
		if (r.p(1).matches("\\d")) {
			user.addProperty("gender", i(r.p(1), 0));
		} else if (r.p(1).matches("\\d{4}-?\\d{2}-?\\d{2}")) {
			user.addProperty("birthday", r.p(1));
		}
		if (r.p(2).matches("\\d{1,3}")) {
			user.addProperty("age", i(r.p(2), 0));
		}
		if (!r.p(5).isEmpty()) {
			user.addProperty("cardId", r.p(5));
		}
		byte[] photo = r.files.get("photo");
		if (photo != null) {
			// A new name for each upload, so that no cached image of the old one shows.
			String name = "userPhoto/" + r.p(3) + "-" + photos.size() + ".png";
			photos.put(name, photo);
			user.addProperty("photo", name);
		}
		if (!r.p(6).isEmpty()) {
			user.addProperty("bindFlag", r.p(6));
		}
		return ok("修改成功", userOut(user));
	}

	/** Checks an 18-digit resident id number: birth date and the ISO 7064 check digit. */
	public JsonObject checkIdNumber(Req r) {
		String id = r.p(0).toUpperCase();
		boolean valid = id.matches("\\d{17}[\\dX]") && parseDay(id.substring(6, 14)) != null;
		if (valid) {
			int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
			int sum = 0;
			for (int k = 0; k < 17; k++) {
				sum += (id.charAt(k) - '0') * weights[k];
			}
			valid = "10X98765432".charAt(sum % 11) == id.charAt(17);
		}
		return ok("", valid ? "true" : "false");
	}

	public JsonObject sendSmsCode(Req r) {
		if (!r.p(0).matches("1\\d{10}")) {
			return reply("01", "手机号码格式不正确");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(r.p(0), code);
		return reply("00", code);
	}

	public JsonObject sendCode(Req r) {
		return sendSmsCode(r);
	}

	/** Phone, new password, SMS code: resets the login password. */
	public JsonObject updateUserPassWord(Req r) {
		JsonObject user = userByName(r.p(0));
		if (user == null) {
			return reply("01", "该手机号未注册");
		}
		if (r.p(2).isEmpty() || !r.p(2).equals(smsCodes.get(r.p(0)))) {
			return reply("01", "验证码错误");
		}
		smsCodes.remove(r.p(0));
		user.addProperty("password", r.p(1));
		return reply("00", "密码重置成功");
	}

	public JsonObject updatePassWordByUserId(Req r) {
		JsonObject user = one("users", "userId", r.p(0));
		if (user == null || !s(user, "password").equals(r.p(1))) {
			return reply("01", "原密码错误");
		}
		user.addProperty("password", r.p(2));
		return reply("00", "密码修改成功");
	}

	public JsonObject updateReceiveFlag(Req r) {
		JsonObject user = one("users", "userId", r.p(0));
		if (user == null) {
			return reply("01", "用户不存在");
		}
		user.addProperty("receiveFlag", r.p(1));
		return reply("00", "设置成功");
	}

	public JsonObject submitFeedback(Req r) {
		if (r.p(1).isEmpty()) {
			return reply("01", "反馈内容不能为空");
		}
		JsonObject row = new JsonObject();
		row.addProperty("userId", r.p(0));
		row.addProperty("content", r.p(1));
		row.addProperty("createTime", now());
		t("feedbacks").add(row);
		return reply("00", "提交成功");
	}

	/** userId, description, one uploaded file per photo: stored with the complaint. */
	public JsonObject saveUserComplaint(Req r) {
		JsonObject user = one("users", "userId", r.p(0));
		if (user == null) {
			return reply("01", "请先登录");
		}
		JsonObject row = new JsonObject();
		row.addProperty("userId", r.p(0));
		row.addProperty("description", r.p(1));
		JsonObject files = new JsonObject();
		for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
			files.addProperty(f.getKey(), new String(f.getValue(), StandardCharsets.ISO_8859_1));
		}
		row.add("files", files);
		t("complaints").add(row);
		return ok("提交成功", userOut(user));
	}

	/** The bytes of a file uploaded with a complaint, or null. */
	public synchronized byte[] uploadedFile(String userId, String name) {
		for (JsonObject row : where("complaints", "userId", userId)) {
			JsonElement f = row.getAsJsonObject("files").get(name);
			if (f != null) {
				return f.getAsString().getBytes(StandardCharsets.ISO_8859_1);
			}
		}
		return null;
	}

	/** The consultation made with the order poId, as stored, or null. */
	public synchronized JsonObject consultation(String poId) {
		return one("interrogations", "poId", poId);
	}

	public JsonObject getBalanceMsg(Req r) {
		JsonObject user = userByName(r.p(0));
		if (user == null) {
			user = one("users", "userId", r.p(0));
		}
		if (user == null) {
			user = one("users", "insuranceAccount", r.p(0));
		}
		if (user == null) {
			return reply("01", "未查到该账户");
		}
		return reply("00", String.format("%.2f", d(s(user, "balance"))));
	}

	// ---------------------------------------------------------------- pay password and billing

	/** "00": no pay password yet (set one); "01": one is set (pay with it). */
	public JsonObject isPassWordSet(Req r) {
		JsonObject user = one("users", "userId", r.p(0));
		if (user == null) {
			return reply("02", "用户不存在");
		}
		return s(user, "payPassword").isEmpty() ? reply("00", "未设置支付密码") : reply("01", "已设置支付密码");
	}

	public JsonObject setPassWord(Req r) {
		JsonObject user = one("users", "userId", r.p(0));
		if (user == null || r.p(1).isEmpty()) {
			return reply("01", "设置支付密码失败");
		}
		user.addProperty("payPassword", r.p(1));
		if (!r.p(2).isEmpty()) {
			user.addProperty("mobileNo", r.p(2));
		}
		return reply("00", "支付密码设置成功");
	}

	public JsonObject doPayPassWord(Req r) {
		JsonObject user = userByName(r.p(0));
		if (user == null || s(user, "payPassword").isEmpty() || !s(user, "payPassword").equals(r.p(1))) {
			return reply("01", "支付密码错误");
		}
		return reply("00", "验证成功");
	}

	/** Insurance payment: unpaid unless a test made billing pay; then the pay password decides. */
	public JsonObject payBill(Req r) {
		if (!BackendServer.isBillingPaid()) {
			return reply("01", "医保支付未完成");
		}
		JsonObject user = one("users", "userId", r.p(11));
		if (user == null || !s(user, "payPassword").equals(r.p(10))) {
			return reply("01", "支付密码错误");
		}
		return markPaid(one("orders", "poNo", r.p(13)), r.p(2));
	}

	/** UnionPay order number (billNo, price): unpaid unless a test made billing pay. */
	public JsonObject pay(Req r) {
		if (!BackendServer.isBillingPaid()) {
			return reply("01", "支付未完成");
		}
		JsonObject answer = markPaid(one("orders", "poNo", r.p(0)), "1");
		if ("00".equals(s(answer, "errorcode"))) {
			JsonObject tn = new JsonObject();
			tn.addProperty("tn", String.valueOf(System.currentTimeMillis()));
			answer.addProperty("response", tn.toString());
		}
		return answer;
	}

	private JsonObject markPaid(JsonObject order, String payType) {
		if (order == null || !"0".equals(s(order, "poState"))) {
			return reply("01", "订单不存在或不可支付");
		}
		order.addProperty("poState", 1);
		order.addProperty("poPayType", i(payType, 1));
		order.addProperty("poPayTime", now());
		if ("5".equals(s(order, "poType"))) {
			for (String fee : s(order, "objectId").split(",")) {
				JsonObject f = one("fees", "hiFeeNo", fee);
				if (f != null) {
					f.addProperty("paid", true);
				}
			}
		}
		return reply("00", "支付成功");
	}

	// ---------------------------------------------------------------- cities and hospitals

	public JsonObject getCity(Req r) {
		JsonObject list = new JsonObject();
		JsonArray involved = new JsonArray();
		JsonArray released = new JsonArray();
		for (JsonObject c : t("cities")) {
			JsonObject city = cityOut(c);
			if (!r.p(0).isEmpty() && (r.p(0).contains(s(c, "city")) || s(c, "city").contains(r.p(0)))) {
				list.add("city", city);
			}
			(c.get("released").getAsBoolean() ? released : involved).add(city);
		}
		list.add("involved", involved);
		list.add("released", released);
		return ok("", list);
	}

	/** cityId, type, page, pageSize. */
	public JsonObject searchHospitalList(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject h : t("hospitals")) {
			if (r.p(0).isEmpty() || r.p(0).equals(s(h, "cityId"))) {
				out.add(h.deepCopy());
			}
		}
		return ok("", page(out, r.p(2), r.p(3)));
	}

	/** cityName, page, pageSize. */
	public JsonObject getRecommendHospitals(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject h : t("hospitals")) {
			if (!r.p(0).isEmpty() && (r.p(0).contains(s(h, "city")) || s(h, "city").contains(r.p(0)))) {
				out.add(h.deepCopy());
			}
		}
		return ok("", page(out, r.p(1), r.p(2)));
	}

	/** hospitalId, userId: the hospital with the user's attention. */
	public JsonObject getHospitalName(Req r) {
		JsonObject h = one("hospitals", "hospitalId", r.p(0));
		if (h == null) {
			return reply("01", "医院不存在");
		}
		JsonObject out = h.deepCopy();
		out.addProperty("isuserAttention", String.valueOf(attention(r.p(1), "2", r.p(0)) != null));
		return ok("", out);
	}

	/** hospitalId, page, pageSize, ghFlag ("1": only departments open for registration). */
	public JsonObject searchDepartments(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject d : where("departments", "hospitalId", r.p(0))) {
			if (!"1".equals(r.p(3)) || "1".equals(s(d, "status"))) {
				out.add(departmentOut(d));
			}
		}
		return ok("", page(out, r.p(1), r.p(2)));
	}

	/** keyword (department or body part), hospitalId, longitude, latitude. */
	public JsonObject getNearHospitalDepartments(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject d : t("departments")) {
			if ((r.p(1).isEmpty() || r.p(1).equals(s(d, "hospitalId")))
					&& (r.p(0).isEmpty() || s(d, "name").contains(r.p(0)) || s(d, "ddesc").contains(r.p(0)))) {
				out.add(departmentOut(d));
			}
		}
		return ok("", out);
	}

	/** "", hospitalId, departmentId, keyword, type ("0" or "": any), page, pageSize, userId, flag. */
	public JsonObject searchDoctors(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject d : t("doctors")) {
			JsonObject doctor = doctorOut(d, r.p(7));
			String words = s(d, "name") + s(d, "specialty") + doctor.getAsJsonObject("department").toString();
			if ((r.p(1).isEmpty() || r.p(1).equals(s(d, "hospitalId")))
					&& (r.p(2).isEmpty() || r.p(2).equals(s(d, "departmentId")))
					&& (r.p(3).isEmpty() || words.contains(r.p(3)))
					&& (r.p(4).isEmpty() || "0".equals(r.p(4)) || r.p(4).equals(s(d, "type")))) {
				out.add(doctor);
			}
		}
		return ok("", page(out, r.p(5), r.p(6)));
	}

	public JsonObject getHospitalDynamics(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject d : newestFirst(where("dynamics", "hospitalId", r.p(0)), "createTime")) {
			JsonObject o = d.deepCopy();
			o.add("hospital", hospitalOut(s(d, "hospitalId")));
			out.add(o);
		}
		return ok("", page(out, r.p(1), r.p(2)));
	}

	public JsonObject getHospitalWaitNum(Req r) {
		return ok("", where("waitNums", "hospitalId", r.p(0)));
	}

	/** searchType (product type, "" for all), hospitalId, page, pageSize. */
	public JsonObject searchHospitalProducts(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject p : where("products", "hospitalId", r.p(1))) {
			if ("1".equals(s(p, "hqState")) && (r.p(0).isEmpty() || r.p(0).equals(s(p, "hqType")))) {
				JsonObject o = p.deepCopy();
				o.add("hospital", hospitalOut(s(p, "hospitalId")));
				out.add(o);
			}
		}
		return ok("", page(out, r.p(2), r.p(3)));
	}

	public JsonObject searchAdvertises(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject ad : where("advertises", "adTypeId", r.p(0))) {
			// The page an advert links to, on this server.
			JsonObject o = ad.deepCopy();
			if (o.has("adUrl")) {
				o.addProperty("adUrl", base + s(ad, "adUrl"));
			}
			out.add(o);
		}
		Collections.sort(out, (a, b) -> i(s(a, "advertiseSort"), 0) - i(s(b, "advertiseSort"), 0));
		return ok("", out);
	}

	public JsonObject getVersion(Req r) {
		return ok("", version);
	}

	String versionSrc() {
		return s(version, "versionSrc");
	}

	// ---------------------------------------------------------------- number sources and orders

	/** doctorId, startDate, endDate: the doctor's days in the range, grouped by department. */
	public JsonObject getNumSources(Req r) {
		String from = parseDay(r.p(1));
		String to = parseDay(r.p(2));
		Map<String, JsonObject> types = new LinkedHashMap<String, JsonObject>();
		for (JsonObject ns : where("numSources", "doctorId", r.p(0))) {
			String date = s(ns, "sourceDate");
			if ((from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)) {
				JsonObject type = types.get(s(ns, "departmentId"));
				if (type == null) {
					type = new JsonObject();
					type.add("departmentId", ns.get("departmentId"));
					type.add("departmentName", ns.get("departmentName"));
					type.add("numSourcelist", new JsonArray());
					types.put(s(ns, "departmentId"), type);
				}
				type.getAsJsonArray("numSourcelist").add(ns.deepCopy());
			}
		}
		return ok("", new ArrayList<JsonObject>(types.values()));
	}

	/**
	 * hospitalId, doctorId, the day as the order shows it, departmentId, period: the times of that
	 * period that still have a number.
	 */
	public JsonObject regDoctorTimes(Req r) {
		JsonObject source = null;
		for (JsonObject ns : where("numSources", "doctorId", r.p(1))) {
			String[] ymd = s(ns, "sourceDate").split("-");
			int m = Integer.parseInt(ymd[1]);
			int d = Integer.parseInt(ymd[2]);
			for (String shown : new String[] { ymd[1] + "-" + ymd[2], ymd[1] + "/" + ymd[2], m + "月" + d + "日", m + "-" + d }) {
				if (source == null && r.p(2).contains(shown) && (r.p(3).isEmpty() || r.p(3).equals(s(ns, "departmentId")))) {
					source = ns;
				}
			}
		}
		int period = i(r.p(4), 0);
		if (source == null || period < 1 || period > 3) {
			return reply("01", "没有该时段的号源");
		}
		JsonArray times = new JsonArray();
		for (String[] time : TIMES[period - 1]) {
			int left = timeLeft(source, period, time[0]);
			if (left > 0) {
				JsonObject t = new JsonObject();
				t.addProperty("departmentorganId", s(one("departments", "departmentId", s(source, "departmentId")), "departmenNum"));
				t.addProperty("organdoctorId", s(one("doctors", "doctorId", r.p(1)), "organdoctorId"));
				t.addProperty("sourceDate", s(source, "sourceDate"));
				t.addProperty("sourceDateNum", String.valueOf(left));
				t.addProperty("timestypeNo", time[0]);
				t.addProperty("timestypeNoName", time[1]);
				times.add(t);
			}
		}
		JsonObject doctorTimes = new JsonObject();
		doctorTimes.add("regDoctorTimes", times);
		doctorTimes.addProperty("resultCode", "00");
		JsonObject answer = reply("00", "");
		answer.add("doctorTimes", doctorTimes);
		return answer;
	}

	/** Numbers left at one time of a period: the period's numbers shared out over its times. */
	private int timeLeft(JsonObject source, int period, String timestypeNo) {
		int leave = i(s(source, PERIODS[period - 1]), 0);
		int perTime = (i(s(source, "all" + (period - 1)), 0) + TIMES[period - 1].length - 1) / TIMES[period - 1].length;
		int taken = 0;
		for (JsonObject o : where("orders", "objectId", s(source, "sourceId"))) {
			JsonObject rr = o.getAsJsonObject("registerRecord");
			if (rr != null && !"9".equals(s(o, "poState")) && String.valueOf(period).equals(s(rr, "sourceTimeType"))
					&& timestypeNo.equals(s(rr, "timestypeNo"))) {
				taken++;
			}
		}
		return Math.min(leave, perTime - taken);
	}

	public JsonObject saveProductOrder(Req r) {
		Object order = createOrder(JsonParser.parseString(r.params.get("order")).getAsJsonObject());
		if (order instanceof String) {
			return reply("01", (String) order);
		}
		return ok("下单成功", Collections.singletonList(orderOut((JsonObject) order)));
	}

	public JsonObject saveProductOrderWithResult(Req r) {
		JsonObject answer = saveProductOrder(r);
		if ("00".equals(s(answer, "errorcode"))) {
			answer.add("productOrders", JsonParser.parseString(s(answer, "response")));
		}
		return answer;
	}

	/** Makes an order from an OrderBean; answers the order or the reason it was refused. */
	private Object createOrder(JsonObject ob) {
		JsonObject user = one("users", "userId", s(ob, "userId"));
		if (user == null) {
			return "请先登录";
		}
		JsonObject order = new JsonObject();
		int poId = nextId("orders", "poId");
		order.addProperty("poId", poId);
		order.addProperty("poNo", String.format("P%07d", poId));
		order.addProperty("userId", i(s(ob, "userId"), 0));
		for (String f : new String[] { "hospitalId", "doctorId", "departmentId", "hpCount", "poType", "poPayType" }) {
			if (!s(ob, f).isEmpty()) {
				order.addProperty(f, i(s(ob, f), 0));
			}
		}
		order.addProperty("objectId", s(ob, "objectId"));
		order.addProperty("poAllPrice", d(s(ob, "poAllPrice")));
		order.addProperty("poState", 0);
		order.addProperty("poCreateTime", now());
		order.addProperty("processState", 0);
		order.add("patientName", user.get("patientName"));
		order.add("sex", user.get("gender"));
		order.addProperty("age", s(user, "age"));
		String type = s(ob, "poType");
		if ("3".equals(type)) {
			JsonObject source = one("numSources", "sourceId", s(ob, "objectId"));
			int period = i(s(ob, "numSourceTime"), 0);
			if (source == null || period < 1 || period > 3) {
				return "号源不存在";
			}
			String timeNo = s(ob, "timestypeNo");
			boolean byTime = !timeNo.isEmpty() && !"0".equals(timeNo);
			if (i(s(source, PERIODS[period - 1]), 0) <= 0 || byTime && timeLeft(source, period, timeNo) <= 0) {
				return "该时段已约满";
			}
			takeNumber(source, period, -1);
			JsonObject department = one("departments", "departmentId", s(source, "departmentId"));
			JsonObject hospital = one("hospitals", "hospitalId", s(source, "hospitalId"));
			JsonObject rr = new JsonObject();
			rr.addProperty("registerRecordId", poId);
			rr.addProperty("poId", poId);
			for (String f : new String[] { "departmentId", "hospitalId", "sourceDate", "departmentName" }) {
				rr.add(f, source.get(f));
			}
			rr.addProperty("departmentNum", s(department, "departmenNum"));
			rr.addProperty("createTime", now());
			rr.addProperty("registerNum", i(s(source, "usedNum"), 0));
			rr.addProperty("sourceTimeType", period);
			rr.addProperty("state", 0);
			rr.addProperty("doctorName", s(one("doctors", "doctorId", s(source, "doctorId")), "name"));
			rr.addProperty("timestypeNo", byTime ? timeNo : "0");
			rr.addProperty("timestypeNoName", s(ob, "timestypeNoName"));
			rr.addProperty("visitAddress", s(department, "departAddr"));
			rr.addProperty("takeAddress", s(hospital, "address"));
			order.add("registerRecord", rr);
			order.addProperty("objectId", s(source, "sourceId"));
			order.addProperty("medicalCode", String.format("%s%04d", s(department, "departmenNum"), poId));
			order.addProperty("medicalCodePath", "medicalCode/" + s(order, "poNo") + ".png");
			order.addProperty("guidelinesInfo", "请于就诊当日提前30分钟到" + s(department, "departAddr") + "候诊");
		} else if ("1".equals(type)) {
			JsonObject product = one("products", "hpId", s(ob, "objectId"));
			if (product == null || !"1".equals(s(product, "hqState"))) {
				return "商品不存在或已下架";
			}
			order.add("hospitalId", product.get("hospitalId"));
		} else if ("4".equals(type)) {
			JsonObject doctor = one("doctors", "doctorId", s(ob, "doctorId"));
			if (doctor == null) {
				return "医生不存在";
			}
			JsonObject ui = new JsonObject();
			ui.addProperty("userInterrogationId", nextId("interrogations", "userInterrogationId"));
			ui.addProperty("userId", i(s(ob, "userId"), 0));
			ui.add("doctorId", doctor.get("doctorId"));
			ui.addProperty("interrogationType", i(s(ob, "interrogationType"), 1));
			ui.addProperty("currentPrice", d(s(ob, "poAllPrice")));
			ui.addProperty("state", 0);
			ui.addProperty("poId", poId);
			ui.addProperty("startTime", now());
			ui.add("orderDescription", ob.get("orderDescription"));
			ui.add("path", ob.get("path"));
			t("interrogations").add(ui);
		} else if ("5".equals(type)) {
			for (String fee : s(ob, "objectId").split(",")) {
				JsonObject f = one("fees", "hiFeeNo", fee);
				if (f == null || !s(f, "userId").equals(s(ob, "userId")) || f.has("paid")) {
					return "费用不存在或已缴";
				}
			}
		}
		t("orders").add(order);
		return order;
	}

	/** Moves one number of a day's period: -1 takes it, +1 gives it back. */
	private void takeNumber(JsonObject source, int period, int delta) {
		source.addProperty(PERIODS[period - 1], i(s(source, PERIODS[period - 1]), 0) + delta);
		source.addProperty("leaveNum", i(s(source, "leaveNum"), 0) + delta);
		source.addProperty("usedNum", i(s(source, "usedNum"), 0) - delta);
	}

	/** userId, poId. */
	public JsonObject cancelAppoint(Req r) {
		JsonObject order = one("orders", "poId", r.p(1));
		if (order == null || !r.p(0).isEmpty() && !r.p(0).equals(s(order, "userId"))) {
			return reply("01", "订单不存在");
		}
		return cancel(order);
	}

	public JsonObject cancelProductOrder(Req r) {
		JsonObject order = one("orders", "poId", r.p(0));
		return order == null ? reply("01", "订单不存在") : cancel(order);
	}

	private JsonObject cancel(JsonObject order) {
		if ("9".equals(s(order, "poState"))) {
			return reply("01", "订单已取消");
		}
		order.addProperty("poState", 9);
		JsonObject rr = order.getAsJsonObject("registerRecord");
		if (rr != null) {
			rr.addProperty("state", 9);
			takeNumber(one("numSources", "sourceId", s(order, "objectId")), i(s(rr, "sourceTimeType"), 1), 1);
		}
		for (JsonObject ui : where("interrogations", "poId", s(order, "poId"))) {
			ui.addProperty("state", 9);
		}
		return reply("00", "取消成功");
	}

	/**
	 * userId, "", loadType, pageSize, pageNo: the user's registrations, newest first; loadType 1
	 * the current ones, 2 the history (expired 8 or cancelled 9).
	 */
	public JsonObject getAppointList(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject o : newestFirst(where("orders", "userId", r.p(0)), "poCreateTime")) {
			boolean history = i(s(o, "poState"), 0) >= 8;
			if (o.has("registerRecord") && !("1".equals(r.p(2)) && history) && !("2".equals(r.p(2)) && !history)) {
				JsonObject rr = o.getAsJsonObject("registerRecord").deepCopy();
				JsonObject po = orderOut(o);
				po.remove("registerRecord");
				rr.add("productOrder", po);
				rr.add("hospital", po.get("hospital"));
				rr.add("doctor", po.get("doctor"));
				rr.add("user", po.get("user"));
				out.add(rr);
			}
		}
		return ok("", page(out, r.p(4), r.p(3)));
	}

	/** pageSize, userId, "", pageIndex, orderType ("" for all). */
	public JsonObject searchProductOrders(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject o : newestFirst(where("orders", "userId", r.p(1)), "poCreateTime")) {
			if (r.p(4).isEmpty() || r.p(4).equals(s(o, "poType"))) {
				out.add(orderOut(o));
			}
		}
		return ok("", page(out, r.p(3), r.p(0)));
	}

	/** userId, poId. */
	public JsonObject getProductOrder(Req r) {
		JsonObject order = one("orders", "poId", r.p(1));
		if (order == null || !r.p(0).isEmpty() && !r.p(0).equals(s(order, "userId"))) {
			return reply("01", "订单不存在");
		}
		return ok("", orderOut(order));
	}

	public JsonObject getUserInterrogations(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject ui : newestFirst(where("interrogations", "userId", r.p(0)), "startTime")) {
			JsonObject o = ui.deepCopy();
			o.add("doctor", doctorOut(one("doctors", "doctorId", s(ui, "doctorId")), r.p(0)));
			JsonObject order = one("orders", "poId", s(ui, "poId"));
			JsonObject po = order == null ? new JsonObject() : orderOut(order);
			po.add("doctor", o.get("doctor"));
			o.add("productOrder", po);
			out.add(o);
		}
		return ok("", page(out, r.p(1), r.p(2)));
	}

	// ---------------------------------------------------------------- fees, reports, cases

	/** userId, hospitalId: the fees not paid yet. */
	public JsonObject getHospitalFees(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject f : where("fees", "userId", r.p(0))) {
			if (!f.has("paid") && (r.p(1).isEmpty() || r.p(1).equals(s(f, "hospitalId")))) {
				out.add(f.deepCopy());
			}
		}
		return ok("", out);
	}

	/** userId, hospitalId, the chosen fee numbers "a,b", then insurance terminal values. */
	public JsonObject preSettlement(Req r) {
		JsonObject user = one("users", "userId", r.p(0));
		double total = 0;
		for (String no : r.p(2).split(",")) {
			JsonObject fee = one("fees", "hiFeeNo", no);
			if (user == null || fee == null || fee.has("paid") || !r.p(0).equals(s(fee, "userId"))
					|| !r.p(1).isEmpty() && !r.p(1).equals(s(fee, "hospitalId"))) {
				return reply("01", "请选择未缴的费用");
			}
			total += d(s(fee, "settleAmount"));
		}
		double over = Math.min(total, d(s(user, "balance")));
		JsonObject result = new JsonObject();
		result.addProperty("totalMoney", String.format("%.2f", total));
		result.addProperty("overMoney", String.format("%.2f", over));
		result.addProperty("payMoney", String.format("%.2f", total - over));
		result.addProperty("cashMoney", "0.00");
		JsonObject answer = reply("00", "预结算成功");
		answer.add("preSettleResult", result);
		return answer;
	}

	/** startDate, endDate, userId, hospitalId or page: the user's reports in the dates, newest first. */
	public JsonObject getMyReports(Req r) {
		String from = parseDay(r.p(0));
		String to = parseDay(r.p(1));
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject rep : newestFirst(where("reports", "userId", r.p(2)), "createTime")) {
			String date = s(rep, "createTime").substring(0, 10);
			if ((from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)) {
				out.add(reportOut(rep));
			}
		}
		return ok("", out);
	}

	/** pageSize, userId, keyword, pageIndex, hospitalId. */
	public JsonObject searchCheckReports(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject rep : newestFirst(where("reports", "userId", r.p(1)), "createTime")) {
			if ((r.p(4).isEmpty() || r.p(4).equals(s(rep, "hospitalId"))) && s(rep, "checkName").contains(r.p(2))) {
				out.add(reportOut(rep));
			}
		}
		return ok("", page(out, r.p(3), r.p(0)));
	}

	public JsonObject getHistoryCases(Req r) {
		return ok("", page(newestFirst(where("cases", "userId", r.p(0)), "visitingTime"), r.p(1), r.p(2)));
	}

	// ---------------------------------------------------------------- articles and news

	/** requestType ("" for articles), categoryId, page, pageSize, screen values. */
	public JsonObject getArticleMessages(Req r) {
		if (!r.p(0).isEmpty()) {
			return ok("", t("categories"));
		}
		List<JsonObject> articles = new ArrayList<JsonObject>();
		for (JsonObject a : t("articles")) {
			if (r.p(1).isEmpty() || r.p(1).equals(s(a, "categoryId"))) {
				articles.add(articleOut(a));
			}
		}
		JsonArray ads = new JsonArray();
		for (JsonObject ad : t("infoAds")) {
			if (r.p(1).isEmpty() || r.p(1).equals(s(ad, "categoryId"))) {
				JsonObject o = ad.deepCopy();
				o.addProperty("picurl", base + s(ad, "picurl"));
				o.addProperty("url", base + "article/" + s(ad, "articleId"));
				ads.add(o);
			}
		}
		JsonObject info = new JsonObject();
		info.add("article_list", GSON.toJsonTree(page(articles, r.p(2), r.p(3))));
		info.add("ad_data", ads);
		return ok("", info);
	}

	/** userId, article ids "a,b", action ("1" collect, "2" cancel). */
	public JsonObject collectNewsOrCancel(Req r) {
		if (one("users", "userId", r.p(0)) == null) {
			return reply("01", "请先登录");
		}
		for (String id : r.p(1).split(",")) {
			JsonObject c = null;
			for (JsonObject row : where("collects", "userId", r.p(0))) {
				c = id.equals(s(row, "articleId")) ? row : c;
			}
			if ("1".equals(r.p(2))) {
				if (c != null) {
					return reply("01", "已收藏");
				}
				c = new JsonObject();
				c.addProperty("userId", r.p(0));
				c.addProperty("articleId", id);
				t("collects").add(c);
			} else {
				t("collects").remove(c);
			}
		}
		return reply("00", "1".equals(r.p(2)) ? "收藏成功" : "取消收藏成功");
	}

	/** userId, page, pageSize: the collected articles, latest first. */
	public JsonObject getNewsCollectList(Req r) {
		List<JsonObject> articles = new ArrayList<JsonObject>();
		for (JsonObject c : where("collects", "userId", r.p(0))) {
			JsonObject a = one("articles", "id", s(c, "articleId"));
			JsonObject n = one("news", "newsDetailId", s(c, "articleId"));
			if (a == null && n != null) {
				a = new JsonObject();
				a.add("id", n.get("newsDetailId"));
				a.add("title", n.get("newsDetailTitle"));
				a.addProperty("pubdate", s(n, "newsDetailCreatetime").substring(0, 10));
				a.addProperty("typename", "资讯");
				a.addProperty("list_ico", s(n, "newsDetailSpicture"));
				a.add("click", n.get("newsDetailClicked"));
			}
			if (a != null) {
				articles.add(0, articleOut(a));
			}
		}
		JsonObject info = new JsonObject();
		info.add("article_list", GSON.toJsonTree(page(articles, r.p(1), r.p(2))));
		info.add("ad_data", new JsonArray());
		return ok("", info);
	}

	/** The page an article's url opens; counts the click. */
	String articlePage(String id) {
		JsonObject a = one("articles", "id", id);
		if (a == null) {
			return null;
		}
		a.addProperty("click", i(s(a, "click"), 0) + 1);
		return "<html><head><meta charset=\"UTF-8\"><title>" + s(a, "title") + "</title></head><body><h3>" + s(a, "title")
				+ "</h3><p>" + s(a, "pubdate") + " " + s(a, "typename") + "</p><p>" + s(a, "content") + "</p></body></html>";
	}

	public JsonObject getNewsList(Req r) {
		return ok("", page(newestFirst(t("news"), "newsDetailCreatetime"), r.p(0), r.p(1)));
	}

	// ---------------------------------------------------------------- attention

	/** userId, doctor or hospital id, sourceType ("1" doctor, "2" hospital), action ("1" follow, "2" unfollow). */
	public JsonObject setUserAttention(Req r) {
		boolean doctor = "1".equals(r.p(2));
		JsonObject target = doctor ? one("doctors", "doctorId", r.p(1)) : one("hospitals", "hospitalId", r.p(1));
		if (one("users", "userId", r.p(0)) == null || target == null) {
			return reply("01", "关注失败");
		}
		JsonObject a = attention(r.p(0), r.p(2), r.p(1));
		boolean follow = "1".equals(r.p(3));
		if (follow == (a != null)) {
			return reply("01", follow ? "已关注" : "未关注");
		}
		if (follow) {
			a = new JsonObject();
			a.addProperty("attentionId", nextId("attentions", "attentionId"));
			a.addProperty("userId", i(r.p(0), 0));
			a.addProperty(doctor ? "doctorId" : "hospitalId", i(r.p(1), 0));
			a.addProperty("attentionType", i(r.p(2), 0));
			a.addProperty("attentionCreateTime", now());
			t("attentions").add(a);
		} else {
			t("attentions").remove(a);
		}
		target.addProperty("attentionNum", i(s(target, "attentionNum"), 0) + (follow ? 1 : -1));
		return reply("00", follow ? "关注成功" : "取消关注成功");
	}

	/** userId, type ("1" doctors, "2" hospitals), pageSize, pageIndex. */
	public JsonObject getAttentionList(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject a : newestFirst(where("attentions", "userId", r.p(0)), "attentionCreateTime")) {
			if (r.p(1).equals(s(a, "attentionType"))) {
				JsonObject o = a.deepCopy();
				if ("1".equals(r.p(1))) {
					o.add("doctor", doctorOut(one("doctors", "doctorId", s(a, "doctorId")), r.p(0)));
				} else {
					o.add("hospital", hospitalOut(s(a, "hospitalId")));
				}
				out.add(o);
			}
		}
		return ok("", page(out, r.p(3), r.p(2)));
	}

	private JsonObject attention(String userId, String type, String targetId) {
		for (JsonObject a : where("attentions", "userId", userId)) {
			if (type.equals(s(a, "attentionType")) && targetId.equals(s(a, "1".equals(type) ? "doctorId" : "hospitalId"))) {
				return a;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- messages

	/** userId, pageSize, pageIndex: the user's messages, newest first. */
	public JsonObject searchMessageInfos(Req r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject mu : newestFirst(where("messageUsers", "userId", r.p(0)), "sendTime")) {
			JsonObject o = mu.deepCopy();
			o.add("messageInfo", one("messageInfos", "messageinfoId", s(mu, "messageinfoId")));
			out.add(o);
		}
		return ok("", page(out, r.p(2), r.p(1)));
	}

	/** (userId, "") deletes all the user's messages; ("", messageInfoUserId) deletes one. */
	public JsonObject deleteMessageUser(Req r) {
		List<JsonObject> gone = r.p(1).isEmpty() ? where("messageUsers", "userId", r.p(0))
				: where("messageUsers", "messageInfoUserId", r.p(1));
		if (gone.isEmpty()) {
			return reply("01", "没有可删除的消息");
		}
		t("messageUsers").removeAll(gone);
		return reply("00", "删除成功");
	}

	/** state ("2" read), userId, messageInfoUserId: sets the state of the user's message. */
	public JsonObject setMessageUserState(Req r) {
		JsonObject mu = one("messageUsers", "messageInfoUserId", r.p(2));
		if (mu == null || !r.p(1).equals(s(mu, "userId"))) {
			return reply("01", "消息不存在");
		}
		mu.addProperty("state", i(r.p(0), 2));
		return reply("00", "");
	}

	/** The count of the user's unread messages (state 0 or 1), in msg. */
	public JsonObject getUnreadMessages(Req r) {
		int unread = 0;
		for (JsonObject mu : where("messageUsers", "userId", r.p(0))) {
			unread += i(s(mu, "state"), 0) < 2 ? 1 : 0;
		}
		return reply("00", String.valueOf(unread));
	}

	// ---------------------------------------------------------------- output shapes

	private JsonObject userOut(JsonObject user) {
		JsonObject out = user.deepCopy();
		out.remove("password");
		out.remove("payPassword");
		out.remove("channelId");
		return out;
	}

	private JsonObject cityOut(JsonObject c) {
		JsonObject out = c.deepCopy();
		out.remove("released");
		out.addProperty("accessUrl", base);
		return out;
	}

	private JsonObject hospitalOut(String id) {
		JsonObject h = one("hospitals", "hospitalId", id);
		return h == null ? null : h.deepCopy();
	}

	private JsonObject departmentOut(JsonObject d) {
		if (d == null) {
			return null;
		}
		JsonObject out = d.deepCopy();
		out.add("hospital", hospitalOut(s(d, "hospitalId")));
		return out;
	}

	private JsonObject doctorOut(JsonObject d, String userId) {
		if (d == null) {
			return null;
		}
		JsonObject out = d.deepCopy();
		out.remove("schedule");
		out.add("department", departmentOut(one("departments", "departmentId", s(d, "departmentId"))));
		out.addProperty("isuserAttention", String.valueOf(attention(userId, "1", s(d, "doctorId")) != null));
		return out;
	}

	private JsonObject orderOut(JsonObject o) {
		JsonObject out = o.deepCopy();
		out.add("hospital", hospitalOut(s(o, "hospitalId")));
		out.add("department", departmentOut(one("departments", "departmentId", s(o, "departmentId"))));
		JsonObject user = one("users", "userId", s(o, "userId"));
		out.add("user", user == null ? null : userOut(user));
		JsonObject doctor = doctorOut(one("doctors", "doctorId", s(o, "doctorId")), s(o, "userId"));
		out.add("doctor", doctor);
		out.addProperty("doctorName", doctor == null ? "" : s(doctor, "name"));
		if (out.has("registerRecord")) {
			out.getAsJsonObject("registerRecord").add("hospital", out.get("hospital"));
		}
		if ("1".equals(s(o, "poType"))) {
			JsonObject product = one("products", "hpId", s(o, "objectId")).deepCopy();
			product.add("hospital", out.get("hospital"));
			out.add("hospitalProduct", product);
		} else if ("5".equals(s(o, "poType"))) {
			JsonArray fees = new JsonArray();
			for (String no : s(o, "objectId").split(",")) {
				JsonObject fee = one("fees", "hiFeeNo", no);
				if (fee != null) {
					fees.add(fee);
				}
			}
			out.add("hospitalFee", fees);
		} else if ("4".equals(s(o, "poType"))) {
			out.add("userInterrogation", one("interrogations", "poId", s(o, "poId")));
			out.add("user", userOut(one("users", "userId", s(o, "userId"))));
		}
		return out;
	}

	private JsonObject reportOut(JsonObject rep) {
		JsonObject out = rep.deepCopy();
		out.add("hospital", hospitalOut(s(rep, "hospitalId")));
		return out;
	}

	private JsonObject articleOut(JsonObject a) {
		JsonObject out = a.deepCopy();
		out.remove("content");
		out.addProperty("list_ico", base + s(a, "list_ico"));
		out.addProperty("url", base + "article/" + s(a, "id"));
		return out;
	}

	// ---------------------------------------------------------------- envelope and store helpers

	/** Success with a payload, which travels as JSON text in "response". */
	private static JsonObject ok(String msg, Object payload) {
		JsonObject answer = reply("00", msg);
		answer.addProperty("response", payload instanceof String ? (String) payload : GSON.toJson(payload));
		return answer;
	}

	/** An answer with no payload: a refusal, or a success whose data is the msg. */
	private static JsonObject reply(String code, String msg) {
		JsonObject answer = new JsonObject();
		answer.addProperty("errorcode", code);
		answer.addProperty("msg", msg);
		answer.addProperty("response", "");
		return answer;
	}

	private List<JsonObject> t(String table) {
		List<JsonObject> rows = tables.get(table);
		if (rows == null) {
			rows = new ArrayList<JsonObject>();
			tables.put(table, rows);
		}
		return rows;
	}

	private List<JsonObject> where(String table, String field, String value) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject row : t(table)) {
			if (s(row, field).equals(value)) {
				out.add(row);
			}
		}
		return out;
	}

	private JsonObject one(String table, String field, String value) {
		List<JsonObject> rows = where(table, field, value);
		return rows.isEmpty() ? null : rows.get(0);
	}

	private JsonObject userByName(String name) {
		JsonObject user = one("users", "username", name);
		return user != null ? user : one("users", "mobileNo", name);
	}

	private int nextId(String table, String field) {
		int max = 0;
		for (JsonObject row : t(table)) {
			max = Math.max(max, i(s(row, field), 0));
		}
		return max + 1;
	}

	/** One page (pageIndex from 1) of copies, each carrying the total as "size". */
	private static List<JsonObject> page(List<JsonObject> rows, String pageIndex, String pageSize) {
		int size = i(pageSize, rows.size());
		int from = Math.max(i(pageIndex, 1) - 1, 0) * size;
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (int k = from; k < rows.size() && k < from + size; k++) {
			JsonObject o = rows.get(k).deepCopy();
			o.addProperty("size", String.valueOf(rows.size()));
			out.add(o);
		}
		return out;
	}

	private static List<JsonObject> newestFirst(List<JsonObject> rows, String dateField) {
		List<JsonObject> out = new ArrayList<JsonObject>(rows);
		// Rows made in the same second keep the later one first.
		Collections.reverse(out);
		Collections.sort(out, (a, b) -> s(b, dateField).compareTo(s(a, dateField)));
		return out;
	}

	private static String s(JsonObject o, String field) {
		JsonElement e = o == null ? null : o.get(field);
		if (e == null || e.isJsonNull()) {
			return "";
		}
		String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
		// Whole numbers read from the seed as 54.0 compare as 54.
		return v.matches("-?\\d+\\.0") ? v.substring(0, v.length() - 2) : v;
	}

	private static int i(String v, int def) {
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	private static double d(String v) {
		try {
			return Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** A date in one of the forms the app writes, as yyyy-MM-dd; null if it is none. */
	private static String parseDay(String v) {
		for (String f : new String[] { "yyyy-MM-dd", "yyyyMMdd", "yyyy/MM/dd", "yyyy年MM月dd日" }) {
			SimpleDateFormat format = new SimpleDateFormat(f);
			format.setLenient(false);
			try {
				return new SimpleDateFormat("yyyy-MM-dd").format(format.parse(v.trim()));
			} catch (java.text.ParseException e) {
				// try the next form
			}
		}
		return null;
	}
}
