// Stand-in for the campus server the app posts to: a small working replacement, not the real server.
package campusserver;

import static campusserver.CampusServer.bad;
import static campusserver.CampusServer.refused;

import campusserver.CampusServer.Req;
import campusserver.CampusServer.Session;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * The handlers behind the dispatch table of {@link CampusServer}. Each reads the request's data
 * keys the app sends and answers with the keys the app's parsers read, computed from the data
 * file's records and from what earlier calls changed (sign-ups, evaluations, feedback).
 */
final class Actions {
  static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
  static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
  static final DateTimeFormatter DAY8 = DateTimeFormatter.ofPattern("yyyyMMdd");
  static final String[] DAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
  static final String[] LEVELS = {"优秀", "良好", "中等", "及格", "合格", "不及格", "差"};
  static final double[] LEVEL_POINTS = {95, 85, 75, 65, 65, 40, 40};

  final JsonObject db;
  private final Supplier<LocalDateTime> clock;
  private final CampusServer server;
  /** Changed by calls: skill-test sign-ups, evaluation records, feedback. */
  private final List<JsonObject> signups;
  private final List<JsonObject> evaluations;
  private final List<JsonObject> feedback = new ArrayList<>();
  private int sequence = 1000;

  Actions(JsonObject db, Supplier<LocalDateTime> clock, CampusServer server) {
    this.db = db;
    this.clock = clock;
    this.server = server;
    this.signups = all("skillSignups");
    this.evaluations = all("evaluationRecords");
  }

  // ================================================================ news and campus life

  /** 900101: columnId, sortColumn, sortDirection (0 ascending; 1, or none given, descending), paging. */
  JsonObject findArticle(Req r) {
    String column = r.str("columnId");
    if (column.isEmpty()) {
      throw bad("缺少栏目编号 columnId");
    }
    if (find("columns", "id", column) == null) {
      throw bad("栏目不存在：" + column);
    }
    List<JsonObject> items = filter(all("news"), n -> column.equals(s(n, "column")));
    String newest = items.stream().map(n -> s(n, "date")).max(String::compareTo).orElse("");
    // last_update_time is the boundary of the first page: later pages leave out newer articles.
    String token = r.str("last_update_time");
    int page = pageNo(r);
    if (page > 1 && !token.isEmpty()) {
      items = filter(items, n -> s(n, "date").compareTo(token) <= 0);
    }
    Comparator<JsonObject> order = "hitCount".equals(r.str("sortColumn"))
        ? Comparator.comparingInt(x -> n(x, "hits")) : Comparator.comparing(x -> s(x, "date"));
    if (!"0".equals(r.str("sortDirection"))) {
      order = order.reversed();
    }
    items.sort(Comparator.<JsonObject, Boolean>comparing(n -> !"1".equals(s(n, "top"))).thenComparing(order));
    JsonObject d = page(r, items, n -> row(
        "cmsContent_id", s(n, "id"), "cmsContent_columnId", column,
        "cmsContent_conTitle", s(n, "title"), "cmsContent_conPic", pictures(r, s(n, "pic")),
        "cmsContent_conDesc", s(n, "desc"), "cmsContent_conContent", s(n, "content"),
        "cmsContent_conOriurl", s(n, "oriurl"), "cmsContent_conPubDate", s(n, "date"),
        "cmsContent_conIstop", s(n, "top"), "cmsContent_isHot", s(n, "hot"),
        "cmsContent_hitCount", n(n, "hits"), "cmsContent_conAuthor", s(n, "author")));
    d.addProperty("last_update_time", page > 1 && !token.isEmpty() ? token : newest);
    return d;
  }

  /** 900301: no keys; the current teaching week, weekday and section, or no rows outside term. */
  JsonObject initCourseArrange(Req r) {
    LocalDateTime now = clock.get();
    JsonObject term = termAt(now.toLocalDate());
    JsonArray rows = new JsonArray();
    if (term != null) {
      int section = sectionAt(now.toLocalTime());
      rows.add(row("Course_datetime", now.format(STAMP), "Course_week", "第" + weekOf(term, now.toLocalDate()) + "周",
          "Course_day", DAYS[now.getDayOfWeek().getValue() - 1], "Course_section", "第" + section + "大节",
          "Course_term", termName(term)));
    }
    return rows("rows", rows);
  }

  /** 900303: week (weekday 1-7), whichweek, section, keyWord, keyText, showType, sortColumn, paging. */
  JsonObject findTimetableByCourseArrange(Req r) {
    JsonObject term = teachingTerm();
    int[] when = when(r, term);
    String text = r.str("keyText");
    String field = fieldOf(r.str("keyWord"), r.str("showType"));
    List<JsonObject[]> slots = new ArrayList<>();
    for (JsonObject a : arrangementsIn(term)) {
      for (JsonArray slot : slots(a)) {
        if (slot.get(0).getAsInt() == when[1] && slot.get(1).getAsInt() == when[2] && inWeeks(s(a, "weeks"), when[0])
            && (text.isEmpty() || matches(a, slot, field, text))) {
          slots.add(new JsonObject[] {a, slotObject(slot)});
        }
      }
    }
    sortSlots(slots, r.str("sortColumn"), r.str("sortDirection"));
    return page(r, slots, x -> slotRow(x[0], x[1]));
  }

  /** 900323: Course_name, Class_name, Teacher_name, Classroom_name, showType, sortColumn, paging. */
  JsonObject simpleSeacherTimetable(Req r) {
    JsonObject term = r.str("year").isEmpty() ? currentTerm() : first(termsFrom(r.str("year"), r.str("term")), currentTerm());
    String course = r.str("Course_name");
    String cls = r.str("Class_name");
    String teacher = r.str("Teacher_name");
    String room = r.str("Classroom_name");
    List<JsonObject[]> slots = new ArrayList<>();
    for (JsonObject a : arrangementsIn(term)) {
      JsonObject c = course(s(a, "course"));
      JsonObject t = teacherById(s(a, "teacher"));
      for (JsonArray slot : slots(a)) {
        if (contains(s(c, "name") + s(c, "no"), course) && contains(classNames(a), cls)
            && contains(s(t, "name") + s(t, "user"), teacher) && contains(slot.get(2).getAsString(), room)) {
          slots.add(new JsonObject[] {a, slotObject(slot)});
        }
      }
    }
    sortSlots(slots, r.str("sortColumn"), r.str("sortDirection"));
    return page(r, slots, x -> slotRow(x[0], x[1]));
  }

  /**
   * 900309: week (weekday), whichweek, section, aid (campus), bid (building), floor, roomSortId
   * (room type), roomName, type (0 free rooms, 1 rooms in use, else all), sortColumn, paging.
   */
  JsonObject seachRoom(Req r) {
    JsonObject term = teachingTerm();
    int[] when = when(r, term);
    String campus = r.str("aid", "campus");
    String building = r.str("bid", "building");
    String floor = r.str("floor");
    String kind = r.str("roomSortId", "classroomType");
    String name = r.str("roomName", "classroomName");
    String show = r.str("type");
    List<JsonObject[]> found = new ArrayList<>();
    for (JsonObject room : all("rooms")) {
      JsonObject b = find("buildings", "id", s(room, "building"));
      JsonObject c = find("campuses", "id", s(b, "campus"));
      JsonObject t = find("roomTypes", "id", s(room, "type"));
      if (!oneOf(campus, s(c, "id"), s(c, "name")) || !oneOf(building, s(b, "id"), s(b, "name"))
          || !oneOf(floor, s(room, "floor"), s(room, "floor") + "层") || !oneOf(kind, s(t, "id"), s(t, "name"))
          || !contains(s(room, "name"), name)) {
        continue;
      }
      JsonObject user = null;
      for (JsonObject a : arrangementsIn(term)) {
        for (JsonArray slot : slots(a)) {
          if (slot.get(0).getAsInt() == when[1] && slot.get(1).getAsInt() == when[2]
              && slot.get(2).getAsString().equals(s(room, "name")) && inWeeks(s(a, "weeks"), when[0])) {
            user = a;
          }
        }
      }
      if (("0".equals(show) && user != null) || ("1".equals(show) && user == null)) {
        continue;
      }
      String status = user == null ? "空闲"
          : "占用：" + s(course(s(user, "course")), "name") + "（" + s(teacherById(s(user, "teacher")), "name") + "）";
      found.add(new JsonObject[] {room, row("Room_schoolZone", s(c, "name"), "Room_buldding", s(b, "name"),
          "Room_name", s(room, "name"), "Room_floor", s(room, "floor"), "Room_type", s(t, "name"),
          "Room_desk", s(room, "desks"), "Room_capcity", s(room, "capacity"), "Room_status", status,
          "Room_week", "第" + when[0] + "周", "Room_day", DAYS[when[1] - 1], "Room_section", "第" + when[2] + "大节")});
    }
    Comparator<JsonObject[]> order = "capacity".equals(r.str("sortColumn"))
        ? Comparator.comparingInt(x -> n(x[0], "capacity")) : Comparator.comparing(x -> s(x[0], "name"));
    found.sort("1".equals(r.str("sortDirection")) ? order.reversed() : order);
    return page(r, found, x -> x[1]);
  }

  /** 900311: className, dept, year, term, examType, paging; the school's exam plan. */
  JsonObject seachExamplan(Req r) {
    String cls = r.str("className", "classroomName");
    String dept = r.str("dept");
    String type = r.str("examType");
    // A term without a year means that term of every year.
    List<JsonObject> terms = r.str("year").isEmpty()
        ? filter(all("terms"), t -> r.str("term").isEmpty() || termsFrom(s(t, "year"), r.str("term")).contains(t))
        : termsFrom(r.str("year"), r.str("term"));
    List<JsonObject> exams = filter(all("exams"), e -> {
      JsonObject a = arrangement(s(e, "arr"));
      JsonObject c = course(s(a, "course"));
      return terms.contains(termOf(a)) && contains(classNames(a), cls) && contains(s(e, "type"), type)
          && (contains(s(c, "dept"), dept) || contains(classDepts(a), dept));
    });
    exams.sort(Comparator.comparing(e -> s(e, "date") + s(e, "time")));
    return page(r, exams, e -> {
      JsonObject a = arrangement(s(e, "arr"));
      JsonObject c = course(s(a, "course"));
      LocalDate date = LocalDate.parse(s(e, "date"));
      // The week of the last term begun by the exam day (a retake may be a term after the course).
      JsonObject term = all("terms").stream().filter(t -> !start(t).isAfter(date))
          .max(Comparator.comparing(Actions::start)).orElse(null);
      int week = term == null ? 0 : weekOf(term, date);
      return row("Exam_dept", s(c, "dept"), "Exam_courseNo", s(c, "no"), "Exam_courseSerial", s(a, "serial"),
          "Exam_classes", classNames(a), "Exam_courseName", s(c, "name"),
          "Exam_teacher", s(teacherById(s(a, "teacher")), "name"),
          "Exam_week", week > 0 ? "第" + week + "周" : "", "Exam_day", DAYS[date.getDayOfWeek().getValue() - 1],
          "Exam_bigSerial", s(section(sectionAt(LocalTime.parse(s(e, "time").substring(0, 5)))), "name"),
          "Exam_examTime", s(e, "time"), "Exam_examCount", String.valueOf(studentCount(a)),
          "Exam_mainDept", s(c, "dept"), "Exam_secondDept", classDepts(a), "Exam_examDate", date.format(DAY8),
          "Exam_address", roomLabel(s(e, "room")), "Exam_note", s(e, "note"), "Exam_type", s(e, "type"));
    });
  }

  /**
   * 900313: year, month. rows1 = label of each grid row (Monday first): teaching week or break,
   * rows2 = holiday days shown red, rows3 = day number and name of days with a calendar entry.
   */
  JsonObject seachCalendar(Req r) {
    YearMonth ym = yearMonth(r);
    LocalDate first = ym.atDay(1);
    LocalDate gridStart = first.minusDays(first.getDayOfWeek().getValue() - 1);
    int rowsNeeded = (int) Math.ceil((first.getDayOfWeek().getValue() - 1 + ym.lengthOfMonth()) / 7.0);
    JsonArray labels = new JsonArray();
    for (int i = 0; i < rowsNeeded; i++) {
      LocalDate monday = gridStart.plusWeeks(i);
      String label = "";
      for (int d = 0; d < 7 && label.isEmpty(); d++) {
        JsonObject term = termAt(monday.plusDays(d));
        label = term == null ? "" : "第" + weekOf(term, monday.plusDays(d)) + "周";
      }
      if (label.isEmpty()) {
        JsonObject vacation = filter(entriesOn(monday), e -> e.has("vacation")).stream().findFirst().orElse(null);
        label = vacation != null ? s(vacation, "name") : "假期";
      }
      labels.add(row("week_name", label, "week_monday", monday.toString()));
    }
    JsonArray red = new JsonArray();
    JsonArray named = new JsonArray();
    for (int day = 1; day <= ym.lengthOfMonth(); day++) {
      LocalDate date = ym.atDay(day);
      List<JsonObject> entries = entriesOn(date);
      if (entries.stream().anyMatch(e -> bool(e, "holiday"))) {
        red.add(row("date_name", day));
      }
      // Holidays name every one of their days; other entries only their first day in this month.
      String name = entries.stream()
          .filter(e -> bool(e, "holiday") || LocalDate.parse(s(e, "from")).equals(date) || date.getDayOfMonth() == 1)
          .sorted(Comparator.comparing(e -> !bool(e, "holiday")))
          .map(e -> s(e, "name")).findFirst().orElse("");
      if (!name.isEmpty()) {
        named.add(row("day_id", String.valueOf(day), "day_name", name));
      }
    }
    JsonObject d = new JsonObject();
    d.add("rows1", labels);
    d.add("rows2", red);
    d.add("rows3", named);
    d.addProperty("year", ym.getYear());
    d.addProperty("month", ym.getMonthValue());
    return d;
  }

  /** 900315: year, month; one row whose description sums up the month. */
  JsonObject seachCalendarBz(Req r) {
    YearMonth ym = yearMonth(r);
    StringBuilder text = new StringBuilder(ym.getYear() + "年" + ym.getMonthValue() + "月校历说明：\n");
    List<String> teaching = new ArrayList<>();
    for (JsonObject term : all("terms")) {
      int from = Integer.MAX_VALUE;
      int to = 0;
      for (int day = 1; day <= ym.lengthOfMonth(); day++) {
        if (term.equals(termAt(ym.atDay(day)))) {
          int w = weekOf(term, ym.atDay(day));
          from = Math.min(from, w);
          to = Math.max(to, w);
        }
      }
      if (to > 0) {
        teaching.add(termName(term) + "第" + from + (from == to ? "" : "-" + to) + "周");
      }
    }
    text.append(teaching.isEmpty() ? "本月无教学安排。" : "本月为" + String.join("、", teaching) + "。").append('\n');
    List<JsonObject> entries = filter(all("calendar"), e -> !LocalDate.parse(s(e, "to")).isBefore(ym.atDay(1))
        && !LocalDate.parse(s(e, "from")).isAfter(ym.atEndOfMonth()));
    entries.sort(Comparator.comparing(e -> s(e, "from")));
    for (JsonObject e : entries) {
      LocalDate from = LocalDate.parse(s(e, "from"));
      LocalDate to = LocalDate.parse(s(e, "to"));
      text.append(from.getMonthValue()).append("月").append(from.getDayOfMonth()).append("日");
      if (!to.equals(from)) {
        text.append("至").append(to.getMonthValue()).append("月").append(to.getDayOfMonth()).append("日");
      }
      text.append("：").append(s(e, "name")).append(bool(e, "holiday") ? "（放假，共" + (ChronoUnit.DAYS.between(from, to) + 1) + "天）" : "")
          .append('\n');
    }
    if (entries.isEmpty()) {
      text.append("本月无节假日及重要活动。\n");
    }
    JsonArray rows = new JsonArray();
    rows.add(row("description", text.toString().trim(), "year", ym.getYear(), "month", ym.getMonthValue()));
    return rows("rows", rows);
  }

  // ================================================================ version and feedback

  /** 900401: head.app_ver compared with the data file's latest version. */
  JsonObject versionCheck(Req r) {
    String current = Actions.s(r.head, "app_ver").isEmpty() ? r.str("app_ver", "version") : s(r.head, "app_ver");
    if (current.isEmpty()) {
      throw bad("缺少客户端版本号 app_ver");
    }
    JsonObject v = db.getAsJsonObject("version");
    boolean older = compareVersions(current, s(v, "latest")) < 0;
    JsonObject d = row("update_status", older ? 1 : 0, "current_version", current, "latest_version", s(v, "latest"),
        "update_desc", older ? s(v, "notes") : "当前已是最新版本");
    if (older) {
      d.addProperty("update_url", s(v, "url"));
      d.addProperty("package_size", n(v, "size"));
    }
    return d;
  }

  /** 900403: feedBack_content; stored, and the count of stored feedback comes back. */
  JsonObject addFeedbackInfo(Req r) {
    String content = r.str("feedBack_content", "content");
    if (content.isEmpty()) {
      throw bad("反馈内容不能为空");
    }
    if (content.length() > 500) {
      throw bad("反馈内容不能超过500字");
    }
    JsonObject user = r.user();
    String who = user == null ? "" : s(user, user.has("no") ? "no" : "user");
    JsonObject f = row("feedback_id", "FB" + (++sequence), "feedback_content", content, "feedback_user", who,
        "feedback_time", clock.get().format(SECONDS), "app_ver", s(r.head, "app_ver"));
    feedback.add(f);
    JsonObject d = f.deepCopy();
    d.addProperty("feedback_count", feedback.size());
    d.addProperty("user_feedback_count", who.isEmpty() ? 0 : filter(feedback, x -> who.equals(s(x, "feedback_user"))).size());
    return d;
  }

  // ================================================================ login

  /** 900001: starts a session if needed and issues a captcha, as base64 in rows[].Captcha_img. */
  JsonObject getCaptcha(Req r) throws IOException {
    Session s = r.session;
    if (s == null) {
      s = r.issued = server.newSession();
    }
    String code = server.newCaptcha(s);
    JsonArray rows = new JsonArray();
    rows.add(row("Captcha_img", Base64.getEncoder().encodeToString(Media.captcha(code, "png")),
        "Captcha_url", r.base + "/captcha.jpg"));
    return rows("rows", rows);
  }

  /**
   * 900003: username (student number or teacher user name), password, captcha, optional role.
   * Answers 10010 with rows[0].Security_html: a page naming listLeft.do on success, or a page with
   * an element id="error" holding the reason; rows[0].role is student or teacher.
   */
  JsonObject login(Req r) {
    String name = r.str("username", "userName", "user", "j_username");
    String password = r.str("password", "pwd", "j_password");
    String captcha = r.str("captcha", "code", "validateCode");
    String role = r.str("role");
    Session s = r.session;
    String expected = s == null ? null : s.captcha;
    if (s != null) {
      s.captcha = null; // one try per captcha
    }
    String error = null;
    JsonObject user = null;
    String userRole = "";
    if (expected == null) {
      error = "验证码已失效，请刷新验证码";
    } else if (captcha.isEmpty()) {
      error = "请输入验证码";
    } else if (!captcha.equalsIgnoreCase(expected)) {
      error = "验证码错误";
    } else if (name.isEmpty() || password.isEmpty()) {
      error = "请输入用户名和密码";
    } else {
      JsonObject stu = role.equals("teacher") ? null : find("students", "no", name);
      JsonObject tea = role.equals("student") ? null : find("teachers", "user", name);
      user = stu != null ? stu : tea;
      userRole = stu != null ? "student" : "teacher";
      if (user == null || !password.equals(s(user, "password"))) {
        error = "用户名或密码错误";
        user = null;
      }
    }
    String html;
    if (error != null) {
      html = "<html><head><title>登录</title></head><body><form action=\"login.do\" method=\"post\">"
          + "<div id=\"error\">" + error + "</div></form></body></html>";
      userRole = "";
    } else {
      server.dropSession(s);
      Session fresh = r.issued = server.newSession();
      fresh.user = user;
      fresh.role = userRole;
      r.session = fresh;
      html = "<html><head><title>教务管理系统</title></head><frameset cols=\"200,*\">"
          + "<frame name=\"left\" src=\"listLeft.do\"/><frame name=\"main\" src=\"welcome.do\"/></frameset>"
          + "<body>欢迎您，" + s(user, "name") + "</body></html>";
    }
    JsonArray rows = new JsonArray();
    rows.add(row("Security_html", html, "role", userRole, "user_id", user == null ? "" : s(user, "student".equals(userRole) ? "no" : "user"),
        "user_name", user == null ? "" : s(user, "name")));
    return rows("rows", rows);
  }

  /** 900005: ends the session. */
  JsonObject logout(Req r) {
    boolean had = r.user() != null;
    server.dropSession(r.session);
    return row("logout", had ? 1 : 0);
  }

  // ================================================================ student

  /** 900201: no keys. rows1 = profile, rows2 = credits earned by course type. */
  JsonObject getStudentInfo(Req r) {
    JsonObject stu = r.user();
    JsonObject cls = classOf(stu);
    JsonArray rows1 = new JsonArray();
    rows1.add(row("Student_no", s(stu, "no"), "Student_name", s(stu, "name"), "Student_dept", s(cls, "dept"),
        "Student_major", s(cls, "major"), "Student_subject", s(stu, "subject"), "Student_type", s(stu, "type"),
        "Student_grade", s(cls, "grade"), "Student_class", s(cls, "name"), "Student_certificateType", s(stu, "certType"),
        "Student_certificateNo", s(stu, "certNo"), "Student_email", s(stu, "email"), "Student_phone", s(stu, "phone"),
        "Student_address", s(stu, "address"), "Student_zipCode", s(stu, "zip"), "Student_pic", s(stu, "pic"),
        "Student_id", s(stu, "id"), "Student_classId", s(stu, "classId")));
    JsonArray rows2 = new JsonArray();
    rows2.add(row("Credit_request", s(db.getAsJsonObject("warningRules"), "requiredCredits"),
        "Credit_ac", fmt(earned(stu, "必修")), "Credit_lc", fmt(earned(stu, "限选")), "Credit_rc", fmt(earned(stu, "任选")),
        "Credit_total", fmt(earned(stu, null))));
    JsonObject d = new JsonObject();
    d.add("rows1", rows1);
    d.add("rows2", rows2);
    return d;
  }

  /** 900205: id, yearid (year-1980), termid (1 spring, 2 autumn), timetableType, sectionType. */
  JsonObject findCurriculumOne(Req r) {
    JsonObject stu = r.user();
    checkSelf(r.str("id", "stuid"), s(stu, "id"));
    JsonObject term = oneTerm(r.str("yearid", "year"), r.str("termid", "term"));
    List<JsonObject> mine = filter(arrangementsIn(term), a -> hasClass(a, s(stu, "classId")));
    JsonArray rows = new JsonArray();
    for (JsonObject sec : all("sections")) {
      JsonObject row = row("Curriculum_className", s(sec, "name"), "Curriculum_serial", s(sec, "serial"),
          "Curriculum_time", s(sec, "time"));
      for (int day = 1; day <= 7; day++) {
        List<String> infos = new ArrayList<>();
        for (JsonObject a : mine) {
          for (JsonArray slot : slots(a)) {
            if (slot.get(0).getAsInt() == day && slot.get(1).getAsInt() == n(sec, "no")) {
              infos.add(s(course(s(a, "course")), "name") + "\n" + s(teacherById(s(a, "teacher")), "name") + "\n"
                  + slot.get(2).getAsString() + "\n" + s(a, "weeks") + "周");
            }
          }
        }
        row.addProperty("Curriculum_courseInfo" + day, String.join("\n\n", infos));
      }
      rows.add(row);
    }
    JsonObject d = rows("rows1", rows);
    d.addProperty("term_name", termName(term));
    return d;
  }

  /** 900209: no keys used. rows2 = course groups of the student's plan with pass state per course. */
  JsonObject overallPlan(Req r) {
    JsonObject stu = r.user();
    Map<String, JsonObject[]> planned = plannedCourses(stu);
    JsonArray groups = new JsonArray();
    for (JsonObject g : all("courseGroups")) {
      JsonArray courses = new JsonArray();
      planned.values().stream().filter(x -> s(x[0], "group").equals(s(g, "name")))
          .forEach(x -> courses.add(planCourse(stu, x[0], x[1])));
      JsonObject group = row("Group_name", s(g, "name"), "Group_description", s(g, "desc"));
      group.add("Group_courses", courses);
      groups.add(group);
    }
    JsonArray rows1 = new JsonArray();
    rows1.add(row("Plan_major", s(classOf(stu), "major"), "Plan_requiredCredits", s(db.getAsJsonObject("warningRules"), "requiredCredits"),
        "Plan_earnedCredits", fmt(earned(stu, null))));
    JsonObject d = rows("rows2", groups);
    d.add("rows1", rows1);
    return d;
  }

  /** 900211: studentId, classId (checked against the session). rows2 = terms with their courses. */
  JsonObject findGroupCourseByTerm(Req r) {
    JsonObject stu = r.user();
    checkSelf(r.str("studentId"), s(stu, "id"));
    if (!r.str("classId").isEmpty() && !r.str("classId").equals(s(stu, "classId"))) {
      throw bad("班级与当前学生不符：" + r.str("classId"));
    }
    Map<String, JsonObject[]> planned = plannedCourses(stu);
    JsonArray terms = new JsonArray();
    for (JsonObject term : all("terms")) {
      JsonArray courses = new JsonArray();
      planned.values().stream().filter(x -> x[1].equals(term))
          .forEach(x -> courses.add(planCourse(stu, x[0], x[1])));
      if (courses.size() > 0) {
        JsonObject t = row("Term_name", termName(term) + "（第" + semester(stu, term) + "学期）");
        t.add("Term_courses", courses);
        terms.add(t);
      }
    }
    return rows("rows2", terms);
  }

  /** 900213: stuid (checked). The current term's exams of the student's courses. */
  JsonObject courseExamPlan(Req r) {
    JsonObject stu = r.user();
    checkSelf(r.str("stuid"), s(stu, "id"));
    JsonObject term = currentTerm();
    List<JsonObject> exams = filter(examsOf(stu), e -> term.equals(termOf(arrangement(s(e, "arr")))));
    JsonArray rows = new JsonArray();
    exams.forEach(e -> rows.add(examRow(e)));
    return rows("rows", rows);
  }

  /** 900215: sortColumnVLID, sortDirectionVLID, paging (…VLID or current_page/page_num). All exams. */
  JsonObject findAllExam(Req r) {
    List<JsonObject> exams = examsOf(r.user());
    Comparator<JsonObject> order = Comparator.comparing(e -> s(e, "date") + " " + endOf(s(e, "time")));
    exams.sort("1".equals(r.str("sortDirectionVLID", "sortDirection")) ? order.reversed() : order);
    return page(r, exams, this::examRow);
  }

  /** 900217: year (year-1980), term (1/2, anything else = whole year), failedStatus (1 = failed only). */
  JsonObject findPersonalScore(Req r) {
    JsonObject stu = r.user();
    if (r.str("year").isEmpty()) {
      throw bad("缺少学年 year");
    }
    List<JsonObject> terms = termsFrom(r.str("year"), r.str("term"));
    boolean failedOnly = "1".equals(r.str("failedStatus"));
    List<JsonObject[]> scores = filter(scoresOf(stu), x -> terms.contains(termOf(x[0]))
        && (!failedOnly || !passed(s(x[1], "value"))));
    scores.sort(Comparator.comparing((JsonObject[] x) -> termKey(termOf(x[0]))).thenComparing(x -> s(x[0], "course")));
    JsonArray rows = new JsonArray();
    for (JsonObject[] x : scores) {
      JsonObject a = x[0];
      JsonObject c = course(s(a, "course"));
      String v = s(x[1], "value");
      rows.add(row("Score_year", s(a, "year"), "Score_term", s(a, "term"), "Score_dept", s(c, "dept"),
          "Score_courseNo", s(c, "no"), "Score_courseSerial", s(a, "serial"), "Score_courseName", s(c, "name"),
          "Score_credit", s(c, "credit"), "Score_comment", v, "Score_teacher", s(teacherById(s(a, "teacher")), "name"),
          "Score_group", s(c, "group"), "Score_courseType", s(c, "type"), "Score_note", "缓考".equals(v) ? "缓考，待补考" : "",
          "Score_isDelaied", "缓考".equals(v) ? "是" : "否", "Score_double", "否",
          "Score_passedFlag", passed(v) ? "是" : "否", "Score_examType", s(c, "exam")));
    }
    JsonObject d = rows("rows", rows);
    d.addProperty("total", rows.size());
    return d;
  }

  /** 900219: no keys. The student's comprehensive-quality records. */
  JsonObject findEduScore(Req r) {
    JsonObject stu = r.user();
    List<JsonObject> list = filter(all("comprehensiveScores"), x -> s(stu, "no").equals(s(x, "student")));
    list.sort(Comparator.comparing(x -> s(x, "year") + ("春".equals(s(x, "term")) ? "0" : "1")));
    JsonArray rows = new JsonArray();
    for (JsonObject x : list) {
      rows.add(row("Score_year", s(x, "year"), "Score_term", s(x, "term"), "Score_courseName", s(x, "item"),
          "Score_teacher", s(x, "teacher"), "Score_type", s(x, "type"), "Score_admissionType", s(x, "admission"),
          "Score_userName", s(stu, "no"), "Score_name", s(stu, "name"), "Score_level", s(x, "level")));
    }
    return rows("rows", rows);
  }

  /** 900221: no keys. The evaluation term's courses with 未评估/已评估; the teacher's photo as base64. */
  JsonObject findAllComment(Req r) throws IOException {
    JsonObject stu = r.user();
    JsonObject cfg = db.getAsJsonObject("evaluation");
    JsonArray rows = new JsonArray();
    for (JsonObject a : evaluationTasks(stu)) {
      JsonObject c = course(s(a, "course"));
      JsonObject t = teacherById(s(a, "teacher"));
      boolean done = evaluationOf(s(a, "id"), s(stu, "no")) != null;
      rows.add(row("Comment_teacherPhotoUrl", r.base + s(t, "pic"), "Comment_teacherPhoto",
          Base64.getEncoder().encodeToString(Media.picture(s(t, "pic"), "png")),
          "Comment_teacher", s(t, "name"), "Comment_courseNo", s(c, "no"), "Comment_courseName", s(c, "name"),
          "Comment_status", done ? "已评估" : "未评估",
          "Comment_evaUrl", "/comment/paper.do?fid=" + s(cfg, "paper") + "&resultid=" + s(a, "id"),
          "Comment_sub", "1", "Comment_result", s(a, "id"), "Comment_id", s(cfg, "paper"),
          "Comment_resultUrl", "/comment/result.do?usid=" + s(a, "id"), "Comment_mode", s(cfg, "mode"),
          "Comment_cid", s(c, "no"), "Comment_year", s(a, "year"), "Comment_term", s(a, "term"), "Comment_usid", s(a, "id")));
    }
    return rows("rows", rows);
  }

  /** 900223: sub, result (the task), id (the paper), Comment_evaUrl. The paper for one course. */
  JsonObject findCommentPaper(Req r) {
    JsonObject stu = r.user();
    JsonObject a = evaluationTask(stu, r.str("result", "resultid", "usid"));
    JsonObject paper = paper(r.str("id", "fid"));
    if (evaluationOf(s(a, "id"), s(stu, "no")) != null) {
      throw refused("该课程已评估，不能重复评估");
    }
    JsonArray questions = new JsonArray();
    for (JsonObject q : list(paper, "questions")) {
      JsonArray items = new JsonArray();
      if ("radio".equals(s(q, "type"))) {
        for (JsonElement o : q.getAsJsonArray("options")) {
          items.add(row("Comment_itemType", "radio", "Comment_itemValue", o.getAsJsonArray().get(1).getAsString(),
              "Comment_itemName", "q" + s(q, "no"), "Comment_itemText", o.getAsJsonArray().get(0).getAsString()));
        }
        if (questions.size() == 0) {
          items.add(row("Comment_itemType", "hidden", "Comment_itemValue", s(a, "id"), "Comment_itemName", "resultid",
              "Comment_itemText", ""));
        }
      } else {
        items.add(row("Comment_itemType", s(q, "type"), "Comment_itemValue", "", "Comment_itemName", "q" + s(q, "no"),
            "Comment_itemText", ""));
      }
      JsonObject question = row("Commment_no", s(q, "no"), "Comment_type", s(q, "type"), "Comment_content", s(q, "content"));
      question.add("Comment_items", items);
      questions.add(question);
    }
    JsonObject c = course(s(a, "course"));
    JsonObject t = teacherById(s(a, "teacher"));
    JsonObject row = row("Comment_title", s(paper, "title") + "（" + s(c, "name") + " / " + s(t, "name") + "）",
        "Comment_userId", s(stu, "no"), "Comment_usId", s(a, "id"), "Comment_tId", s(t, "id"), "Comment_cId", s(c, "no"),
        "Comment_year", s(a, "year"), "Comment_term", s(a, "term"), "Comment_fid", s(paper, "id"), "Comment_resultId", s(a, "id"));
    row.add("Comment_infoList", questions);
    JsonArray rows = new JsonArray();
    rows.add(row);
    return rows("rows", rows);
  }

  /** 900225: userid, usid, tid, cid, year, term, fid, resultid, Comment_items[]. Stores the evaluation. */
  JsonObject submitComment(Req r) {
    JsonObject stu = r.user();
    checkSelf(r.str("userid"), s(stu, "no"));
    JsonObject a = evaluationTask(stu, r.str("resultid", "usid"));
    JsonObject paper = paper(r.str("fid"));
    if (evaluationOf(s(a, "id"), s(stu, "no")) != null) {
      throw refused("该课程已评估，不能重复提交");
    }
    Map<String, String> answers = new LinkedHashMap<>();
    JsonElement items = r.data.get("Comment_items");
    if (items != null && items.isJsonPrimitive()) {
      items = com.google.gson.JsonParser.parseString(items.getAsString());
    }
    if (items != null && items.isJsonArray()) {
      for (JsonElement e : items.getAsJsonArray()) {
        if (e.isJsonObject()) {
          answers.put(s(e.getAsJsonObject(), "Comment_itemName"), s(e.getAsJsonObject(), "Comment_itemValue"));
        }
      }
    }
    int sum = 0;
    int max = 0;
    String remark = "";
    for (JsonObject q : list(paper, "questions")) {
      String answer = answers.getOrDefault("q" + s(q, "no"), "");
      if ("radio".equals(s(q, "type"))) {
        int best = 0;
        boolean valid = false;
        for (JsonElement o : q.getAsJsonArray("options")) {
          int v = Integer.parseInt(o.getAsJsonArray().get(1).getAsString());
          best = Math.max(best, v);
          valid |= String.valueOf(v).equals(answer);
        }
        if (!valid) {
          throw bad("第" + s(q, "no") + "题未作答或选项无效");
        }
        sum += Integer.parseInt(answer);
        max += best;
      } else {
        remark = answer;
      }
    }
    int total = max == 0 ? 0 : Math.round(sum * 100f / max);
    evaluations.add(row("arr", s(a, "id"), "student", s(stu, "no"), "total", total, "remark", remark,
        "time", clock.get().format(SECONDS)));
    return row("Comment_status", "已评估", "Comment_total", total, "Comment_usid", s(a, "id"));
  }

  /** 900227: Comment_evaResultUrl, term, mode, cid, usid. The course's evaluation statistics. */
  JsonObject findCommentResult(Req r) {
    JsonObject stu = r.user();
    String usid = r.str("usid");
    if (usid.isEmpty() && !r.str("cid").isEmpty()) {
      usid = evaluationTasks(stu).stream().filter(a -> r.str("cid").equals(s(a, "course"))).map(a -> s(a, "id"))
          .findFirst().orElse("");
    }
    JsonObject a = evaluationTask(stu, usid);
    if (evaluationOf(s(a, "id"), s(stu, "no")) == null) {
      throw refused("该课程尚未评估，请先完成评估");
    }
    List<Integer> totals = evaluations.stream().filter(e -> s(a, "id").equals(s(e, "arr"))).map(e -> n(e, "total"))
        .collect(Collectors.toList());
    double avg = totals.stream().mapToInt(Integer::intValue).average().orElse(0);
    double dev = Math.sqrt(totals.stream().mapToDouble(t -> (t - avg) * (t - avg)).average().orElse(0));
    JsonObject c = course(s(a, "course"));
    JsonObject t = teacherById(s(a, "teacher"));
    JsonArray rows = new JsonArray();
    rows.add(row("Commment_courseNo", s(c, "no"), "Comment_courseName", s(c, "name"), "Comment_teacherNo", s(t, "user"),
        "Comment_teacherName", s(t, "name"), "Comment_total", String.valueOf(totals.size()),
        "Comment_average", String.format(Locale.ROOT, "%.2f", avg), "Comment_deviation", String.format(Locale.ROOT, "%.2f", dev),
        "Comment_level", avg >= 90 ? "优秀" : avg >= 80 ? "良好" : avg >= 70 ? "中等" : avg >= 60 ? "合格" : "较差",
        "Comment_highest", String.valueOf(totals.stream().mapToInt(Integer::intValue).max().orElse(0)),
        "Comment_lowest", String.valueOf(totals.stream().mapToInt(Integer::intValue).min().orElse(0)),
        "Comment_mine", String.valueOf(n(evaluationOf(s(a, "id"), s(stu, "no")), "total"))));
    return rows("rows", rows);
  }

  /** 900229: no keys. The latest scored term's courses (rows1) and credit-weighted average (rows2). */
  JsonObject findCreditScore(Req r) {
    JsonObject stu = r.user();
    List<JsonObject[]> scores = scoresOf(stu);
    String latest = scores.stream().map(x -> termKey(termOf(x[0]))).max(String::compareTo).orElse("");
    return averages(stu, filter(scores, x -> termKey(termOf(x[0])).equals(latest)), true);
  }

  /** 900233: no keys. All scored courses and the overall credit-weighted average. */
  JsonObject findAvgCreditScore(Req r) {
    return averages(r.user(), scoresOf(r.user()), false);
  }

  /** 900231: no keys. Academic-warning state computed from the scores and warningRules. */
  JsonObject findGradeStatus(Req r) {
    JsonObject stu = r.user();
    JsonObject rules = db.getAsJsonObject("warningRules");
    List<JsonObject[]> scores = scoresOf(stu);
    List<String> termKeys = scores.stream().map(x -> termKey(termOf(x[0]))).distinct().sorted(Comparator.reverseOrder())
        .collect(Collectors.toList());
    JsonObject row = new JsonObject();
    String[] names = {"first", "second", "third"};
    String[] totals = {"Grade_firstTotal", "Grade_secTotal", "Grade_thirdTotal"};
    String[] percents = {"Grade_firstPercent", "Grade_secPercent", "Grade_thirdPercent"};
    for (int i = 0; i < 3; i++) {
      String key = i < termKeys.size() ? termKeys.get(i) : "";
      List<JsonObject[]> in = filter(scores, x -> termKey(termOf(x[0])).equals(key));
      double failed = credits(filter(in, x -> !passed(s(x[1], "value"))));
      double taken = credits(in);
      row.addProperty("Grade_" + names[i], fmt(failed));
      row.addProperty(totals[i], fmt(taken));
      row.addProperty(percents[i], taken == 0 ? "0%" : Math.round(failed * 100 / taken) + "%");
      row.addProperty("Grade_" + names[i] + "Term", key.isEmpty() ? "" : termName(termByKey(key)));
    }
    double earned = earned(stu, null);
    double failedAll = credits(filter(scores, x -> !passed(s(x[1], "value"))));
    int required = n(rules, "requiredCredits");
    int lowest = n(rules, "expectedPerTerm") * termKeys.size();
    List<JsonObject> levels = list(rules, "levels");
    String creditLevel = level(levels, failedAll);
    String requestLevel = level(levels, Math.max(0, lowest - earned));
    String finalLevel = levels.stream().map(l -> s(l, "name")).filter(n -> n.equals(creditLevel) || n.equals(requestLevel))
        .reduce((x, y) -> y).orElse("无");
    row.addProperty("Grade_creditTotal", fmt(earned));
    row.addProperty("Grade_lowest", String.valueOf(lowest));
    row.addProperty("Grade_percent", Math.round(earned * 100 / required) + "%");
    for (int i = 0; i < levels.size() && i < 3; i++) {
      row.addProperty("Grade_level" + (i + 2), s(levels.get(i), "name") + "：不及格或欠修≥" + s(levels.get(i), "failedCredits") + "学分");
    }
    row.addProperty("Grade_creditLevel", creditLevel);
    row.addProperty("Grade_requestLevel", requestLevel);
    row.addProperty("Grade_fianlLevel", finalLevel);
    row.addProperty("Grade_normalProcess", earned >= lowest ? "正常" : "滞后" + fmt(lowest - earned) + "学分");
    row.addProperty("Grade_gradeResult", "累计不及格" + fmt(failedAll) + "学分，已获" + fmt(earned) + "学分");
    row.addProperty("Grade_presentResult", "无".equals(finalLevel) ? "学业状态正常" : "已达" + finalLevel + "，请及时联系辅导员");
    JsonArray rows = new JsonArray();
    rows.add(row);
    return rows("rows", rows);
  }

  /** 900241 (Exam_type 1: open skill tests) and 900245 (Exam_type 2: the student's sign-ups). */
  JsonObject findExamSkilltest(Req r) {
    JsonObject stu = r.user();
    String type = r.str("Exam_type").isEmpty() ? ("900245".equals(r.packNo) ? "2" : "1") : r.str("Exam_type");
    JsonArray rows = new JsonArray();
    LocalDate today = clock.get().toLocalDate();
    if ("1".equals(type)) {
      for (JsonObject t : all("skillTests")) {
        if (open(t, today)) {
          JsonObject mine = signupOf(s(t, "id"), s(stu, "no"));
          rows.add(row("Exam_noticeId", s(t, "id"), "Exam_name", s(t, "name"), "Exam_time", s(t, "time"),
              "Apply_conditions", s(t, "conditions"), "Exam_desc", s(t, "desc"), "Apply_time", applyTime(t),
              "Exam_status", mine == null ? "未报名" : s(mine, "status")));
        }
      }
    } else if ("2".equals(type)) {
      for (JsonObject su : signups) {
        if (s(stu, "no").equals(s(su, "student"))) {
          JsonObject t = find("skillTests", "id", s(su, "notice"));
          rows.add(row("Exam_id", s(su, "id"), "Exam_noticeId", s(t, "id"), "Exam_name", s(t, "name"),
              "Exam_time", s(t, "time"), "Exam_examCard", s(su, "examCard"), "Exam_cardNo", s(su, "cardNo"),
              "Exam_score", s(su, "score"), "Exam_status", s(su, "status")));
        }
      }
    } else {
      throw bad("Exam_type 只能为 1（可报名考试）或 2（我的报名）");
    }
    return rows("rows", rows);
  }

  /** 900243: Exam_noticeId, Stu_no, Default_status. Signs the student up. */
  JsonObject signupExamSkilltest(Req r) {
    JsonObject stu = r.user();
    checkSelf(r.str("Stu_no"), s(stu, "no"));
    JsonObject t = notice(r.str("Exam_noticeId"));
    if (!open(t, clock.get().toLocalDate())) {
      throw refused("不在报名时间内（" + applyTime(t) + "）");
    }
    JsonObject cls = classOf(stu);
    if (!listed(s(t, "grades"), s(cls, "grade")) || !(s(t, "depts").equals("全校") || listed(s(t, "depts"), s(cls, "dept")))
        || !(s(t, "majors").equals("不限") || listed(s(t, "majors"), s(cls, "major")))) {
      throw refused("不符合报名条件：" + s(t, "conditions"));
    }
    if (signupOf(s(t, "id"), s(stu, "no")) != null) {
      throw refused("您已报名该考试");
    }
    JsonObject su = row("id", "SU" + (++sequence), "notice", s(t, "id"), "student", s(stu, "no"), "examCard", "",
        "cardNo", s(stu, "certNo"), "score", "", "status", "已报名", "time", clock.get().format(SECONDS));
    signups.add(su);
    return row("Exam_id", s(su, "id"), "Exam_status", "已报名", "Exam_noticeId", s(t, "id"));
  }

  /** 900247: Exam_id. Cancels the student's sign-up while the application window is open. */
  JsonObject cancelExamSkilltest(Req r) {
    JsonObject stu = r.user();
    String id = r.str("Exam_id");
    if (id.isEmpty()) {
      throw bad("缺少报名编号 Exam_id");
    }
    JsonObject su = signups.stream().filter(x -> id.equals(s(x, "id")) && s(stu, "no").equals(s(x, "student")))
        .findFirst().orElseThrow(() -> bad("报名记录不存在：" + id));
    JsonObject t = find("skillTests", "id", s(su, "notice"));
    if (!"已报名".equals(s(su, "status")) || !open(t, clock.get().toLocalDate())) {
      throw refused("报名已截止或考试已结束，不能取消");
    }
    signups.remove(su);
    return row("Exam_id", id, "Exam_status", "已取消");
  }

  /** 900249: Exam_noticeId. One skill test's details and who may apply. */
  JsonObject findExamSkilltestDetail(Req r) {
    JsonObject stu = r.user();
    JsonObject t = notice(r.str("Exam_noticeId"));
    JsonObject mine = signupOf(s(t, "id"), s(stu, "no"));
    JsonArray rows = new JsonArray();
    rows.add(row("Exam_name", s(t, "name"), "Exam_time", s(t, "time"), "Stu_dept", s(t, "depts"), "Stu_major", s(t, "majors"),
        "Stu_grade", s(t, "grades"), "Stu_type", s(t, "stuType"), "Apply_time", applyTime(t),
        "Apply_conditions", s(t, "conditions"), "Exam_desc", s(t, "desc"), "Exam_category", s(t, "category"),
        "Exam_status", mine == null ? "未报名" : s(mine, "status"), "Exam_id", mine == null ? "" : s(mine, "id")));
    return rows("rows", rows);
  }

  /** 900251: no keys. The current year and term (春/秋). */
  JsonObject initCourseArrangement(Req r) {
    JsonObject term = currentTerm();
    JsonArray rows = new JsonArray();
    rows.add(row("current_year", s(term, "year"), "current_term", s(term, "term"), "current_week",
        Math.max(1, weekOf(term, clock.get().toLocalDate()))));
    return rows("rows", rows);
  }

  // ================================================================ teacher

  /** 900235: no keys. The teacher's profile. */
  JsonObject findTeacherInfo(Req r) {
    JsonObject t = r.user();
    JsonArray rows = new JsonArray();
    rows.add(row("Teacher_userName", s(t, "user"), "Teacher_name", s(t, "name"), "Teacher_dept", s(t, "dept"),
        "Teacher_group", s(t, "group"), "Teacher_nationality", s(t, "nation"), "Teacher_politic", s(t, "politic"),
        "Teacher_titleName", s(t, "titleName"), "Teacher_title", s(t, "title"), "Teacher_email", s(t, "email"),
        "Teacher_phone", s(t, "phone"), "Teacher_address", s(t, "address"), "Teacher_zipCode", s(t, "zip"),
        "Teacher_pic", s(t, "pic"), "Teacher_id", s(t, "id")));
    return rows("rows", rows);
  }

  /** 900237: tid, year (year-1980), term (1/2). The teacher's teaching tasks in that term. */
  JsonObject findTeachingTask(Req r) {
    JsonObject t = r.user();
    checkSelf(r.str("tid"), s(t, "id"));
    JsonObject term = oneTerm(r.str("year"), r.str("term"));
    JsonArray rows = new JsonArray();
    for (JsonObject a : filter(arrangementsIn(term), a -> s(t, "id").equals(s(a, "teacher")))) {
      JsonObject c = course(s(a, "course"));
      int recorded = 0;
      for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("scores").entrySet()) {
        recorded += e.getValue().getAsJsonObject().has(s(a, "id")) ? 1 : 0;
      }
      rows.add(row("Task_courseNo", s(c, "no"), "Task_courseName", s(c, "name"), "Task_alias", s(a, "alias"),
          "Task_isMaster", s(a, "isMaster"), "Task_classType", s(a, "classType"), "Task_examType", s(c, "exam"),
          "Task_class", classNames(a), "Task_stuCount", studentCount(a), "Task_record", recorded,
          "Task_courseSerial", s(a, "serial"), "Task_weeks", s(a, "weeks") + "周"));
    }
    return rows("rows", rows);
  }

  /** 900239: year (year-1980), term (1/2). Exams the teacher teaches or invigilates in that term. */
  JsonObject findExamArrange(Req r) {
    JsonObject t = r.user();
    JsonObject term = oneTerm(r.str("year"), r.str("term"));
    List<JsonObject> exams = filter(all("exams"), e -> {
      JsonObject a = arrangement(s(e, "arr"));
      return term.equals(termOf(a)) && (s(t, "id").equals(s(a, "teacher")) || contains(s(e, "invigilators"), s(t, "id")));
    });
    exams.sort(Comparator.comparing(e -> s(e, "date") + s(e, "time")));
    JsonArray rows = new JsonArray();
    for (JsonObject e : exams) {
      JsonObject a = arrangement(s(e, "arr"));
      JsonObject c = course(s(a, "course"));
      String invigilators = e.getAsJsonArray("invigilators").asList().stream()
          .map(x -> s(teacherById(x.getAsString()), "name")).collect(Collectors.joining("、"));
      rows.add(row("Exam_courseNo", s(c, "no"), "Exam_courseName", s(c, "name"), "Exam_time", examStart(e),
          "Exam_location", roomLabel(s(e, "room")), "Exam_teacher", invigilators, "Exam_stuNumber", studentCount(a),
          "Exam_alias", s(a, "alias"), "Exam_classes", classNames(a), "Exam_courseSerial", s(a, "serial"),
          "Exam_type", s(e, "type")));
    }
    return rows("rows", rows);
  }

  // ================================================================ helpers: records

  List<JsonObject> all(String name) {
    return list(db, name);
  }

  static List<JsonObject> list(JsonObject o, String name) {
    List<JsonObject> out = new ArrayList<>();
    JsonElement e = o == null ? null : o.get(name);
    if (e != null && e.isJsonArray()) {
      for (JsonElement x : e.getAsJsonArray()) {
        if (x.isJsonObject()) {
          out.add(x.getAsJsonObject());
        }
      }
    }
    return out;
  }

  JsonObject find(String name, String key, String value) {
    return all(name).stream().filter(o -> s(o, key).equals(value)).findFirst().orElse(null);
  }

  static <T> List<T> filter(List<T> items, Predicate<T> keep) {
    return items.stream().filter(keep).collect(Collectors.toCollection(ArrayList::new));
  }

  static String s(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  static int n(JsonObject o, String key) {
    try {
      return (int) Double.parseDouble(s(o, key));
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  static boolean bool(JsonObject o, String key) {
    return "true".equals(s(o, key));
  }

  static JsonObject row(Object... keyValues) {
    JsonObject o = new JsonObject();
    for (int i = 0; i + 1 < keyValues.length; i += 2) {
      Object v = keyValues[i + 1];
      if (v instanceof Number) {
        o.addProperty((String) keyValues[i], (Number) v);
      } else if (v instanceof JsonElement) {
        o.add((String) keyValues[i], (JsonElement) v);
      } else {
        o.addProperty((String) keyValues[i], v == null ? "" : v.toString());
      }
    }
    return o;
  }

  static JsonObject rows(String key, JsonArray rows) {
    JsonObject d = new JsonObject();
    d.add(key, rows);
    return d;
  }

  static int pageNo(Req r) {
    return Math.max(1, r.num(1, "current_page", "pagingPage", "pagingPageVLID"));
  }

  /** One page of items as rows, with the totals the paged lists need. */
  static <T> JsonObject page(Req r, List<T> items, Function<T, JsonObject> toRow) {
    int page = pageNo(r);
    int size = r.num(0, "page_num", "pagingNumberPer", "pagingNumberPerVLID");
    size = size <= 0 ? 10 : Math.min(size, 100);
    JsonArray rows = new JsonArray();
    for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
      rows.add(toRow.apply(items.get(i)));
    }
    JsonObject d = rows("rows", rows);
    d.addProperty("total", items.size());
    d.addProperty("totalCount", items.size());
    d.addProperty("totalPage", (items.size() + size - 1) / size);
    d.addProperty("current_page", page);
    d.addProperty("page_num", size);
    return d;
  }

  JsonObject course(String no) {
    return find("courses", "no", no);
  }

  JsonObject arrangement(String id) {
    return find("arrangements", "id", id);
  }

  JsonObject teacherById(String id) {
    return find("teachers", "id", id);
  }

  JsonObject classOf(JsonObject stu) {
    return find("classes", "id", s(stu, "classId"));
  }

  JsonObject section(int no) {
    return find("sections", "no", String.valueOf(no));
  }

  static List<JsonArray> slots(JsonObject a) {
    List<JsonArray> out = new ArrayList<>();
    a.getAsJsonArray("slots").forEach(x -> out.add(x.getAsJsonArray()));
    return out;
  }

  static boolean hasClass(JsonObject a, String classId) {
    return a.getAsJsonArray("classes").asList().stream().anyMatch(x -> x.getAsString().equals(classId));
  }

  String classNames(JsonObject a) {
    return a.getAsJsonArray("classes").asList().stream().map(x -> s(find("classes", "id", x.getAsString()), "name"))
        .collect(Collectors.joining(","));
  }

  String classDepts(JsonObject a) {
    return a.getAsJsonArray("classes").asList().stream().map(x -> s(find("classes", "id", x.getAsString()), "dept"))
        .distinct().collect(Collectors.joining(","));
  }

  int studentCount(JsonObject a) {
    return a.getAsJsonArray("classes").asList().stream().mapToInt(x -> n(find("classes", "id", x.getAsString()), "size")).sum();
  }

  String roomLabel(String room) {
    JsonObject rm = find("rooms", "name", room);
    JsonObject b = rm == null ? null : find("buildings", "id", s(rm, "building"));
    return b == null ? room : s(b, "name") + " " + room;
  }

  String campusOfRoom(String room) {
    JsonObject rm = find("rooms", "name", room);
    JsonObject b = rm == null ? null : find("buildings", "id", s(rm, "building"));
    return s(b == null ? null : find("campuses", "id", s(b, "campus")), "name");
  }

  static JsonObject slotObject(JsonArray slot) {
    return row("day", slot.get(0).getAsInt(), "section", slot.get(1).getAsInt(), "room", slot.get(2).getAsString());
  }

  JsonObject slotRow(JsonObject a, JsonObject slot) {
    JsonObject c = course(s(a, "course"));
    JsonObject t = teacherById(s(a, "teacher"));
    return row("Course_courseNo", s(c, "no"), "Course_courseName", s(c, "name"), "Course_courseSerial", s(a, "serial"),
        "Course_courseCredits", s(c, "credit"), "Course_department", s(c, "dept"), "Course_courseTeacherNo", s(t, "user"),
        "Course_courseTeacher", s(t, "name"), "Course_mergeClass", classNames(a), "Course_studentTotal", String.valueOf(studentCount(a)),
        "Course_courseWeeks", s(a, "weeks") + "周", "Course_courseDay", DAYS[n(slot, "day") - 1],
        "Course_section", s(section(n(slot, "section")), "serial") + "节", "Course_classroom", s(slot, "room"),
        "Course_schZone", campusOfRoom(s(slot, "room")), "Course_term", termName(termOf(a)));
  }

  /** Which field keyText searches: keyWord when it names one, else showType (0 course, 1 teacher). */
  static String fieldOf(String keyWord, String showType) {
    String k = keyWord.toLowerCase(Locale.ROOT);
    if (k.contains("teacher") || k.contains("教师")) {
      return "teacher";
    } else if (k.contains("classroom") || k.contains("room") || k.contains("教室")) {
      return "room";
    } else if (k.contains("class") || k.contains("班级")) {
      return "class";
    } else if (k.contains("dept") || k.contains("学院")) {
      return "dept";
    } else if (k.contains("course") || k.contains("课程")) {
      return "course";
    }
    return "1".equals(showType) ? "teacher" : "course";
  }

  boolean matches(JsonObject a, JsonArray slot, String field, String text) {
    JsonObject c = course(s(a, "course"));
    JsonObject t = teacherById(s(a, "teacher"));
    switch (field) {
      case "teacher":
        return contains(s(t, "name") + " " + s(t, "user"), text);
      case "room":
        return contains(slot.get(2).getAsString(), text);
      case "class":
        return contains(classNames(a), text);
      case "dept":
        return contains(s(c, "dept"), text);
      default:
        return contains(s(c, "name") + " " + s(c, "no"), text);
    }
  }

  void sortSlots(List<JsonObject[]> slots, String column, String direction) {
    Comparator<JsonObject[]> order;
    if (column.contains("teacher")) {
      order = Comparator.comparing(x -> s(teacherById(s(x[0], "teacher")), "user"));
    } else if (column.contains("course")) {
      order = Comparator.comparing(x -> s(x[0], "course") + s(x[0], "serial"));
    } else {
      order = Comparator.comparing(x -> n(x[1], "day") * 10 + n(x[1], "section"));
    }
    slots.sort("1".equals(direction) ? order.reversed() : order);
  }

  /** [teaching week, weekday 1-7, section] from whichweek/week/section, defaulting to now. */
  int[] when(Req r, JsonObject term) {
    LocalDateTime now = clock.get();
    int week = r.num(Math.max(1, weekOf(term, now.toLocalDate())), "whichweek");
    int day = r.num(now.getDayOfWeek().getValue(), "week");
    int section = r.num(sectionAt(now.toLocalTime()), "section");
    if (week < 1 || week > n(term, "weeks")) {
      throw bad("教学周应在1-" + n(term, "weeks") + "之间：" + week);
    }
    if (day < 1 || day > 7) {
      throw bad("星期应在1-7之间：" + day);
    }
    if (section(section) == null) {
      throw bad("节次应在1-" + all("sections").size() + "之间：" + section);
    }
    return new int[] {week, day, section};
  }

  // ================================================================ helpers: terms and time

  static String termKey(JsonObject term) {
    return s(term, "year") + ("春".equals(s(term, "term")) ? "0" : "1");
  }

  JsonObject termByKey(String key) {
    return all("terms").stream().filter(t -> termKey(t).equals(key)).findFirst().orElse(null);
  }

  static String termName(JsonObject term) {
    return term == null ? "" : s(term, "year") + s(term, "term") + "季学期";
  }

  JsonObject termOf(JsonObject a) {
    return all("terms").stream().filter(t -> s(t, "year").equals(s(a, "year")) && s(t, "term").equals(s(a, "term")))
        .findFirst().orElse(null);
  }

  /** Terms named by a year (calendar year, or year-1980 as the app sends) and a term (1/春, 2/秋, else both). */
  List<JsonObject> termsFrom(String year, String term) {
    String digits = year.replaceAll("[^0-9].*$", "").replaceAll("\\D", "");
    if (digits.isEmpty()) {
      throw bad("学年参数错误：" + year);
    }
    int y = Integer.parseInt(digits);
    int calendarYear = y < 1000 ? y + 1980 : y;
    String t = "1".equals(term) || term.contains("春") ? "春" : "2".equals(term) || term.contains("秋") ? "秋" : "";
    return filter(all("terms"), x -> n(x, "year") == calendarYear && (t.isEmpty() || t.equals(s(x, "term"))));
  }

  JsonObject oneTerm(String year, String term) {
    if (year.isEmpty() || term.isEmpty()) {
      throw bad("缺少学年或学期参数");
    }
    List<JsonObject> terms = termsFrom(year, term);
    if (terms.size() != 1) {
      throw bad("学期不存在：" + year + "/" + term);
    }
    return terms.get(0);
  }

  static <T> T first(List<T> items, T fallback) {
    return items.isEmpty() ? fallback : items.get(0);
  }

  static LocalDate start(JsonObject term) {
    return LocalDate.parse(s(term, "start"));
  }

  static int weekOf(JsonObject term, LocalDate date) {
    long days = ChronoUnit.DAYS.between(start(term), date);
    return days < 0 ? 0 : (int) (days / 7) + 1;
  }

  /** The term whose teaching weeks include the date, or null in a break. */
  JsonObject termAt(LocalDate date) {
    return all("terms").stream().filter(t -> !date.isBefore(start(t)) && weekOf(t, date) <= n(t, "weeks"))
        .findFirst().orElse(null);
  }

  /** The term in progress, else the last one begun, else the first. */
  JsonObject currentTerm() {
    LocalDate today = clock.get().toLocalDate();
    JsonObject t = termAt(today);
    if (t != null) {
      return t;
    }
    return all("terms").stream().filter(x -> !start(x).isAfter(today)).max(Comparator.comparing(Actions::start))
        .orElse(all("terms").get(0));
  }

  /** The term whose teaching weeks queries by week number refer to. */
  JsonObject teachingTerm() {
    return currentTerm();
  }

  List<JsonObject> arrangementsIn(JsonObject term) {
    return filter(all("arrangements"), a -> term != null && term.equals(termOf(a)));
  }

  /** The section in progress, else the next one; after the last, the last. */
  int sectionAt(LocalTime time) {
    for (JsonObject sec : all("sections")) {
      if (!time.isAfter(LocalTime.parse(endOf(s(sec, "time"))))) {
        return n(sec, "no");
      }
    }
    return all("sections").size();
  }

  static String endOf(String range) {
    return range.substring(range.indexOf('-') + 1);
  }

  static boolean inWeeks(String spec, int week) {
    for (String part : spec.split(",")) {
      String[] ends = part.trim().split("-");
      int from = Integer.parseInt(ends[0].trim());
      int to = ends.length > 1 ? Integer.parseInt(ends[1].trim()) : from;
      if (week >= from && week <= to) {
        return true;
      }
    }
    return false;
  }

  YearMonth yearMonth(Req r) {
    int year = r.num(0, "year");
    int month = r.num(0, "month");
    if (year < 1900 || year > 2200 || month < 1 || month > 12) {
      throw bad("年份或月份错误：" + r.str("year") + "-" + r.str("month"));
    }
    return YearMonth.of(year, month);
  }

  List<JsonObject> entriesOn(LocalDate date) {
    return filter(all("calendar"), e -> !date.isBefore(LocalDate.parse(s(e, "from"))) && !date.isAfter(LocalDate.parse(s(e, "to"))));
  }

  static int compareVersions(String a, String b) {
    String[] x = a.split("\\D+");
    String[] y = b.split("\\D+");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
      int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
      if (p != q) {
        return Integer.compare(p, q);
      }
    }
    return 0;
  }

  // ================================================================ helpers: students, scores, exams

  static void checkSelf(String given, String own) {
    if (!given.isEmpty() && !given.equals(own)) {
      throw bad("只能查询或操作本人的信息：" + given);
    }
  }

  int semester(JsonObject stu, JsonObject term) {
    return (n(term, "year") - n(classOf(stu), "grade")) * 2 + ("秋".equals(s(term, "term")) ? 1 : 0);
  }

  /** Per course no: {course, term, arrangement} of every course arranged for the student's class. */
  Map<String, JsonObject[]> plannedCourses(JsonObject stu) {
    Map<String, JsonObject[]> out = new LinkedHashMap<>();
    List<JsonObject> mine = filter(all("arrangements"), a -> hasClass(a, s(stu, "classId")));
    mine.sort(Comparator.comparing(a -> termKey(termOf(a))));
    for (JsonObject a : mine) {
      out.putIfAbsent(s(a, "course"), new JsonObject[] {course(s(a, "course")), termOf(a), a});
    }
    return out;
  }

  JsonObject planCourse(JsonObject stu, JsonObject c, JsonObject term) {
    JsonArray h = c.getAsJsonArray("hours");
    String value = scoresOf(stu).stream().filter(x -> s(x[0], "course").equals(s(c, "no"))).map(x -> s(x[1], "value"))
        .reduce((p, q) -> q).orElse(null);
    String pass = value != null ? (passed(value) ? "已通过" : "未通过")
        : termKey(term).compareTo(termKey(currentTerm())) == 0 ? "在修" : termKey(term).compareTo(termKey(currentTerm())) < 0 ? "未修" : "未开课";
    return row("Course_no", s(c, "no"), "Course_name", s(c, "name"), "Course_examType", s(c, "exam"),
        "Course_credit", s(c, "credit"), "Course_hours", h.get(0).getAsString(), "Course_classHours", h.get(1).getAsString(),
        "Course_experHours", h.get(2).getAsString(), "Course_pcHours", h.get(3).getAsString(),
        "Course_discuseHours", h.get(4).getAsString(), "Course_actionHours", h.get(5).getAsString(),
        "Course_addHours", h.get(6).getAsString(), "Course_type", s(c, "type"),
        "Course_term", "第" + semester(stu, term) + "学期（" + termName(term) + "）", "Course_pass", pass,
        "Course_score", value == null ? "" : value);
  }

  /** {arrangement, {value}} for each score the student has. */
  List<JsonObject[]> scoresOf(JsonObject stu) {
    List<JsonObject[]> out = new ArrayList<>();
    JsonElement mine = db.getAsJsonObject("scores").get(s(stu, "no"));
    if (mine != null && mine.isJsonObject()) {
      for (Map.Entry<String, JsonElement> e : mine.getAsJsonObject().entrySet()) {
        JsonObject a = arrangement(e.getKey());
        if (a != null) {
          out.add(new JsonObject[] {a, row("value", e.getValue().getAsString())});
        }
      }
    }
    return out;
  }

  /** A score as points: numbers as they are, five-level grades mapped, 缓考 and unknowns NaN. */
  static double points(String value) {
    try {
      return Double.parseDouble(value);
    } catch (NumberFormatException e) {
      for (int i = 0; i < LEVELS.length; i++) {
        if (LEVELS[i].equals(value)) {
          return LEVEL_POINTS[i];
        }
      }
      return Double.NaN;
    }
  }

  static boolean passed(String value) {
    return points(value) >= 60;
  }

  double credits(List<JsonObject[]> scores) {
    return scores.stream().mapToDouble(x -> n(course(s(x[0], "course")), "credit")).sum();
  }

  /** Credits of passed courses, of one course type or (null) all. */
  double earned(JsonObject stu, String type) {
    return credits(filter(scoresOf(stu), x -> passed(s(x[1], "value"))
        && (type == null || type.equals(s(course(s(x[0], "course")), "type")))));
  }

  static String fmt(double v) {
    return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.1f", v);
  }

  static String level(List<JsonObject> levels, double credits) {
    String name = "无";
    for (JsonObject l : levels) {
      if (credits >= n(l, "failedCredits")) {
        name = s(l, "name");
      }
    }
    return name;
  }

  /** rows1 = scored courses with credit points, rows2 = the credit-weighted average. */
  JsonObject averages(JsonObject stu, List<JsonObject[]> scores, boolean oneTerm) {
    scores.sort(Comparator.comparing((JsonObject[] x) -> termKey(termOf(x[0]))).thenComparing(x -> s(x[0], "course")));
    JsonArray rows1 = new JsonArray();
    double creditSum = 0;
    double pointSum = 0;
    for (JsonObject[] x : scores) {
      JsonObject a = x[0];
      JsonObject c = course(s(a, "course"));
      String v = s(x[1], "value");
      double p = points(v);
      int credit = n(c, "credit");
      if (!Double.isNaN(p)) {
        creditSum += credit;
        pointSum += credit * p;
      }
      rows1.add(row("Score_stuNo", s(stu, "no"), "Score_courseNo", s(c, "no"), "Score_courseName", s(c, "name"),
          "Score_teacherName", s(teacherById(s(a, "teacher")), "name"), "Score_year", s(a, "year"), "Score_term", s(a, "term"),
          "Score_courseType", s(c, "type"), "Score_type", Double.isNaN(p) ? "缓考" : v.matches("[0-9.]+") ? "百分制" : "五级制",
          "Score_examType", s(c, "exam"), "Score_original", v, "Score_credit", String.valueOf(credit),
          "Score_cs", Double.isNaN(p) ? "" : fmt(credit * p)));
    }
    double avg = creditSum == 0 ? 0 : pointSum / creditSum;
    JsonObject cls = classOf(stu);
    String scope = oneTerm && !scores.isEmpty() ? termName(termOf(scores.get(0)[0])) : "全部学期";
    JsonArray rows2 = new JsonArray();
    rows2.add(row("Avg_stuNo", s(stu, "no"), "Avg_stuName", s(stu, "name"), "Avg_major", s(cls, "major"),
        "Avg_class", s(cls, "name"), "Avg_sumerize", scores.isEmpty() ? "暂无成绩" : scope + "共" + scores.size() + "门课程，计入平均学分绩"
            + fmt(creditSum) + "学分", "Avg_creditTotal", fmt(creditSum), "Avg_value", String.format(Locale.ROOT, "%.2f", avg)));
    JsonObject d = rows("rows1", rows1);
    d.add("rows2", rows2);
    return d;
  }

  List<JsonObject> examsOf(JsonObject stu) {
    return filter(all("exams"), e -> hasClass(arrangement(s(e, "arr")), s(stu, "classId")));
  }

  static String examStart(JsonObject e) {
    return s(e, "date") + " " + s(e, "time").substring(0, 5);
  }

  JsonObject examRow(JsonObject e) {
    JsonObject a = arrangement(s(e, "arr"));
    JsonObject c = course(s(a, "course"));
    return row("Exam_courseNo", s(c, "no"), "Exam_courseName", s(c, "name"), "Exam_time", examStart(e),
        "Exam_endTime", s(e, "date") + " " + endOf(s(e, "time")), "Exam_location", roomLabel(s(e, "room")),
        "Exam_type", s(e, "type"), "Exam_note", s(e, "note"), "Exam_term", termName(termOf(a)));
  }

  List<JsonObject> evaluationTasks(JsonObject stu) {
    JsonObject cfg = db.getAsJsonObject("evaluation");
    JsonObject term = first(termsFrom(s(cfg, "year"), s(cfg, "term")), null);
    return filter(arrangementsIn(term), a -> hasClass(a, s(stu, "classId")));
  }

  JsonObject evaluationTask(JsonObject stu, String id) {
    if (id.isEmpty()) {
      throw bad("缺少评教任务编号");
    }
    return evaluationTasks(stu).stream().filter(a -> id.equals(s(a, "id"))).findFirst()
        .orElseThrow(() -> bad("无此评教任务：" + id));
  }

  JsonObject paper(String id) {
    String expected = s(db.getAsJsonObject("evaluation"), "paper");
    if (!id.isEmpty() && !id.equals(expected)) {
      throw bad("评教问卷不存在：" + id);
    }
    return find("evaluationPapers", "id", expected);
  }

  JsonObject evaluationOf(String arrangementId, String studentNo) {
    return evaluations.stream().filter(e -> arrangementId.equals(s(e, "arr")) && studentNo.equals(s(e, "student")))
        .findFirst().orElse(null);
  }

  JsonObject notice(String id) {
    if (id.isEmpty()) {
      throw bad("缺少考试编号 Exam_noticeId");
    }
    JsonObject t = find("skillTests", "id", id);
    if (t == null) {
      throw bad("考试不存在：" + id);
    }
    return t;
  }

  JsonObject signupOf(String noticeId, String studentNo) {
    return signups.stream().filter(x -> noticeId.equals(s(x, "notice")) && studentNo.equals(s(x, "student")))
        .findFirst().orElse(null);
  }

  static boolean open(JsonObject t, LocalDate today) {
    return !today.isBefore(LocalDate.parse(s(t, "applyFrom"))) && !today.isAfter(LocalDate.parse(s(t, "applyTo")));
  }

  static String applyTime(JsonObject t) {
    return s(t, "applyFrom") + " 至 " + s(t, "applyTo");
  }

  static boolean listed(String commaList, String value) {
    for (String x : commaList.split("[,，]")) {
      if (x.trim().equals(value)) {
        return true;
      }
    }
    return false;
  }

  static boolean contains(String haystack, String needle) {
    return needle == null || needle.isEmpty() || haystack.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
  }

  static boolean oneOf(String wanted, String... values) {
    if (wanted.isEmpty()) {
      return true;
    }
    for (String v : values) {
      if (wanted.equals(v)) {
        return true;
      }
    }
    return false;
  }

  /** Picture paths made absolute on the requested host and prefix, ';'-separated as stored. */
  static String pictures(Req r, String pics) {
    if (pics.isEmpty()) {
      return "";
    }
    List<String> out = new ArrayList<>();
    for (String p : pics.split(";")) {
      out.add(p.startsWith("http") ? p : r.base + p);
    }
    return String.join(";", out);
  }
}
