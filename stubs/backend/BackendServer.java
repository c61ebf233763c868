package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.*;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the app's own backend (the "<name>.api" endpoints behind MyServletUrls.UrlAddress), and for the two
 * outside services the app's wrappers call: UpYun file storage (PUT/GET /upyun/<key>) and the weather service
 * (GET /weather?city=); and for the app's web host (MyServletUrls.UrlMyHtml), whose page /approve_faq.html it serves
 * from stubs/backend. JDK HttpServer on a free loopback port, state in memory, seeded from stubs/backend/seed.json
 * (system property backend.seed overrides). Texts (SMS codes, reset passwords) and the Easemob CMD pushes the real
 * server would send are written to its log; CMDs also go to {@link #cmdSink}.
 */
public class BackendServer {
	static final Gson G = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).disableHtmlEscaping().create();
	static final Type MAP = new TypeToken<Map<String, Object>>() {}.getType();
	static final long DAY = 86400000L, CODE_TTL = 10 * 60000L;
	static final int ANSWER_POINTS = 10;
	static final String[] WEATHER = {"晴", "多云", "阴", "小雨", "阵雨", "雷阵雨", "小雪"};
	static final String[] COACH = {"depictContent", "depictAudio", "depictImg", "analyzeContent", "analyzeAudio", "analyzeImg", "answerContent", "answerAudio", "answerImg"};
	static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
	static final Comparator<Question> NEWEST = Comparator.comparingLong((Question x) -> x.time).reversed();

	static class User {
		int uid, teacher, sex = 1, gradePart, gradeId, aid, points, empirical, likes, subjectId, star, fansNum, answersNum, interruptionFree;
		int oneMonth = 300, fourMonths = 270, oneMonthPreference = 270, fourMonthsPreference = 240;
		String mob = "", pwd = "", nickname = "", name = "", icon = "", info = "", email = "", school = "", story = "";
		String identityCard = "", teacherCertification = "", startTeaching = "", discount = "", token;
		long birthday, createTime, loginDate;
		Map<String, Object> card;
	}
	static class Question {
		int qid, uid, tid, gradePart, subjectId, status = 1, coachStatus;
		String content = "", photo = "", audio = "", type = "普通";
		long time;
		boolean paid, commented;
		List<Map<String, Object>> records = new ArrayList<>();
		Map<String, Object> coach;
		List<String> coachImgs;
	}
	static class Klass { int classId, tid, gradeId, most = 30, status = 1; String className = ""; long createTime; }
	static class Study { int studyId, sid, tid, classId; long begin, end, reviewed; }
	static class Sms { String code; long time; boolean forget, checked; }
	static class Seed {
		double newest, forced;
		List<User> users; List<Question> questions; List<Klass> classes; List<Study> studies;
		List<Map<String, Object>> gradeParts, subjects, areas, coaches, notices, messages, gifts, banks, regions;
	}
	/** One request: its parameters (absent = missing, "" or "null") and the caller once uuid/token checked out. */
	static class Req {
		final Map<String, String> p; User me;
		Req(Map<String, String> p) { this.p = p; }
		String s(String k) { return p.getOrDefault(k, ""); }
		int i(String k, int def) { try { return (int) Double.parseDouble(p.get(k)); } catch (Exception e) { return def; } }
		/** Java List.toString() form, "[a, b]". */
		List<String> list(String k) {
			String v = s(k).replaceAll("^\\[|\\]$", "").trim();
			return v.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(v.split("\\s*,\\s*")));
		}
	}

	/** Called with (to uid, {action, attributes...}) for each CMD message the server sends; may be null. */
	public volatile BiConsumer<Integer, Map<String, String>> cmdSink;
	private HttpServer http;
	private String base;
	private Seed d;
	private int nextId = 10000;
	private final Random rnd = new Random();
	private final List<String> log = new ArrayList<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private final Map<String, Sms> sms = new HashMap<>();
	private final Map<String, String> texted = new HashMap<>();
	private final Map<String, Integer> resets = new HashMap<>(), cards = new HashMap<>();
	private final Set<String> follows = new HashSet<>();
	private final List<Map<String, Object>> pointLogs = new ArrayList<>(), tasks = new ArrayList<>(), comments = new ArrayList<>();
	private final Map<String, Function<Req, Map<String, Object>>> api = new HashMap<>();
	private final Set<String> open = new HashSet<>(Arrays.asList("registerIdentifyingApi", "checkIdentifyingApi", "forgetPwdIdentifyingApi",
			"forgetPwdChangeApi", "registerTeacherApi", "registerApi", "loginApi", "logoutApi", "checkEditionApi"));

	public static BackendServer start() {
		try {
			BackendServer s = new BackendServer();
			InetAddress lo = InetAddress.getLoopbackAddress();
			s.http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
			s.base = "http://" + lo.getHostAddress() + ":" + s.http.getAddress().getPort() + "/";
			s.load(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"))), StandardCharsets.UTF_8));
			s.routes();
			s.http.createContext("/", s::serve);
			s.http.start();
			s.log("started at " + s.base);
			return s;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	public String getBaseUrl() { return base; }
	public void stop() { http.stop(0); }

	// ---- accessors and hooks for the start and for tests ----
	public synchronized List<String> getLog() { return new ArrayList<>(log); }
	/** The last code or new password texted to this phone, or null. */
	public synchronized String lastSms(String mob) { return texted.get(mob); }
	/** For the chat stand-in: Easemob accounts are the uid with the MD5 password. */
	public synchronized boolean checkPassword(String uid, String md5) {
		User u = user(parse(uid));
		return u != null && u.pwd.equalsIgnoreCase(md5);
	}
	/** Billing: only cards a test adds here can be redeemed by depositByCardApi. */
	public synchronized void addPrepaidCard(String secret, int points) { cards.put(secret, points); }
	/** The admin's decision on an applyVipTeacherApi application: star 2 (approved) or -1 (rejected). */
	public synchronized void approveTeacher(int uid, boolean approved) {
		User u = user(uid);
		u.star = approved ? 2 : -1;
		d.messages.add(m("id", nextId++, "uid", uid, "title", "资格审核", "content", approved ? "您的老师资格审核已通过" : "您的老师资格审核未通过，请重新申请", "createTime", now()));
		cmd(uid, "systemApprove", "star", "" + u.star);
	}
	/** The transcript uploaded for a question (uploadQuestionresApi), as stored. */
	public synchronized List<Map<String, Object>> records(int qid) { return new ArrayList<>(question(qid).records); }
	/** A student asks a question (tid: their monthly teacher, or 0 for the open feed); returns the qid. */
	public synchronized int addQuestion(int studentUid, int tid, int subjectId, String content) {
		return ask(user(studentUid), tid, subjectId, 0, content, "", "");
	}

	// ---- HTTP ----
	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod(), type = "application/json; charset=utf-8";
		byte[] body = read(ex.getRequestBody()), out;
		int status = 200;
		synchronized (this) {
			if (path.startsWith("/upyun/")) {
				String key = path.substring(7);
				type = "application/octet-stream";
				// Any PUT or POST here is stored under the key with no check of credentials, and
				// GET serves it back; UpYun's REST API, by contrast, rejects requests that lack a
				// valid Authorization signature.
				if (method.equals("PUT") || method.equals("POST")) {
					files.put(key, body);
					out = new byte[0];
				} else if ((out = files.get(key)) == null) {
					status = 404;
					out = new byte[0];
				}
			} else if (path.equals("/weather")) {
				String city = form(ex.getRequestURI().getRawQuery(), new HashMap<>()).getOrDefault("city", "");
				// No weather is looked up here. The result is picked from a hash of the city plus
				// today's date, so a city gets the same reply all day, and h / 7 % 36 - 5 keeps
				// the temperature between -5 and 30 ℃. A real weather service reports measured or
				// forecast conditions instead.
				int h = (city + LocalDate.now()).hashCode() & 0x7fffffff;
				if (city.isEmpty()) status = 400;
				out = G.toJson(city.isEmpty() ? m("error", "city required") : m("city", city, "weather", WEATHER[h % WEATHER.length], "temp1", (h / 7 % 36 - 5) + "℃")).getBytes(StandardCharsets.UTF_8);
			} else if (path.equals("/approve_faq.html")) {
				type = "text/html; charset=utf-8";
				out = Files.readAllBytes(Paths.get("stubs/backend/approve_faq.html"));
			} else {
				String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.api$", "");
				Map<String, Object> r;
				try {
					r = call(name, params(ex, body));
				} catch (RuntimeException e) {
					r = r(500, "服务器错误：" + e);
				}
				if (r == null) status = 404;
				out = G.toJson(r == null ? r(404, "no such api: " + name) : r).getBytes(StandardCharsets.UTF_8);
			}
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}
	private Map<String, Object> call(String name, Map<String, String> p) {
		Function<Req, Map<String, Object>> f = api.get(name);
		if (f == null) return null;
		Req q = new Req(p);
		if (!open.contains(name)) {
			q.me = user(q.i("uuid", 0));
			if (q.me == null || q.me.token == null || !q.me.token.equals(q.s("token")))
				return r(-1, "登录已失效，请重新登录", "list", new ArrayList<>());
		}
		return f.apply(q);
	}
	/** Query string plus a form-encoded or JSON body; "" and "null" count as absent. */
	private static Map<String, String> params(HttpExchange ex, byte[] body) {
		Map<String, String> p = form(ex.getRequestURI().getRawQuery(), new HashMap<>());
		String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), b = new String(body, StandardCharsets.UTF_8);
		if (ct.contains("json")) {
			for (Map.Entry<String, JsonElement> e : G.fromJson(b, JsonObject.class).entrySet())
				p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
		} else form(b, p);
		p.values().removeIf(v -> v.isEmpty() || v.equals("null"));
		return p;
	}
	private static Map<String, String> form(String s, Map<String, String> p) {
		if (s != null) for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) try {
				p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			} catch (IOException e) { throw new UncheckedIOException(e); }
		}
		return p;
	}
	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
		return o.toByteArray();
	}

	// ---- seed ----
	private void load(String text) {
		Matcher mt = Pattern.compile("\\{base\\}upyun/([^\"]+)").matcher(text);
		// each seed file: a 1x1 picture, or for a voice the AMR file header (an empty recording)
		while (mt.find()) files.put(mt.group(1), mt.group(1).endsWith(".amr") ? "#!AMR\n".getBytes(StandardCharsets.US_ASCII) : PNG);
		d = G.fromJson(text.replace("{base}", base), Seed.class);
		long now = now();
		for (User u : d.users) if (u.createTime == 0) u.createTime = now - 90 * DAY;
		for (Question x : d.questions) if (x.time == 0) x.time = now - (200 - x.qid) * 600000L;
		for (Klass k : d.classes) if (k.createTime == 0) k.createTime = now - 60 * DAY;
		for (Study s : d.studies) {
			if (s.begin == 0) s.begin = now - 7 * DAY;
			if (s.end == 0) s.end = s.begin + 30 * DAY;
		}
		for (Map<String, Object> x : d.coaches) {
			x.putIfAbsent("createTime", now - DAY);
			x.putIfAbsent("updateTime", x.get("createTime"));
		}
		for (Map<String, Object> x : d.messages) x.putIfAbsent("createTime", now - DAY);
		for (Map<String, Object> x : d.gifts) x.putIfAbsent("time", now - DAY);
	}

	// ---- endpoints ----
	private void routes() {
		// 账号
		api.put("registerIdentifyingApi", q -> byMob(q.s("mob")) != null ? r(2, "该手机号已注册") : sendCode(q.s("mob"), false));
		api.put("forgetPwdIdentifyingApi", q -> byMob(q.s("mob")) == null ? r(2, "该用户不存在") : sendCode(q.s("mob"), true));
		api.put("checkIdentifyingApi", q -> {
			Sms c = sms.get(q.s("mob"));
			if (c != null && now() - c.time > CODE_TTL) return r(0, "验证码已过期");
			if (c == null || c.forget != q.s("isForgetPwd").equals("1") || !c.code.equals(q.s("identifying"))) return r(2, "验证码不对");
			c.checked = true;
			return r(1, "验证成功");
		});
		api.put("forgetPwdChangeApi", q -> {
			String mob = q.s("mob"), day = mob + " " + LocalDate.now();
			User u = byMob(mob);
			Sms c = sms.get(mob);
			if (u == null) return r(2, "该用户不存在");
			if (resets.getOrDefault(day, 0) >= 3) return r(0, "今天重置密码已满3次");
			if (c == null || !c.forget || !c.checked) return r(3, "请先验证手机号");
			sms.remove(mob);
			resets.merge(day, 1, Integer::sum);
			u.pwd = md5(text(mob, "新密码", "" + (100000 + rnd.nextInt(900000))));
			return r(1, "新密码已发送到您的手机");
		});
		Function<Req, Map<String, Object>> register = q -> {
			String mob = q.s("mob");
			Sms c = sms.get(mob);
			if (byMob(mob) != null) return r(2, "该手机号已注册");
			if (c == null || c.forget || !c.checked) return r(3, "请先验证手机号");
			sms.remove(mob);
			User u = new User();
			u.uid = nextId++;
			u.teacher = q.i("isTeacher", 1);
			u.createTime = now();
			u.gradePart = q.i("gradePart", 0);
			u.subjectId = q.i("subjectId", 0);
			u.nickname = q.s("nickName");
			set(u, q, "mob", "pwd", "icon", "info", "story", "startTeaching", "teacherCertification");
			d.users.add(u);
			log("REGISTER " + u.uid + " " + mob);
			return r(1, "注册成功", "uid", u.uid);
		};
		api.put("registerTeacherApi", register);
		api.put("registerApi", register);
		api.put("loginApi", q -> {
			User u = byMob(q.s("mob"));
			if (u == null) return r(2, "该用户不存在");
			if (!u.pwd.equalsIgnoreCase(q.s("pwd"))) return r(3, "密码错误");
			if (q.i("isTeacher", 0) == 1 && u.teacher != 1) return r(4, "该账号不是老师账号");
			u.token = UUID.randomUUID().toString().replace("-", "");
			u.loginDate = now();
			return r(1, "登录成功", "token", u.token, "user", userJson(u), "teacher", u.teacher == 1 ? teacherJson(u) : null, "card", u.card);
		});
		api.put("logoutApi", q -> {
			User u = user(q.i("uuid", 0));
			if (u == null || u.token == null) return r(2, "未登录");
			u.token = null;
			return r(1, "退出成功");
		});
		api.put("changePwdApi", q -> {
			if (!q.me.pwd.equalsIgnoreCase(q.s("oldPwd"))) return r(2, "原密码错误");
			q.me.pwd = q.s("pwd");
			return r(1, "密码修改成功");
		});
		// 资料
		api.put("editUserViewApi", q -> {
			Map<String, Object> u = strs(userJson(q.me));
			if (q.me.gradePart == 0) u.put("gradePart", "-1");
			if (q.me.birthday == 0) u.put("birthday", "");
			return ok("user", u, "teacher", m("subjectId", q.me.subjectId, "teacherCertification", q.me.teacherCertification, "story", q.me.story),
					"areas", d.areas.stream().map(BackendServer::strs).collect(Collectors.toList()), "models", d.gradeParts);
		});
		api.put("editUserApi", q -> {
			User u = q.me;
			u.gradePart = q.i("gradePart", u.gradePart);
			u.aid = q.i("aid", u.aid);
			u.sex = q.i("sex", u.sex);
			u.subjectId = q.i("subjectId", u.subjectId);
			if (q.p.containsKey("birthday")) u.birthday = LocalDate.parse(q.s("birthday")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
			set(u, q, "nickname", "name", "school", "email", "info", "icon", "pwd", "story", "teacherCertification");
			return r(1, "保存成功");
		});
		api.put("updateIconApi", q -> {
			q.me.icon = q.s("icon");
			return r(1, "头像修改成功");
		});
		api.put("intoMineViewApi", q -> ok("points", q.me.points, "icon", q.me.icon, "userlevel", levelJson(q.me)));
		// 问题
		api.put("displayQuestionsApi", q -> {
			int gp = q.i("gradePart", -1), sj = q.i("subjectId", -1);
			return ok("list", d.questions.stream().filter(x -> x.status == 1 && x.tid == 0 && (gp <= 0 || x.gradePart == gp) && (sj <= 0 || x.subjectId == sj))
					.sorted(NEWEST).limit(Math.max(0, q.i("size", 10))).map(x -> m("qid", "" + x.qid, "content", x.content, "photo", x.photo, "audio", x.audio,
							"time", x.time, "nickName", user(x.uid).nickname, "icon", user(x.uid).icon)).collect(Collectors.toList()));
		});
		api.put("pickUpQuestionApi", q -> {
			Question x = question(q.i("qid", 0));
			if (x == null) return r(2, "问题不存在");
			if (x.status != 1 || x.tid != 0 && x.tid != q.me.uid) return r(3, "该问题已被其他老师抢走");
			x.status = 2;
			x.tid = q.me.uid;
			log("PICK " + x.qid + " by " + x.tid);
			return r(1, "抢题成功", "question", questionJson(x), "information", info(x));
		});
		api.put("intoQuestionApi", q -> {
			Question x = see(q);
			return x == null ? r(2, "问题不存在") : ok("question", questionJson(x), "information", info(x), "pages", x.records);
		});
		api.put("intoQuestion6Api", q -> {
			Question x = see(q);
			return x == null ? r(2, "问题不存在") : ok("question", questionJson(x), "information", info(x), "coachModel", x.coach == null ? null : m("coach", x.coach, "imgs", x.coachImgs));
		});
		api.put("selectQuestionsForMineApi", q -> page(q, 20, "models", d.questions.stream().filter(x -> x.tid == q.me.uid).sorted(NEWEST)
				.map(x -> m("qid", "" + x.qid, "icon", user(x.uid).icon, "nickName", user(x.uid).nickname, "time", x.time, "status", x.status,
						"coachStatus", x.coachStatus, "type", x.type)).collect(Collectors.toList())));
		api.put("selectQuestionresApi", q -> {
			Question x = see(q);
			if (x == null) return r(2, "问题不存在");
			// hadRow counts the newest rows the app already holds; the page is the older rows just before them
			int n = x.records.size(), end = Math.max(0, n - Math.max(0, q.i("hadRow", 0))), start = Math.max(0, end - q.i("size", 20));
			List<Map<String, Object>> l = new ArrayList<>(x.records.subList(start, end));
			return ok("page", m("hadRow", q.i("hadRow", 0), "rows", n, "size", l.size()), "models", l);
		});
		api.put("uploadQuestionresApi", q -> {
			Question x = question(q.i("qid", 0));
			if (x == null || x.tid != q.me.uid) return r(2, "问题不存在");
			JsonObject o;
			try { o = G.fromJson(q.s("content"), JsonObject.class); } catch (RuntimeException e) { o = null; }
			if (o == null || !o.has("list")) return r(3, "消息格式错误");
			x.records.clear();
			for (JsonElement e : o.getAsJsonArray("list")) {
				JsonObject rec = e.getAsJsonObject();
				JsonElement t = rec.remove("sendTime");
				rec.remove("msgId");
				rec.add("createtime", t == null || t.isJsonNull() ? new JsonPrimitive(now()) : t);
				rec.addProperty("qid", "" + x.qid);
				x.records.add(G.fromJson(rec, MAP));
			}
			if (!x.paid) {
				x.paid = true;
				q.me.empirical += ANSWER_POINTS;
				points(q.me, ANSWER_POINTS, "解答问题" + x.qid);
			}
			return r(1, "上传成功", "points", q.me.points);
		});
		api.put("firstAnswerQuestionApi", q -> {
			Question x = question(q.i("qid", 0));
			if (x == null || x.tid != q.me.uid) return r(2, "问题不存在");
			if (x.status == 2) x.status = 3;
			return r(1, "开始解答");
		});
		api.put("closeQuestionApi", q -> {
			Question x = see(q);
			if (x == null || x.tid == 0) return r(2, "问题不存在");
			if (x.status >= 4) return r(3, "问题已结束");
			x.status = 4;
			if ("VIP".equals(x.type)) x.coachStatus = 1;
			user(x.tid).answersNum++;
			cmd(x.tid, "upload", "qid", "" + x.qid);
			return r(1, "问题已结束");
		});
		api.put("coachQuestionApi", q -> {
			Question x = question(q.i("qid", 0));
			if (x == null || x.tid != q.me.uid) return r(2, "问题不存在");
			if (x.coachStatus != 1) return r(3, "该问题无需题后辅导");
			Study s = study(x.uid, x.tid);
			x.coach = m("qid", x.qid, "tid", x.tid, "sid", x.uid, "classId", s == null ? 0 : s.classId, "studyId", s == null ? 0 : s.studyId,
					"content", q.s("content"), "audio", q.s("audio"), "createTime", now());
			x.coachImgs = q.list("imgs");
			x.coachStatus = 2;
			return r(1, "题后辅导已发送");
		});
		api.put("askQuestionApi", q -> q.s("content").isEmpty() && q.s("photo").isEmpty() && q.s("audio").isEmpty() ? r(2, "问题内容不能为空")
				: r(1, "提问成功", "qid", ask(q.me, q.i("tid", 0), q.i("subjectId", 0), q.i("gradePart", 0), q.s("content"), q.s("photo"), q.s("audio"))));
		api.put("selectNoticesApi", q -> ok("models", d.notices));
		api.put("acquireTurnPushStatusApi", q -> ok("interruptionFree", q.me.interruptionFree));
		api.put("changeTurnPushStatusApi", q -> {
			q.me.interruptionFree = q.i("interruptionFree", 0);
			return r(1, "设置成功");
		});
		api.put("selectMySystemMessagesApi", q -> page(q, 10, "messages", d.messages.stream().filter(x -> n(x.get("uid")) == 0 || n(x.get("uid")) == q.me.uid)
				.sorted(Comparator.comparingLong((Map<String, Object> x) -> n(x.get("createTime"))).reversed()).collect(Collectors.toList())));
		api.put("checkEditionApi", q -> {
			double v = parseD(q.s("revision"));
			return ok("status", v >= d.newest ? 0 : v < d.forced ? 2 : 1, "newest", d.newest);
		});
		// 班级
		api.put("applyVipTeacherApi", q -> {
			User u = q.me;
			if (u.teacher != 1) return r(2, "仅老师可以申请");
			if (u.star == 1 || u.star == 2) return r(3, u.star == 1 ? "申请正在审核中" : "您已通过审核");
			set(u, q, "identityCard", "teacherCertification");
			u.star = 1;
			log("APPLY teacher " + u.uid);
			return r(1, "申请已提交，请等待审核");
		});
		api.put("applyClassBeginApi", q -> {
			Map<String, Object> e = openClass(q);
			return e != null ? e : r(1, "班级创建成功");
		});
		api.put("applyAddClassApi", q -> {
			Map<String, Object> e = openClass(q);
			return e != null ? e : ok("classId", klass(q.me.uid).classId, "classStatus", q.me.star);
		});
		api.put("myClassDetail2Api", q -> {
			Klass k = klass(q.me.uid);
			return k == null ? r(7, "您还没有班级") : ok("classes", classJson(k), "coachNum", coachNum(q.me), "studyWeeklyReviewNum", undone(k).size(),
					"list", coaches(k).map(c -> String.valueOf(c.get("depictImg"))).filter(s -> !s.isEmpty()).limit(4).collect(Collectors.toList()));
		});
		api.put("myClassDetailApi", q -> {
			Klass k = klass(q.me.uid);
			return k == null ? r(7, "您还没有班级") : ok("classes", classJson(k), "coachNum", coachNum(q.me), "studyWeeklyReviewNum", undone(k).size(),
					"list", members(k).stream().map(s -> m("uid", s.sid, "studyId", s.studyId, "classId", k.classId, "path", user(s.sid).icon,
							"nickName", user(s.sid).nickname)).collect(Collectors.toList()));
		});
		api.put("teacherClassDetail2Api", q -> {
			Klass k = klass(q.i("tid", q.me.uid));
			return k == null ? r(7, "该老师还没有班级") : ok("classes", classJson(k), "list", members(k).stream().map(s -> {
				User u = user(s.sid);
				return m("sid", u.uid, "studyId", s.studyId, "nickName", u.nickname, "icon", u.icon, "gradePart", gradePartName(u.gradePart), "grade", gradeName(u.gradeId));
			}).collect(Collectors.toList()));
		});
		api.put("teacherClassDetailApi", q -> {
			Klass k = klass(q.i("tid", 0));
			return k == null ? r(7, "该老师还没有班级") : ok("classes", classJson(k), "list", members(k).stream()
					.map(s -> m("uid", s.sid, "path", user(s.sid).icon, "nickName", user(s.sid).nickname)).collect(Collectors.toList()));
		});
		api.put("studentDetailApi", q -> {
			User u = user(q.i("sid", 0));
			return u == null ? r(2, "学生不存在") : ok("model", studentJson(u, study(u.uid, q.i("tid", q.me.uid))));
		});
		api.put("myStudentStudyDetilApi", q -> {
			Study s = studyById(q.i("studyId", 0));
			return s == null || s.tid != q.me.uid ? r(2, "学生不存在") : ok("model", studentJson(user(s.sid), s));
		});
		api.put("tryCreateStudyDiscountApi", q -> ok("studyDiscount", discount(q.me)));
		api.put("tryCreateRecommendedCodeApi", q -> ok("recommendedCode", m("nickName", q.me.nickname, "content", discount(q.me), "isTeacher", q.me.teacher, "uid", q.me.uid)));
		api.put("checkRecommendedCodeApi", q -> {
			User t = d.users.stream().filter(u -> !u.discount.isEmpty() && u.discount.equals(q.s("code"))).findFirst().orElse(null);
			return t == null ? r(2, "优惠密令无效") : ok("recommendedCode", m("uid", t.uid, "nickName", t.nickname, "content", Integer.parseInt(t.discount), "isTeacher", t.teacher));
		});
		api.put("promulgateTaskApi", q -> {
			List<Study> l = q.list("studyIds").stream().map(id -> studyById(parse(id))).filter(s -> s != null && s.tid == q.me.uid).collect(Collectors.toList());
			if (l.isEmpty()) return r(2, "请选择学生");
			List<String> imgs = Stream.of("img1", "img2", "img3").map(q::s).filter(s -> !s.isEmpty()).collect(Collectors.toList());
			for (Study s : l)
				tasks.add(m("id", nextId++, "sid", s.sid, "studyId", s.studyId, "tid", s.tid, "content", q.s("content"), "audio", q.s("audio"),
						"imgs", imgs, "nickName", user(s.sid).nickname, "createTime", now()));
			log("TASK " + l.stream().map(s -> "" + s.studyId).collect(Collectors.joining(",")) + " " + q.s("content") + " imgs=" + imgs.size() + " audio=" + !q.s("audio").isEmpty());
			return r(1, "发送成功");
		});
		api.put("selectStudyTasksApi", q -> {
			List<String> ids = q.list("studyId");
			List<Map<String, Object>> l = tasks.stream().filter(t -> ids.contains("" + t.get("studyId")) && (n(t.get("tid")) == q.me.uid || n(t.get("sid")) == q.me.uid))
					.collect(Collectors.toList());
			Collections.reverse(l);
			return page(q, 20, "models", l);
		});
		api.put("displayStudyWeeklyReviewUndoApi", q -> {
			Klass k = klass(q.me.uid);
			return k == null || k.classId != q.i("classId", k.classId) ? r(2, "班级不存在") : page(q, 10, "models", undone(k).stream()
					.map(s -> m("studyId", s.studyId, "icon", user(s.sid).icon, "nickName", user(s.sid).nickname)).collect(Collectors.toList()));
		});
		api.put("reviewStudentApi", q -> {
			Study s = studyById(q.i("studyId", 0));
			if (s == null || s.tid != q.me.uid) return r(2, "学生不存在");
			if (s.reviewed >= weekStart()) return r(3, "本周已点评过该学生");
			s.reviewed = now();
			log("REVIEW study " + s.studyId + " " + Stream.of("positive", "openMind", "focus", "mastery").map(k -> k + "=" + q.i(k, 0)).collect(Collectors.joining(" ")));
			return r(1, "点评成功");
		});
		api.put("displayCoachsApi", q -> {
			Klass k = klass(q.me.uid);
			return k == null || k.classId != q.i("classId", k.classId) ? r(2, "班级不存在") : page(q, 10, "coachs", coaches(k).map(c -> m("coachId", c.get("id"),
					"img", c.get("depictImg"), "title", c.get("depictContent"), "createTime", fmt(n(c.get("createTime")), "yyyy-MM-dd"), "lookedNum", c.get("lookedNum")))
					.collect(Collectors.toList()));
		});
		api.put("lookAtCoachApi", q -> {
			Map<String, Object> c = find(d.coaches, "id", q.i("coachId", 0));
			if (c == null) return r(2, "金题不存在");
			c.put("lookedNum", n(c.get("lookedNum")) + 1);
			return ok("coach", c);
		});
		api.put("sendCoachApi", q -> {
			Klass k = klass(q.me.uid);
			if (k == null || k.classId != q.i("classId", 0)) return r(2, "班级不存在");
			d.coaches.add(coach(q, m("id", nextId++, "classId", k.classId, "tid", k.tid, "lookedNum", 0, "createTime", now())));
			return r(1, "金题发送成功");
		});
		api.put("editCoachApi", q -> {
			Map<String, Object> c = find(d.coaches, "id", q.i("coachId", 0));
			if (c == null || n(c.get("tid")) != q.me.uid) return r(2, "金题不存在");
			coach(q, c);
			return r(1, "金题编辑成功");
		});
		// 学分、银行卡
		api.put("myPointsLogsApi", q -> {
			List<Map<String, Object>> l = pointLogs.stream().filter(x -> n(x.get("uid")) == q.me.uid && n(x.get("isAdd")) == q.i("isAdd", 1))
					.map(x -> m("time", fmt(n(x.get("time")), "yyyy-MM-dd HH:mm"), "content", x.get("content"))).collect(Collectors.toList());
			Collections.reverse(l);
			return page(q, 20, "models", l);
		});
		api.put("displayGiftApi", q -> page(q, 10, "models", d.gifts));
		api.put("exchangeGiftApi", q -> {
			Map<String, Object> g = find(d.gifts, "giftId", q.i("giftId", 0));
			if (g == null) return r(2, "礼品不存在");
			if (q.s("address").isEmpty() || q.s("consignee").isEmpty() || q.s("mob").isEmpty()) return r(3, "请填写完整的收货信息");
			int cost = (int) n(g.get("points"));
			if (q.me.points < cost) return r(4, "学分不足");
			points(q.me, -cost, "兑换礼品：" + g.get("giftName") + "（" + q.s("consignee") + " " + q.s("mob") + " " + q.s("address") + "）");
			return r(1, "兑换提交成功", "points", q.me.points);
		});
		api.put("exchangeMoneyApi", q -> {
			int p = q.i("points", 0);
			if (q.me.card == null) return r(-38, "请先绑定银行卡");
			if (p < 3000 || p % 1000 != 0) return r(3, "兑换学分须不少于3000且为1000的整数倍");
			if (p > q.me.points) return r(4, "学分不足");
			String no = String.valueOf(q.me.card.get("cardNumber"));
			points(q.me, -p, "兑换现金，转入" + q.me.card.get("bank") + "尾号" + no.substring(Math.max(0, no.length() - 4)));
			return r(1, "兑换成功", "points", q.me.points);
		});
		api.put("depositByCardApi", q -> {
			Integer v = cards.remove(q.s("pwd"));
			if (v == null) return r(2, "充值卡无效或已使用");
			points(q.me, v, "充值卡充值");
			return r(1, "充值成功", "points", q.me.points);
		});
		api.put("selectBanksApi", q -> ok("banks", d.banks));
		api.put("selectProvincesApi", q -> ok("options", regions("0")));
		api.put("selectAllCitiesByProvinceApi", q -> ok("options", regions(q.s("number"))));
		api.put("selectAllAreaByCityApi", q -> ok("options", regions(q.s("number"))));
		api.put("changeBankCardApi", q -> {
			Map<String, Object> b = find(d.banks, "id", q.i("bankId", 0));
			if (b == null || n(b.get("status")) != 0) return r(2, "请选择可用的银行");
			if (q.s("cardNumber").isEmpty() || q.s("realName").isEmpty()) return r(3, "请填写开户人和卡号");
			q.me.card = m("id", q.me.card == null ? nextId++ : q.me.card.get("id"), "uid", q.me.uid, "bankId", q.i("bankId", 0), "bank", b.get("name"),
					"cardNumber", q.s("cardNumber"), "realName", q.s("realName"), "address", q.s("address"), "province", region(q.s("provinceId")),
					"provinceId", q.s("provinceId"), "city", region(q.s("cityId")), "cityId", q.s("cityId"), "area", region(q.s("areaId")), "areaId", q.s("areaId"));
			return r(1, "银行卡信息已保存");
		});
		api.put("selectGradesAndAreasApi", q -> ok("areas", d.areas, "models", d.gradeParts));
		api.put("fondAllSubjectApi", q -> ok("subjects", d.subjects));
		// 找老师（学生端）
		api.put("selectTeacherOnlineApi", q -> page(q, 10, "models", teachers().filter(t -> q.i("isMonthly", 0) == 0 || klass(t.uid) != null)
				.sorted(Comparator.comparingInt((User t) -> -t.empirical)).map(this::teacherCard).collect(Collectors.toList())));
		api.put("selectTeacherOnlineForWordsApi", q -> page(q, 10, "models", teachers().filter(t -> Stream.of(t.mob, t.nickname, t.name, t.school)
				.anyMatch(s -> s.contains(q.s("keywords")))).map(this::teacherCard).collect(Collectors.toList())));
		api.put("selectTeacherMineByConcernApi", q -> page(q, 10, "models", teachers().filter(t -> follows.contains(q.me.uid + ">" + t.uid))
				.map(this::teacherCard).collect(Collectors.toList())));
		api.put("selectTeacherMineByMonthlyApi", q -> page(q, 10, "models", d.studies.stream().filter(s -> s.sid == q.me.uid).map(s -> {
			Map<String, Object> c = teacherCard(user(s.tid));
			c.putAll(m("points", user(s.tid).oneMonth, "monthly", s.end > now() ? 1 : 0, "endTime", fmt(s.end, "yyyy-MM-dd"), "grade", gradeName(q.me.gradeId)));
			return c;
		}).collect(Collectors.toList())));
		api.put("teacherDetailApi", q -> {
			User t = user(q.i("tid", 0));
			if (t == null || t.teacher != 1) return r(2, "老师不存在");
			int lv = level(t.empirical);
			return ok("detail", m("tid", t.uid, "icon", t.icon, "nickName", t.nickname, "level", lv, "story", t.story, "area", areaName(t.aid),
					"sex", t.sex == 1 ? "男" : "女", "info", t.info, "fansNum", t.fansNum, "points", t.points, "answersNum", t.answersNum,
					"subject", subjectName(t.subjectId), "gradePart", gradePartName(t.gradePart), "likes", t.likes, "isMonthly", klass(t.uid) != null ? 1 : 0,
					"ofSchoolAge", years(t.startTeaching), "isMyTeacher", follows.contains(q.me.uid + ">" + t.uid) ? 1 : 0,
					"isHaveIdentityCard", t.identityCard.isEmpty() ? 0 : 1, "isHaveRecord", 0, "isHaveTeacherCertification", t.teacherCertification.isEmpty() ? 0 : 1,
					"subjectId", t.subjectId, "onlineTime", "" + t.loginDate),
					"commentTeacher", comments.stream().filter(c -> n(c.get("tid")) == t.uid).reduce((a, b) -> b).orElse(m()));
		});
		api.put("concernTeacherApi", q -> {
			User t = user(q.i("tid", 0));
			if (t == null || t.teacher != 1) return r(2, "老师不存在");
			boolean add = q.i("isAddConcern", 0) == 1;
			String key = q.me.uid + ">" + t.uid;
			if (add == follows.contains(key)) return r(3, add ? "已关注该老师" : "尚未关注该老师");
			if (add) follows.add(key); else follows.remove(key);
			t.fansNum += add ? 1 : -1;
			return r(1, add ? "关注成功" : "已取消关注");
		});
		api.put("joinVIPForTeacherPageApi", q -> {
			User t = user(q.i("tid", 0));
			return t == null || t.teacher != 1 ? r(2, "老师不存在") : ok("havePoints", q.me.points, "oneMonth", t.oneMonth, "fourMonths", t.fourMonths,
					"oneMonthPreference", t.oneMonthPreference, "fourMonthsPreference", t.fourMonthsPreference);
		});
		api.put("joinVIPForTeacherApi", q -> {
			User t = user(q.i("tid", 0)), me = q.me;
			if (t == null || t.teacher != 1) return r(2, "老师不存在");
			Klass k = klass(t.uid);
			if (k == null) return r(7, "该老师还没有班级");
			int mo = q.i("months", 0);
			String code = q.s("code");
			if (mo != 1 && mo != 4) return r(3, "包月时长只能是1个月或4个月");
			if (!code.isEmpty() && !code.equals(t.discount)) return r(4, "优惠密令无效");
			Study s = study(me.uid, t.uid);
			boolean active = s != null && s.end > now();
			if (!active && members(k).size() >= k.most) return r(5, "班级已满");
			int cost = mo * (code.isEmpty() ? (mo == 1 ? t.oneMonth : t.fourMonths) : (mo == 1 ? t.oneMonthPreference : t.fourMonthsPreference));
			if (me.points < cost) return r(6, "学分不足");
			points(me, -cost, "包月" + t.nickname + mo + "个月");
			points(t, cost, "学生" + me.nickname + "包月" + mo + "个月");
			if (s == null) {
				d.studies.add(s = new Study());
				s.studyId = nextId++;
				s.sid = me.uid;
				s.tid = t.uid;
			}
			if (!active) s.begin = now();
			s.classId = k.classId;
			s.end = Math.max(s.end, now()) + mo * 30 * DAY;
			cmd(t.uid, "joinClass");
			return r(1, "包月成功", "points", me.points);
		});
		api.put("commentTeacherForQuestionApi", q -> {
			Question x = question(q.i("qid", 0));
			User t = user(q.i("tid", 0));
			if (x == null || t == null || x.uid != q.me.uid || x.tid != t.uid) return r(2, "问题不存在");
			if (x.status < 4) return r(3, "问题尚未结束");
			if (x.commented) return r(4, "您已评论过");
			x.commented = true;
			int pts = Math.max(0, q.i("points", 0));
			comments.add(m("id", nextId++, "qid", x.qid, "tid", t.uid, "uid", q.me.uid, "likes", q.i("likes", 0), "content", q.s("content"),
					"nickName", q.me.nickname, "sendTime", fmt(now(), "yyyy-MM-dd HH:mm"), "points", pts));
			t.likes += q.i("likes", 0);
			t.empirical += pts;
			points(t, pts, "学生评价问题" + x.qid);
			Map<String, Object> lv = levelJson(t);
			cmd(t.uid, "commentTeacher", "teaPoints", "" + t.points, "level", "" + lv.get("level"), "name", "" + lv.get("name"),
					"empirical", "" + t.empirical, "nextLevel", "" + lv.get("nextLevel"));
			return r(1, "评论老师成功");
		});
	}

	// ---- domain helpers ----
	private Map<String, Object> sendCode(String mob, boolean forget) {
		Sms c = new Sms();
		c.code = text(mob, "验证码", "" + (100000 + rnd.nextInt(900000)));
		c.time = now();
		c.forget = forget;
		sms.put(mob, c);
		return r(1, "验证码已发送");
	}
	private String text(String mob, String what, String value) {
		texted.put(mob, value);
		log("SMS " + mob + " " + what + " " + value);
		return value;
	}
	private int ask(User s, int tid, int subjectId, int gradePart, String content, String photo, String audio) {
		Question x = new Question();
		x.qid = nextId++;
		x.uid = s.uid;
		x.subjectId = subjectId;
		x.gradePart = gradePart > 0 ? gradePart : s.gradePart;
		x.content = content;
		x.photo = photo;
		x.audio = audio;
		x.time = now();
		d.questions.add(x);
		Study st = study(s.uid, tid);
		if (st != null && st.end > now()) {
			x.tid = tid;
			x.type = "VIP";
			cmd(tid, "byAskingQuestions", "qid", "" + x.qid);
		} else teachers().filter(t -> t.interruptionFree == 0 && t.gradePart == x.gradePart && t.subjectId == x.subjectId).forEach(t -> cmd(t.uid, "allPush"));
		return x.qid;
	}
	private Map<String, Object> openClass(Req q) {
		if (q.me.star != 2) return r(3, "尚未通过老师资格审核");
		if (klass(q.me.uid) != null) return r(2, "您已有班级");
		if (q.s("className").isEmpty()) return r(4, "请输入班级名称");
		Klass k = new Klass();
		k.classId = nextId++;
		k.tid = q.me.uid;
		k.className = q.s("className");
		k.gradeId = q.i("gradeId", 0);
		k.createTime = now();
		d.classes.add(k);
		return null;
	}
	private Map<String, Object> coach(Req q, Map<String, Object> c) {
		for (String k : COACH) c.put(k, q.s(k));
		c.put("updateTime", now());
		return c;
	}
	private void points(User u, int delta, String what) {
		u.points += delta;
		pointLogs.add(m("uid", u.uid, "isAdd", delta >= 0 ? 1 : 0, "time", now(), "content", what + (delta >= 0 ? " +" : " ") + delta + "学分"));
		log("POINTS " + u.uid + " " + delta + " " + what);
	}
	private void cmd(int to, String action, String... kv) {
		Map<String, String> a = new LinkedHashMap<>();
		a.put("action", action);
		for (int i = 0; i < kv.length; i += 2) a.put(kv[i], kv[i + 1]);
		log("CMD " + to + " " + a);
		BiConsumer<Integer, Map<String, String>> s = cmdSink;
		if (s != null) s.accept(to, a);
	}
	private synchronized void log(String s) {
		log.add(s);
		System.out.println("[backend] " + s);
	}
	private String discount(User u) {
		while (u.discount.isEmpty()) {
			String c = "" + (100000 + rnd.nextInt(900000));
			if (d.users.stream().noneMatch(x -> c.equals(x.discount))) u.discount = c;
		}
		return u.discount;
	}
	private User user(int uid) { return d.users.stream().filter(u -> u.uid == uid).findFirst().orElse(null); }
	private User byMob(String mob) { return d.users.stream().filter(u -> u.mob.equals(mob)).findFirst().orElse(null); }
	private Stream<User> teachers() { return d.users.stream().filter(u -> u.teacher == 1); }
	private Question question(int qid) { return d.questions.stream().filter(x -> x.qid == qid).findFirst().orElse(null); }
	/** A question the caller may open: theirs (as teacher or student), or still open to all. */
	private Question see(Req q) {
		Question x = question(q.i("qid", 0));
		return x != null && (x.tid == q.me.uid || x.uid == q.me.uid || x.tid == 0) ? x : null;
	}
	private Klass klass(int tid) { return d.classes.stream().filter(k -> k.tid == tid).findFirst().orElse(null); }
	private Study study(int sid, int tid) { return d.studies.stream().filter(s -> s.sid == sid && s.tid == tid).findFirst().orElse(null); }
	private Study studyById(int id) { return d.studies.stream().filter(s -> s.studyId == id).findFirst().orElse(null); }
	private List<Study> members(Klass k) { return d.studies.stream().filter(s -> s.classId == k.classId && s.end > now()).collect(Collectors.toList()); }
	private List<Study> undone(Klass k) { return members(k).stream().filter(s -> s.reviewed < weekStart()).collect(Collectors.toList()); }
	private Stream<Map<String, Object>> coaches(Klass k) {
		List<Map<String, Object>> l = d.coaches.stream().filter(c -> n(c.get("classId")) == k.classId).collect(Collectors.toList());
		Collections.reverse(l);
		return l.stream();
	}
	private long coachNum(User t) { return d.questions.stream().filter(x -> x.tid == t.uid && "VIP".equals(x.type) && x.coachStatus == 1).count(); }
	private List<Map<String, Object>> regions(String parent) { return d.regions.stream().filter(x -> parent.equals(x.get("parent"))).collect(Collectors.toList()); }
	private String region(String value) { return d.regions.stream().filter(x -> value.equals(x.get("value"))).map(x -> (String) x.get("name")).findFirst().orElse(""); }
	private static Map<String, Object> find(List<Map<String, Object>> l, String key, int id) { return l.stream().filter(x -> n(x.get(key)) == id).findFirst().orElse(null); }
	private String name(List<Map<String, Object>> l, String key, int id) { Map<String, Object> x = find(l, key, id); return x == null ? "" : (String) x.get("name"); }
	private String subjectName(int id) { return name(d.subjects, "subjectId", id); }
	private String gradePartName(int id) { return name(d.gradeParts, "id", id); }
	private String areaName(int id) { return name(d.areas, "id", id); }
	@SuppressWarnings("unchecked")
	private String gradeName(int id) {
		return d.gradeParts.stream().map(g -> name((List<Map<String, Object>>) g.get("list"), "id", id)).filter(s -> !s.isEmpty()).findFirst().orElse("");
	}

	// ---- reply shapes ----
	private Map<String, Object> userJson(User u) {
		Map<String, Object> l = levelJson(u);
		return m("uid", u.uid, "identifier", "" + u.uid, "nickname", u.nickname, "name", u.name, "icon", u.icon, "sex", u.sex, "info", u.info,
				"mob", u.mob, "email", u.email, "school", u.school, "askNum", d.questions.stream().filter(x -> x.uid == u.uid).count(),
				"attentionNum", follows.stream().filter(f -> f.startsWith(u.uid + ">")).count(), "likes", u.likes, "aid", u.aid, "gradeId", u.gradeId,
				"gradePart", u.gradePart, "birthday", u.birthday, "createTime", u.createTime, "loginDate", u.loginDate, "onlieTime", u.loginDate,
				"points", u.points, "integral", u.points, "level", l.get("level"), "levelName", l.get("name"), "empirical", u.empirical,
				"nextLevel", l.get("nextLevel"), "monthlyNum", d.studies.stream().filter(s -> s.sid == u.uid || s.tid == u.uid).count(),
				"types", u.teacher, "identification", u.teacher, "platform", "android");
	}
	private Map<String, Object> teacherJson(User u) {
		return m("uid", u.uid, "masterId", 0, "schoolId", 0, "subjectId", u.subjectId, "star", u.star, "monthly", klass(u.uid) != null ? 1 : 0,
				"fansNum", u.fansNum, "identityCard", u.identityCard, "record", "", "teacherCertification", u.teacherCertification);
	}
	/** Level 1-20, 100 experience a level; nextLevel is the experience the next level needs ("无" at the top). */
	private static Map<String, Object> levelJson(User u) {
		int lv = level(u.empirical);
		return m("level", lv, "name", "Lv" + lv, "empirical", u.empirical, "nextLevel", lv < 20 ? "" + lv * 100 : "无");
	}
	private static int level(int empirical) { return Math.min(20, 1 + empirical / 100); }
	private Map<String, Object> teacherCard(User t) {
		return m("tid", t.uid, "icon", t.icon, "nickName", t.nickname, "subjectId", t.subjectId, "subject", subjectName(t.subjectId),
				"gradePart", gradePartName(t.gradePart), "level", level(t.empirical), "area", areaName(t.aid), "school", t.school,
				"monthly", klass(t.uid) != null ? 1 : 0, "oneMonthPoints", t.oneMonth, "oneMonthPreferencePoints", t.oneMonthPreference);
	}
	private Map<String, Object> studentJson(User u, Study s) {
		Map<String, Object> l = levelJson(u);
		return m("icon", u.icon, "nickName", u.nickname, "gradePart", gradePartName(u.gradePart), "grade", gradeName(u.gradeId), "sex", u.sex,
				"info", u.info, "askNum", d.questions.stream().filter(x -> x.uid == u.uid).count(),
				"attentionNum", follows.stream().filter(f -> f.startsWith(u.uid + ">")).count(), "level", l.get("level"), "levelName", l.get("name"),
				"area", areaName(u.aid), "isStudy", s != null && s.end > now() ? 1 : 0,
				"beginTime", s == null ? "" : fmt(s.begin, "yyyy-MM-dd"), "endTime", s == null ? "" : fmt(s.end, "yyyy-MM-dd"));
	}
	private Map<String, Object> classJson(Klass k) {
		User t = user(k.tid);
		return m("classId", k.classId, "tid", k.tid, "className", k.className, "stuNum", members(k).size(), "most", k.most, "status", k.status,
				"createTime", k.createTime, "subject", subjectName(t.subjectId), "gradePart", gradePartName(t.gradePart), "grade", gradeName(k.gradeId));
	}
	private Map<String, Object> questionJson(Question x) {
		return m("qid", "" + x.qid, "uid", x.uid, "content", x.content, "photo", x.photo, "audio", x.audio, "status", x.status,
				"coachStatus", x.coachStatus, "type", x.type, "time", x.time);
	}
	private Map<String, Object> info(Question x) {
		User s = user(x.uid), t = x.tid == 0 ? new User() : user(x.tid);
		return m("teaIcon", t.icon, "teaNickName", t.nickname, "stuIcon", s.icon, "stuNickName", s.nickname);
	}
	/** A page of rows: page.size is the number of rows in this reply, page.rows the total. */
	private static Map<String, Object> page(Req q, int defSize, String key, List<?> all) {
		int n = all.size(), had = Math.max(0, q.i("hadRow", 0)), size = Math.max(0, q.i("size", defSize));
		List<?> l = new ArrayList<>(all.subList(Math.min(had, n), Math.min(n, had + size)));
		return ok("page", m("hadRow", had, "rows", n, "size", l.size()), key, l);
	}
	static Map<String, Object> m(Object... kv) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
		return r;
	}
	static Map<String, Object> r(int code, String message, Object... kv) {
		Map<String, Object> r = m("code", code, "message", message);
		r.putAll(m(kv));
		return r;
	}
	static Map<String, Object> ok(Object... kv) { return r(1, "成功", kv); }
	static Map<String, Object> strs(Map<String, Object> x) {
		Map<String, Object> r = new LinkedHashMap<>(x);
		r.replaceAll((k, v) -> String.valueOf(v));
		return r;
	}
	/** Copies the given String fields from the request when present. */
	private static void set(Object o, Req q, String... keys) {
		for (String k : keys)
			if (q.p.containsKey(k)) try {
				o.getClass().getDeclaredField(k).set(o, q.s(k));
			} catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
	}
	static long n(Object o) { return o == null ? 0 : ((Number) o).longValue(); }
	static int parse(String s) { try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return 0; } }
	static double parseD(String s) { try { return Double.parseDouble(s); } catch (RuntimeException e) { return 0; } }
	static long now() { return System.currentTimeMillis(); }
	static long weekStart() { return LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(); }
	static String fmt(long t, String pattern) { return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(t)); }
	static int years(String day) { try { return Period.between(LocalDate.parse(day), LocalDate.now()).getYears(); } catch (RuntimeException e) { return 0; } }
	static String md5(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
			return b.toString();
		} catch (Exception e) { throw new IllegalStateException(e); }
	}
}
