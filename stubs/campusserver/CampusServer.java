// Stand-in for the campus server the app posts to: a small working replacement, not the real server.
package campusserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;
import java.util.function.Supplier;

/**
 * The campus server the app talks to, answering as an HTTP proxy: the app's client is pointed at
 * this server (http.proxyHost/http.proxyPort), so request lines carry absolute URLs such as
 * {@code POST http://203.0.113.10:8080/TrigSAMS-update/article_findArticle.t}. Nothing is
 * forwarded: every call is answered here from the data file, dispatched on the action name (the
 * last path segment without ".t").
 *
 * <p>JSON calls answer {head, status:{code,message}, data}; code 10010 is success, 10050 means no
 * valid session, 10051 a session of the wrong role, 10020 a bad request, 10030 a refused
 * operation. GET serves generated pictures and the update package.
 */
public final class CampusServer {
  static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
  static final String SESSION_COOKIE = "JSESSIONID";

  enum Access { PUBLIC, STUDENT, TEACHER }

  interface Handler {
    JsonObject handle(Req r) throws IOException;
  }

  record Route(Access access, Handler handler) {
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

    Session(String id) {
      this.id = id;
    }
  }

  /** One JSON call: the parsed envelope plus what the handler may need around it. */
  static final class Req {
    /** Scheme, host and first path segment of the URL, e.g. http://203.0.113.10:8080/TrigSAMS-update. */
    String base;
    JsonObject head;
    JsonObject data;
    Session session;
    /** Set when the handler started or logged in the session, so the answer carries the cookie. */
    Session issued;

    /** The value of the first of the given data keys that the request has, else "". */
    String str(String... keys) {
      for (String k : keys) {
        if (data.has(k)) {
          return data.get(k).getAsString().trim();
        }
      }
      return "";
    }

    int num(String... keys) {
      return Integer.parseInt(str(keys));
    }

    JsonObject user() {
      return session == null ? null : session.user;
    }
  }

  private final HttpServer http;
  private final Map<String, Route> routes = new HashMap<>();
  private final Map<String, Session> sessions = new ConcurrentHashMap<>();
  private final SecureRandom random = new SecureRandom();
  final Actions actions;

  private CampusServer(int port, Path dataFile, Supplier<LocalDateTime> clock) throws IOException {
    JsonObject db;
    try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
      db = JsonParser.parseReader(in).getAsJsonObject();
    }
    Actions a = actions = new Actions(db, clock, this);
    // The dispatch table: action name (last URL segment without .t), who may call it.
    route("article_findArticle", Access.PUBLIC, a::findArticle);
    route("appLife_initCourseArrange", Access.PUBLIC, a::initCourseArrange);
    route("appLife_findTimetableByCourseArrange", Access.PUBLIC, a::findTimetableByCourseArrange);
    route("appLife_seachRoom", Access.PUBLIC, a::seachRoom);
    route("appLife_seachExamplan", Access.PUBLIC, a::seachExamplan);
    route("appLife_seachCalendar", Access.PUBLIC, a::seachCalendar);
    route("appLife_seachCalendarBz", Access.PUBLIC, a::seachCalendarBz);
    route("appLife_simpleSeacherTimetable", Access.PUBLIC, a::simpleSeacherTimetable);
    route("appVersion_check", Access.PUBLIC, a::versionCheck);
    route("appVersion_addFeedbackInfo", Access.PUBLIC, a::addFeedbackInfo);
    route("appUser_getCaptcha", Access.PUBLIC, a::getCaptcha);
    route("appUser_login", Access.PUBLIC, a::login);
    route("appUser_logout", Access.PUBLIC, a::logout);
    route("appStudent_getStudentInfo", Access.STUDENT, a::getStudentInfo);
    route("appStudent_findCurriculumOne", Access.STUDENT, a::findCurriculumOne);
    route("appStudent_overallPlan", Access.STUDENT, a::overallPlan);
    route("appStudent_findGroupCourseByTerm", Access.STUDENT, a::findGroupCourseByTerm);
    route("appStudent_courseExamPlan", Access.STUDENT, a::courseExamPlan);
    route("appStudent_findAllExam", Access.STUDENT, a::findAllExam);
    route("appStudent_findPersonalScore", Access.STUDENT, a::findPersonalScore);
    route("appStudent_findEduScore", Access.STUDENT, a::findEduScore);
    route("appStudent_findAllComment", Access.STUDENT, a::findAllComment);
    route("appStudent_findCommentPaper", Access.STUDENT, a::findCommentPaper);
    route("appStudent_submitComment", Access.STUDENT, a::submitComment);
    route("appStudent_findCommentResult", Access.STUDENT, a::findCommentResult);
    route("appStudent_findCreditScore", Access.STUDENT, a::findCreditScore);
    route("appStudent_findGradeStatus", Access.STUDENT, a::findGradeStatus);
    route("appStudent_findAvgCreditScore", Access.STUDENT, a::findAvgCreditScore);
    route("appStudent_findExamSkilltest", Access.STUDENT, a::findExamSkilltest);
    route("appStudent_signupExamSkilltest", Access.STUDENT, a::signupExamSkilltest);
    route("appStudent_cancelExamSkilltest", Access.STUDENT, a::cancelExamSkilltest);
    route("appStudent_findExamSkilltestDetail", Access.STUDENT, a::findExamSkilltestDetail);
    route("appStudent_initCourseArrangement", Access.STUDENT, a::initCourseArrangement);
    route("appTeacher_findTeacherInfo", Access.TEACHER, a::findTeacherInfo);
    route("appTeacher_findTeachingTask", Access.TEACHER, a::findTeachingTask);
    route("appTeacher_findExamArrange", Access.TEACHER, a::findExamArrange);

    // Binds to the loopback address only, so only clients on this machine can reach it. The real
    // campus server is reached by the app over the network.
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.createContext("/", this::exchange);
    http.setExecutor(Executors.newFixedThreadPool(8));
    http.start();
  }

  private void route(String action, Access access, Handler handler) {
    routes.put(action, new Route(access, handler));
  }

  /** Starts on the given port (0 picks a free one) with the data file found by {@link #dataFile()}. */
  public static CampusServer start(int port) throws IOException {
    return new CampusServer(port, dataFile(), CampusServer::now);
  }

  public int port() {
    return http.getAddress().getPort();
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

  /** System property campus.data, else stubs/campus-data.json here or above. */
  static Path dataFile() {
    String given = System.getProperty("campus.data", "");
    if (!given.isEmpty()) {
      return Paths.get(given);
    }
    for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
      if (Files.isRegularFile(dir.resolve("stubs/campus-data.json"))) {
        return dir.resolve("stubs/campus-data.json");
      }
    }
    throw new IllegalStateException("campus-data.json not found; set -Dcampus.data=PATH");
  }

  // ---------------------------------------------------------------- HTTP

  private void exchange(HttpExchange ex) throws IOException {
    try {
      URI uri = ex.getRequestURI();
      String path = uri.getPath();
      String last = path.substring(path.lastIndexOf('/') + 1);
      if (last.endsWith(".t")) {
        answerCall(ex, last.substring(0, last.length() - 2), "http://" + uri.getAuthority() + "/" + path.split("/")[1]);
      } else {
        answerFile(ex, path, last);
      }
    } catch (Exception e) {
      e.printStackTrace();
      send(ex, 500, "text/plain;charset=UTF-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
    } finally {
      ex.close();
    }
  }

  private void answerCall(HttpExchange ex, String action, String base) throws IOException {
    Req r = new Req();
    r.base = base;
    String code = "10010";
    String message = "操作成功";
    JsonObject data = new JsonObject();
    try {
      // The body is the one form field requestData.
      String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      JsonObject root = JsonParser.parseString(URLDecoder.decode(body.substring(body.indexOf('=') + 1),
          StandardCharsets.UTF_8)).getAsJsonObject();
      r.head = root.getAsJsonObject("head");
      r.data = root.getAsJsonObject("data");
      r.session = findSession(ex, r.head);
      Route route = routes.get(action);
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
    }
    JsonObject head = new JsonObject();
    if (r.issued != null) {
      JsonArray cookies = new JsonArray();
      JsonObject c = new JsonObject();
      c.addProperty("name", SESSION_COOKIE);
      c.addProperty("value", r.issued.id);
      cookies.add(c);
      head.add("cookie", cookies);
      ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + r.issued.id + "; Path=/; HttpOnly");
    }
    JsonObject out = new JsonObject();
    out.add("head", head);
    JsonObject status = new JsonObject();
    status.addProperty("code", code);
    status.addProperty("message", message);
    out.add("status", status);
    out.add("data", data);
    send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
  }

  /** The update package for .apk paths, else a generated PNG picture. */
  private void answerFile(HttpExchange ex, String path, String last) throws IOException {
    byte[] body;
    String type;
    if (last.endsWith(".apk")) {
      JsonObject v = actions.db.getAsJsonObject("version");
      body = Media.appPackage(last, Actions.s(v, "latest"), Actions.n(v, "size"));
      type = "application/vnd.android.package-archive";
    } else {
      body = Media.picture(path);
      type = "image/png";
    }
    // A file the data file lists as cut off breaks off midway: half of its body, gzipped.
    if (actions.db.getAsJsonArray("cutFiles").contains(new JsonPrimitive(path))) {
      ByteArrayOutputStream zipped = new ByteArrayOutputStream();
      try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
        gzip.write(body);
      }
      body = Arrays.copyOf(zipped.toByteArray(), zipped.size() / 2);
      ex.getResponseHeaders().set("Content-Encoding", "gzip");
    }
    // The file's own name; the app reads the header's bytes as GBK.
    ex.getResponseHeaders().set("Content-Disposition",
        "attachment; filename=" + new String(last.getBytes("GBK"), StandardCharsets.ISO_8859_1));
    send(ex, 200, type, body);
  }

  private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(body);
    }
  }

  // ---------------------------------------------------------------- sessions

  /**
   * The session named by a JSESSIONID cookie, from the Cookie header or from head.cookie (the app
   * sends its stored cookies there as a string holding a JSON list of objects with name/value).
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
    if (head.has("cookie")) {
      for (JsonElement c : JsonParser.parseString(head.get("cookie").getAsString()).getAsJsonArray()) {
        if (SESSION_COOKIE.equals(Actions.s(c.getAsJsonObject(), "name"))) {
          ids.add(Actions.s(c.getAsJsonObject(), "value"));
        }
      }
    }
    for (String id : ids) {
      Session s = sessions.get(id);
      if (s != null) {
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
    sessions.remove(s.id);
  }

  /** Issues the session's captcha; system property campus.captcha fixes the code (for tests). */
  String newCaptcha(Session s) {
    String fixed = System.getProperty("campus.captcha", "");
    s.captcha = fixed.isEmpty() ? Media.newCaptchaCode(random) : fixed;
    return s.captcha;
  }
}
