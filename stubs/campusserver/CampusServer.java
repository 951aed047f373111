// Stand-in for the campus server the app posts to: a small working replacement, not the real server.
package campusserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * The campus server the app talks to, answering as an HTTP proxy: the app's client is pointed at
 * this server (http.proxyHost/http.proxyPort), so request lines carry absolute URLs such as
 * {@code POST http://203.0.113.10:8080/TrigSAMS-update/article_findArticle.t}. Nothing is
 * forwarded: every call is answered here from the data file, dispatched on the action name (the
 * last path segment without ".t") or, failing that, on head.pack_no.
 *
 * <p>JSON calls answer {head, status:{code,message}, data}; code 10010 is success, 10050 means no
 * valid session, 10051 a session of the wrong role, 10020 a bad request, 10030 a refused
 * operation, 10040 an unknown action. GET serves the captcha image, generated pictures and the
 * update package.
 */
public final class CampusServer {
  static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
  static final String SESSION_COOKIE = "JSESSIONID";
  static final long SESSION_IDLE_MILLIS = 2 * 60 * 60 * 1000L;

  enum Access { PUBLIC, STUDENT, TEACHER }

  interface Handler {
    JsonObject handle(Req r) throws Exception;
  }

  record Route(String action, String packNo, Access access, Handler handler) {
  }

  /** Ends a call with a status code other than 10010. */
  static final class Fail extends RuntimeException {
    final String code;

    Fail(String code, String message) {
      super(message, null, false, false);
      this.code = code;
    }
  }

  static Fail bad(String message) {
    return new Fail("10020", message);
  }

  static Fail refused(String message) {
    return new Fail("10030", message);
  }

  static final class Session {
    final String id;
    volatile String captcha;
    volatile JsonObject user;
    volatile String role;
    volatile long seen = System.currentTimeMillis();

    Session(String id) {
      this.id = id;
    }
  }

  /** One JSON call: the parsed envelope plus what the handler may need around it. */
  static final class Req {
    String action = "";
    String packNo = "";
    /** Scheme, host and first path segment of the URL, e.g. http://203.0.113.10:8080/TrigSAMS-update. */
    String base = "";
    JsonObject head = new JsonObject();
    JsonObject data = new JsonObject();
    Session session;
    /** Set when the handler started or replaced the session, so the answer carries the cookie. */
    Session issued;

    /** First non-blank value among the given data keys. */
    String str(String... keys) {
      for (String k : keys) {
        JsonElement e = data.get(k);
        if (e != null && !e.isJsonNull()) {
          String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
          if (!v.trim().isEmpty()) {
            return v.trim();
          }
        }
      }
      return "";
    }

    int num(int fallback, String... keys) {
      String v = str(keys);
      try {
        return v.isEmpty() ? fallback : (int) Double.parseDouble(v);
      } catch (NumberFormatException e) {
        throw bad("参数 " + keys[0] + " 不是数字：" + v);
      }
    }

    JsonObject user() {
      return session == null ? null : session.user;
    }
  }

  private final HttpServer http;
  private final ExecutorService pool = Executors.newFixedThreadPool(8);
  private final Map<String, Route> byAction = new HashMap<>();
  private final Map<String, Route> byPack = new HashMap<>();
  private final Map<String, Session> sessions = new ConcurrentHashMap<>();
  private final SecureRandom random = new SecureRandom();
  final Actions actions;

  private CampusServer(int port, Path dataFile, Supplier<LocalDateTime> clock) throws IOException {
    JsonObject db;
    try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
      db = JsonParser.parseReader(in).getAsJsonObject();
    }
    Actions a = actions = new Actions(db, clock, this);
    // The dispatch table: action name (last URL segment without .t), pack_no, who may call it.
    route("article_findArticle", "900101", Access.PUBLIC, a::findArticle);
    route("appLife_initCourseArrange", "900301", Access.PUBLIC, a::initCourseArrange);
    route("appLife_findTimetableByCourseArrange", "900303", Access.PUBLIC, a::findTimetableByCourseArrange);
    route("appLife_seachRoom", "900309", Access.PUBLIC, a::seachRoom);
    route("appLife_seachExamplan", "900311", Access.PUBLIC, a::seachExamplan);
    route("appLife_seachCalendar", "900313", Access.PUBLIC, a::seachCalendar);
    route("appLife_seachCalendarBz", "900315", Access.PUBLIC, a::seachCalendarBz);
    route("appLife_simpleSeacherTimetable", "900323", Access.PUBLIC, a::simpleSeacherTimetable);
    route("appVersion_check", "900401", Access.PUBLIC, a::versionCheck);
    route("appVersion_addFeedbackInfo", "900403", Access.PUBLIC, a::addFeedbackInfo);
    route("appUser_getCaptcha", "900001", Access.PUBLIC, a::getCaptcha);
    route("appUser_login", "900003", Access.PUBLIC, a::login);
    route("appUser_logout", "900005", Access.PUBLIC, a::logout);
    route("appStudent_getStudentInfo", "900201", Access.STUDENT, a::getStudentInfo);
    route("appStudent_findCurriculumOne", "900205", Access.STUDENT, a::findCurriculumOne);
    route("appStudent_overallPlan", "900209", Access.STUDENT, a::overallPlan);
    route("appStudent_findGroupCourseByTerm", "900211", Access.STUDENT, a::findGroupCourseByTerm);
    route("appStudent_courseExamPlan", "900213", Access.STUDENT, a::courseExamPlan);
    route("appStudent_findAllExam", "900215", Access.STUDENT, a::findAllExam);
    route("appStudent_findPersonalScore", "900217", Access.STUDENT, a::findPersonalScore);
    route("appStudent_findEduScore", "900219", Access.STUDENT, a::findEduScore);
    route("appStudent_findAllComment", "900221", Access.STUDENT, a::findAllComment);
    route("appStudent_findCommentPaper", "900223", Access.STUDENT, a::findCommentPaper);
    route("appStudent_submitComment", "900225", Access.STUDENT, a::submitComment);
    route("appStudent_findCommentResult", "900227", Access.STUDENT, a::findCommentResult);
    route("appStudent_findCreditScore", "900229", Access.STUDENT, a::findCreditScore);
    route("appStudent_findGradeStatus", "900231", Access.STUDENT, a::findGradeStatus);
    route("appStudent_findAvgCreditScore", "900233", Access.STUDENT, a::findAvgCreditScore);
    route("appStudent_findExamSkilltest", "900241", Access.STUDENT, a::findExamSkilltest);
    byPack.put("900245", byAction.get("appStudent_findExamSkilltest"));
    route("appStudent_signupExamSkilltest", "900243", Access.STUDENT, a::signupExamSkilltest);
    route("appStudent_cancelExamSkilltest", "900247", Access.STUDENT, a::cancelExamSkilltest);
    route("appStudent_findExamSkilltestDetail", "900249", Access.STUDENT, a::findExamSkilltestDetail);
    route("appStudent_initCourseArrangement", "900251", Access.STUDENT, a::initCourseArrangement);
    route("appTeacher_findTeacherInfo", "900235", Access.TEACHER, a::findTeacherInfo);
    route("appTeacher_findTeachingTask", "900237", Access.TEACHER, a::findTeachingTask);
    route("appTeacher_findExamArrange", "900239", Access.TEACHER, a::findExamArrange);

    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.createContext("/", this::exchange);
    http.setExecutor(pool);
    http.start();
  }

  private void route(String action, String packNo, Access access, Handler handler) {
    Route r = new Route(action, packNo, access, handler);
    byAction.put(action, r);
    byPack.put(packNo, r);
  }

  /** Starts on the given port (0 picks a free one) with the data file found by {@link #dataFile()}. */
  public static CampusServer start(int port) throws IOException {
    return start(port, dataFile(), CampusServer::now);
  }

  public static CampusServer start(int port, Path dataFile, Supplier<LocalDateTime> clock) throws IOException {
    return new CampusServer(port, dataFile, clock);
  }

  public int port() {
    return http.getAddress().getPort();
  }

  public void stop() {
    http.stop(0);
    pool.shutdownNow();
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
    CampusServer server = start(port);
    System.out.println(server.port());
  }

  /** The time the server works with: system property campus.now (e.g. 2026-12-12T10:00) or now. */
  static LocalDateTime now() {
    String fixed = System.getProperty("campus.now", "");
    return fixed.isEmpty() ? LocalDateTime.now() : LocalDateTime.parse(fixed);
  }

  /** System property campus.data, env CAMPUS_DATA, else stubs/campus-data.json here or above. */
  static Path dataFile() {
    String given = System.getProperty("campus.data", System.getenv().getOrDefault("CAMPUS_DATA", ""));
    if (!given.isEmpty()) {
      return Paths.get(given);
    }
    for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
      for (Path p : new Path[] {dir.resolve("stubs/campus-data.json"), dir.resolve("campus-data.json")}) {
        if (Files.isRegularFile(p)) {
          return p;
        }
      }
    }
    throw new IllegalStateException("campus-data.json not found; set -Dcampus.data=PATH");
  }

  // ---------------------------------------------------------------- HTTP

  private void exchange(HttpExchange ex) throws IOException {
    try {
      URI uri = ex.getRequestURI();
      String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
      String host = uri.getHost() != null ? uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "")
          : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
      String[] parts = path.split("/");
      String last = parts.length == 0 ? "" : parts[parts.length - 1];
      String base = "http://" + host + (parts.length > 2 ? "/" + parts[1] : "");
      boolean action = last.endsWith(".t") || last.endsWith(".do") || last.endsWith(".action")
          || ("POST".equals(ex.getRequestMethod()) && !last.contains("."));
      if (action) {
        answerCall(ex, last.contains(".") ? last.substring(0, last.lastIndexOf('.')) : last, base);
      } else {
        answerFile(ex, path, last);
      }
    } catch (Exception e) {
      e.printStackTrace();
      send(ex, 500, "text/plain;charset=UTF-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8), List.of());
    } finally {
      ex.close();
    }
  }

  private void answerCall(HttpExchange ex, String action, String base) throws IOException {
    Req r = new Req();
    r.action = action;
    r.base = base;
    String code = "10010";
    String message = "操作成功";
    JsonObject data = new JsonObject();
    try {
      Map<String, String> form = form(ex);
      String raw = form.get("requestData");
      if (raw != null && !raw.trim().isEmpty()) {
        JsonElement root = JsonParser.parseString(raw);
        if (!root.isJsonObject()) {
          throw bad("requestData 必须是 JSON 对象");
        }
        r.head = root.getAsJsonObject().has("head") && root.getAsJsonObject().get("head").isJsonObject()
            ? root.getAsJsonObject().getAsJsonObject("head") : new JsonObject();
        r.data = root.getAsJsonObject().has("data") && root.getAsJsonObject().get("data").isJsonObject()
            ? root.getAsJsonObject().getAsJsonObject("data") : new JsonObject();
      } else {
        // A plain form (e.g. a login page) without requestData: its fields become the data.
        form.forEach((k, v) -> r.data.addProperty(k, v));
      }
      r.packNo = Actions.s(r.head, "pack_no");
      r.session = findSession(ex, r.head);
      Route route = byAction.getOrDefault(action, byPack.get(r.packNo));
      if (route == null) {
        throw new Fail("10040", "未知的请求：" + action + (r.packNo.isEmpty() ? "" : " / " + r.packNo));
      }
      if (route.access() != Access.PUBLIC) {
        if (r.user() == null) {
          throw new Fail("10050", "登录已失效，请重新登录");
        }
        String need = route.access() == Access.STUDENT ? "student" : "teacher";
        if (!need.equals(r.session.role)) {
          throw new Fail("10051", "student".equals(need) ? "该功能仅限学生使用，请使用学生账号登录" : "该功能仅限教师使用，请使用教师账号登录");
        }
      }
      synchronized (actions) {
        data = route.handler().handle(r);
      }
    } catch (Fail f) {
      code = f.code;
      message = f.getMessage();
    } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
      code = "10020";
      message = "请求报文格式错误：" + String.valueOf(e.getMessage()).split("\n")[0];
    } catch (Exception e) {
      e.printStackTrace();
      code = "10090";
      message = "服务器内部错误：" + e;
    }
    JsonObject head = r.head.deepCopy();
    head.remove("cookie");
    head.addProperty("pack_no", r.packNo);
    head.addProperty("res_time", now().format(Actions.SECONDS));
    List<String> setCookies = new ArrayList<>();
    if (r.issued != null) {
      JsonArray cookies = new JsonArray();
      JsonObject c = new JsonObject();
      c.addProperty("name", SESSION_COOKIE);
      c.addProperty("value", r.issued.id);
      c.addProperty("path", "/");
      cookies.add(c);
      head.add("cookie", cookies);
      setCookies.add(SESSION_COOKIE + "=" + r.issued.id + "; Path=/; HttpOnly");
    }
    JsonObject out = new JsonObject();
    out.add("head", head);
    JsonObject status = new JsonObject();
    status.addProperty("code", code);
    status.addProperty("message", message);
    out.add("status", status);
    out.add("data", data == null ? new JsonObject() : data);
    send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8), setCookies);
  }

  private void answerFile(HttpExchange ex, String path, String last) throws IOException {
    String lower = last.toLowerCase();
    List<String> setCookies = new ArrayList<>();
    byte[] body;
    String type;
    if (lower.contains("captcha")) {
      Session s = findSession(ex, null);
      if (s == null) {
        s = newSession();
        setCookies.add(SESSION_COOKIE + "=" + s.id + "; Path=/; HttpOnly");
      }
      newCaptcha(s);
      String format = lower.endsWith(".png") ? "png" : "jpg";
      body = Media.captcha(s.captcha, format);
      type = Media.mimeOf(format);
    } else if (lower.endsWith(".apk") || path.contains("/download/")) {
      JsonObject v = actions.db.getAsJsonObject("version");
      body = Media.appPackage(last, Actions.s(v, "latest"), Actions.n(v, "size"));
      type = "application/vnd.android.package-archive";
    } else if (lower.matches(".*\\.(png|jpe?g|gif)$")) {
      String format = Media.formatOf(lower);
      body = Media.picture(path, format);
      type = Media.mimeOf(format);
    } else {
      send(ex, 404, "text/plain;charset=UTF-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8), setCookies);
      return;
    }
    ex.getResponseHeaders().set("Cache-Control", lower.contains("captcha") ? "no-store" : "max-age=3600");
    if (!lower.contains("captcha")) {
      // The file's own name; the app reads the header's bytes as GBK.
      ex.getResponseHeaders().set("Content-Disposition",
          "attachment; filename=" + new String(last.getBytes("GBK"), StandardCharsets.ISO_8859_1));
    }
    send(ex, 200, type, body, setCookies);
  }

  private static void send(HttpExchange ex, int status, String type, byte[] body, List<String> setCookies)
      throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    for (String c : setCookies) {
      ex.getResponseHeaders().add("Set-Cookie", c);
    }
    boolean head = "HEAD".equals(ex.getRequestMethod());
    ex.sendResponseHeaders(status, head ? -1 : body.length);
    if (!head) {
      try (OutputStream out = ex.getResponseBody()) {
        out.write(body);
      }
    }
  }

  /** Query and url-encoded body fields; a body that is bare JSON is taken as requestData. */
  private static Map<String, String> form(HttpExchange ex) throws IOException {
    Map<String, String> fields = new LinkedHashMap<>();
    parseInto(ex.getRequestURI().getRawQuery(), fields);
    byte[] bytes;
    try (InputStream in = ex.getRequestBody()) {
      bytes = in.readAllBytes();
    }
    String body = new String(bytes, StandardCharsets.UTF_8).trim();
    if (body.startsWith("{")) {
      fields.put("requestData", body);
    } else {
      parseInto(body, fields);
    }
    return fields;
  }

  private static void parseInto(String encoded, Map<String, String> fields) {
    if (encoded == null || encoded.isEmpty()) {
      return;
    }
    for (String pair : encoded.split("&")) {
      int eq = pair.indexOf('=');
      String k = eq < 0 ? pair : pair.substring(0, eq);
      String v = eq < 0 ? "" : pair.substring(eq + 1);
      fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
    }
  }

  // ---------------------------------------------------------------- sessions

  /**
   * The session named by a JSESSIONID cookie, from the Cookie header or from head.cookie (the app
   * sends its stored cookies there as a JSON list, often as a string, of objects with name/value).
   */
  Session findSession(HttpExchange ex, JsonObject head) {
    List<String> ids = new ArrayList<>();
    for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
      for (String part : header.split(";")) {
        String[] kv = part.trim().split("=", 2);
        if (kv.length == 2 && SESSION_COOKIE.equals(kv[0])) {
          ids.add(kv[1]);
        }
      }
    }
    JsonElement listed = head == null ? null : head.get("cookie");
    try {
      if (listed != null && listed.isJsonPrimitive()) {
        listed = JsonParser.parseString(listed.getAsString());
      }
    } catch (JsonParseException e) {
      listed = null;
    }
    if (listed != null && listed.isJsonArray()) {
      for (JsonElement c : listed.getAsJsonArray()) {
        if (c.isJsonObject() && SESSION_COOKIE.equals(Actions.s(c.getAsJsonObject(), "name"))) {
          ids.add(Actions.s(c.getAsJsonObject(), "value"));
        }
      }
    }
    long nowMillis = System.currentTimeMillis();
    for (String id : ids) {
      Session s = sessions.get(id);
      if (s != null && nowMillis - s.seen > SESSION_IDLE_MILLIS) {
        sessions.remove(id);
      } else if (s != null) {
        s.seen = nowMillis;
        return s;
      }
    }
    return null;
  }

  Session newSession() {
    byte[] b = new byte[16];
    random.nextBytes(b);
    StringBuilder id = new StringBuilder();
    for (byte x : b) {
      id.append(String.format("%02X", x));
    }
    Session s = new Session(id.toString());
    sessions.put(s.id, s);
    return s;
  }

  void dropSession(Session s) {
    if (s != null) {
      sessions.remove(s.id);
    }
  }

  /** Issues the session's captcha; system property campus.captcha fixes the code (for tests). */
  String newCaptcha(Session s) {
    String fixed = System.getProperty("campus.captcha", "");
    s.captcha = fixed.isEmpty() ? Media.newCaptchaCode(random) : fixed;
    return s.captcha;
  }
}
