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
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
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
 * file's records and from what earlier calls changed (sign-ups, evaluations).
 */
final class Actions {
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

  /** 900101: columnId, sortDirection (0 ascending; 1, or none given, descending), paging. By date. */
  JsonObject findArticle(Req r) {
    String column = r.str("columnId");
    List<JsonObject> items = filter(all("news"), n -> column.equals(s(n, "column")));
    String newest = items.stream().map(n -> s(n, "date")).max(String::compareTo).orElse("");
    // last_update_time is the boundary of the first page: later pages leave out newer articles.
    String token = r.str("last_update_time");
    int page = pageNo(r);
    if (page > 1 && !token.isEmpty()) {
      items = filter(items, n -> s(n, "date").compareTo(token) <= 0);
    }
    Comparator<JsonObject> order = Comparator.comparing(x -> s(x, "date"));
    if (!"0".equals(r.str("sortDirection"))) {
      order = order.reversed();
    }
    items.sort(Comparator.<JsonObject, Boolean>comparing(n -> !"1".equals(s(n, "top"))).thenComparing(order));
    JsonObject d = page(r, items, n -> row(
        "cmsContent_conTitle", s(n, "title"), "cmsContent_conPic", pictures(r, s(n, "pic")),
        "cmsContent_conDesc", s(n, "desc"), "cmsContent_conContent", s(n, "content"),
        "cmsContent_conOriurl", s(n, "oriurl"), "cmsContent_conPubDate", s(n, "date"),
        "cmsContent_conIstop", s(n, "top"), "cmsContent_isHot", s(n, "hot"),
        "cmsContent_hitCount", n(n, "hits"), "cmsContent_conAuthor", s(n, "author")));
    // The app keeps it from the first page only.
    d.addProperty("last_update_time", newest);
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
          "Course_day", DAYS[now.getDayOfWeek().getValue() - 1], "Course_section", "第" + section + "大节"));
    }
    return rows("rows", rows);
  }

  /** 900303: week (weekday 1-7), whichweek, section, keyWord, keyText, showType, sortColumn, paging. */
  JsonObject findTimetableByCourseArrange(Req r) {
    int[] when = when(r);
    String text = r.str("keyText");
    List<JsonObject[]> slots = new ArrayList<>();
    for (JsonObject a : arrangementsIn(currentTerm())) {
      for (JsonArray slot : slots(a)) {
        if (slot.get(0).getAsInt() == when[1] && slot.get(1).getAsInt() == when[2] && inWeeks(s(a, "weeks"), when[0])
            && matches(a, slot, r.str("keyWord"), r.str("showType"), text)) {
          slots.add(new JsonObject[] {a, slotObject(slot)});
        }
      }
    }
    sortSlots(slots, r.str("sortColumn"));
    return page(r, slots, x -> slotRow(x[0], x[1]));
  }

  /** 900323: Course_name, Class_name, Teacher_name, Classroom_name, sortColumn, paging. */
  JsonObject simpleSeacherTimetable(Req r) {
    String course = r.str("Course_name");
    String cls = r.str("Class_name");
    String teacher = r.str("Teacher_name");
    String room = r.str("Classroom_name");
    List<JsonObject[]> slots = new ArrayList<>();
    for (JsonObject a : arrangementsIn(currentTerm())) {
      JsonObject c = course(s(a, "course"));
      JsonObject t = teacherById(s(a, "teacher"));
      for (JsonArray slot : slots(a)) {
        if (contains(s(c, "name") + s(c, "no"), course) && contains(classNames(a), cls)
            && contains(s(t, "name") + s(t, "user"), teacher) && contains(slot.get(2).getAsString(), room)) {
          slots.add(new JsonObject[] {a, slotObject(slot)});
        }
      }
    }
    sortSlots(slots, r.str("sortColumn"));
    return page(r, slots, x -> slotRow(x[0], x[1]));
  }

  /**
   * 900309: week (weekday), whichweek, section, aid (campus), bid (building), roomSortId (room
   * type), roomName, type (0 free rooms, 1 rooms in use), paging. By room name.
   */
  JsonObject seachRoom(Req r) {
    JsonObject term = currentTerm();
    int[] when = when(r);
    String campus = r.str("aid");
    String building = r.str("bid");
    String kind = r.str("roomSortId");
    String name = r.str("roomName");
    String show = r.str("type");
    List<JsonObject> found = new ArrayList<>();
    for (JsonObject room : all("rooms")) {
      JsonObject b = find("buildings", "id", s(room, "building"));
      JsonObject c = find("campuses", "id", s(b, "campus"));
      JsonObject t = find("roomTypes", "id", s(room, "type"));
      if (!picked(campus, s(c, "id")) || !picked(building, s(b, "id")) || !picked(kind, s(t, "id"))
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
      found.add(row("Room_schoolZone", s(c, "name"), "Room_buldding", s(b, "name"), "Room_name", s(room, "name"),
          "Room_type", s(t, "name"), "Room_desk", s(room, "desks"), "Room_capcity", s(room, "capacity"),
          "Room_status", status));
    }
    found.sort(Comparator.comparing(x -> s(x, "Room_name")));
    return page(r, found, x -> x);
  }

  /** 900311: className, dept, year, term, paging; the school's exam plan. */
  JsonObject seachExamplan(Req r) {
    String cls = r.str("className");
    String dept = r.str("dept");
    List<JsonObject> terms = termsFrom(r.str("year"), r.str("term"));
    List<JsonObject> exams = filter(all("exams"), e -> {
      JsonObject a = arrangement(s(e, "arr"));
      JsonObject c = course(s(a, "course"));
      return terms.contains(termOf(a)) && contains(classNames(a), cls)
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
          "Exam_address", roomLabel(s(e, "room")), "Exam_note", s(e, "note"));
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
      labels.add(row("week_name", label));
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
    rows.add(row("description", text.toString().trim()));
    return rows("rows", rows);
  }

  // ================================================================ version and feedback

  /** 900401: head.app_ver compared with the data file's latest version. */
  JsonObject versionCheck(Req r) {
    JsonObject v = db.getAsJsonObject("version");
    return row("update_status", compareVersions(s(r.head, "app_ver"), s(v, "latest")) < 0 ? 1 : 0,
        "update_url", s(v, "url"));
  }

  /** 900403: feedBack_content, stored and named back in the answer. */
  JsonObject addFeedbackInfo(Req r) {
    JsonObject f = row("feedback_content", r.str("feedBack_content"));
    feedback.add(f);
    return f;
  }

  // ================================================================ login

  /** 900001: starts a session if needed and issues a captcha, as base64 in rows[].Captcha_img. */
  JsonObject getCaptcha(Req r) throws IOException {
    Session s = r.session;
    if (s == null) {
      s = r.issued = server.newSession();
    }
    JsonArray rows = new JsonArray();
    rows.add(row("Captcha_img", Base64.getEncoder().encodeToString(Media.captcha(server.newCaptcha(s)))));
    return rows("rows", rows);
  }

  /**
   * 900003: username (student number or teacher user name), password, captcha. Answers 10010 with
   * rows[0].Security_html: a page naming listLeft.do on success, or a page with an element
   * id="error" holding the reason; rows[0].role is student or teacher.
   */
  JsonObject login(Req r) {
    String name = r.str("username");
    String password = r.str("password");
    Session s = r.session;
    String expected = s == null ? null : s.captcha;
    if (s != null) {
      s.captcha = null; // one try per captcha
    }
    String error = null;
    JsonObject stu = null;
    JsonObject user = null;
    if (expected == null) {
      error = "验证码已失效，请刷新验证码";
    } else if (!r.str("captcha").equalsIgnoreCase(expected)) {
      error = "验证码错误";
    } else {
      stu = find("students", "no", name);
      user = stu != null ? stu : find("teachers", "user", name);
      if (user == null || !password.equals(s(user, "password"))) {
        error = "用户名或密码错误";
      }
    }
    String html;
    String role = "";
    if (error != null) {
      html = "<html><head><title>登录</title></head><body><form action=\"login.do\" method=\"post\">"
          + "<div id=\"error\">" + error + "</div></form></body></html>";
    } else {
      role = stu != null ? "student" : "teacher";
      s.user = user;
      s.role = role;
      r.issued = s;
      html = "<html><head><title>教务管理系统</title></head><frameset cols=\"200,*\">"
          + "<frame name=\"left\" src=\"listLeft.do\"/><frame name=\"main\" src=\"welcome.do\"/></frameset>"
          + "<body>欢迎您，" + s(user, "name") + "</body></html>";
    }
    JsonArray rows = new JsonArray();
    rows.add(row("Security_html", html, "role", role));
    return rows("rows", rows);
  }

  /** 900005 (sent by the tests, not by the app): ends the session. */
  JsonObject logout(Req r) {
    server.dropSession(r.session);
    return row("logout", 1);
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
        "Credit_ac", fmt(earned(stu, "必修")), "Credit_lc", fmt(earned(stu, "限选")), "Credit_rc", fmt(earned(stu, "任选"))));
    JsonObject d = new JsonObject();
    d.add("rows1", rows1);
    d.add("rows2", rows2);
    return d;
  }

  /** 900205: yearid (year-1980), termid (1 spring, 2 autumn). Monday to Friday, as the app shows. */
  JsonObject findCurriculumOne(Req r) {
    JsonObject stu = r.user();
    JsonObject term = oneTerm(r.str("yearid"), r.str("termid"));
    List<JsonObject> mine = filter(arrangementsIn(term), a -> hasClass(a, s(stu, "classId")));
    JsonArray rows = new JsonArray();
    for (JsonObject sec : all("sections")) {
      JsonObject row = row("Curriculum_className", s(sec, "name"), "Curriculum_serial", s(sec, "serial"),
          "Curriculum_time", s(sec, "time"));
      for (int day = 1; day <= 5; day++) {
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
    return rows("rows1", rows);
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
    return rows("rows2", groups);
  }

  /** 900211: no keys used. rows2 = terms with their courses. */
  JsonObject findGroupCourseByTerm(Req r) {
    JsonObject stu = r.user();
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

  /** 900213: no keys used. The current term's exams of the student's courses. */
  JsonObject courseExamPlan(Req r) {
    JsonObject stu = r.user();
    JsonObject term = currentTerm();
    List<JsonObject> exams = filter(examsOf(stu), e -> term.equals(termOf(arrangement(s(e, "arr")))));
    JsonArray rows = new JsonArray();
    exams.forEach(e -> rows.add(examRow(e)));
    return rows("rows", rows);
  }

  /** 900215: paging. All exams, by end time (the app asks for ascending). */
  JsonObject findAllExam(Req r) {
    List<JsonObject> exams = examsOf(r.user());
    exams.sort(Comparator.comparing(e -> s(e, "date") + " " + endOf(s(e, "time"))));
    return page(r, exams, this::examRow);
  }

  /** 900217: year (year-1980), term (1/2). */
  JsonObject findPersonalScore(Req r) {
    JsonObject stu = r.user();
    List<JsonObject> terms = termsFrom(r.str("year"), r.str("term"));
    List<JsonObject[]> scores = filter(scoresOf(stu), x -> terms.contains(termOf(x[0])));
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
          "Score_passedFlag", passed(v) ? "是" : "否"));
    }
    return rows("rows", rows);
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
      // A photo the data file holds (as the school's records keep it) goes out as it is.
      rows.add(row("Comment_teacherPhotoUrl", r.base + s(t, "pic"), "Comment_teacherPhoto",
          t.has("photo") ? s(t, "photo") : Base64.getEncoder().encodeToString(Media.picture(s(t, "pic"))),
          "Comment_teacher", s(t, "name"), "Comment_courseNo", s(c, "no"), "Comment_courseName", s(c, "name"),
          "Comment_status", done ? "已评估" : "未评估",
          "Comment_evaUrl", "/comment/paper.do?fid=" + s(cfg, "paper") + "&resultid=" + s(a, "id"),
          "Comment_sub", "1", "Comment_result", s(a, "id"), "Comment_id", s(cfg, "paper"),
          "Comment_resultUrl", "/comment/result.do?usid=" + s(a, "id"), "Comment_mode", s(cfg, "mode"),
          "Comment_cid", s(c, "no"), "Comment_year", s(a, "year"), "Comment_term", s(a, "term"), "Comment_usid", s(a, "id")));
    }
    return rows("rows", rows);
  }

  /** 900223: result (the task). The paper for one course; refused once evaluated (the list may be stale). */
  JsonObject findCommentPaper(Req r) {
    JsonObject stu = r.user();
    JsonObject a = arrangement(r.str("result"));
    JsonObject paper = paper();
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

  /** 900225: resultid (the task), Comment_items[] (the answers). Stores the evaluation's score. */
  JsonObject submitComment(Req r) {
    JsonObject a = arrangement(r.str("resultid"));
    Map<String, String> answers = new HashMap<>();
    for (JsonElement e : r.data.getAsJsonArray("Comment_items")) {
      answers.put(s(e.getAsJsonObject(), "Comment_itemName"), s(e.getAsJsonObject(), "Comment_itemValue"));
    }
    int sum = 0;
    int max = 0;
    for (JsonObject q : list(paper(), "questions")) {
      if ("radio".equals(s(q, "type"))) {
        int best = 0;
        for (JsonElement o : q.getAsJsonArray("options")) {
          best = Math.max(best, Integer.parseInt(o.getAsJsonArray().get(1).getAsString()));
        }
        sum += Integer.parseInt(answers.get("q" + s(q, "no")));
        max += best;
      }
    }
    evaluations.add(row("arr", s(a, "id"), "student", s(r.user(), "no"), "total", Math.round(sum * 100f / max)));
    return new JsonObject();
  }

  /** 900227: usid (the task). The course's evaluation statistics. */
  JsonObject findCommentResult(Req r) {
    JsonObject a = arrangement(r.str("usid"));
    List<Integer> totals = evaluations.stream().filter(e -> s(a, "id").equals(s(e, "arr"))).map(e -> n(e, "total"))
        .collect(Collectors.toList());
    double avg = totals.stream().mapToInt(Integer::intValue).average().orElse(0);
    double dev = Math.sqrt(totals.stream().mapToDouble(t -> (t - avg) * (t - avg)).average().orElse(0));
    JsonObject c = course(s(a, "course"));
    JsonObject t = teacherById(s(a, "teacher"));
    JsonArray rows = new JsonArray();
    rows.add(row("Comment_courseNo", s(c, "no"), "Comment_courseName", s(c, "name"), "Comment_teacherNo", s(t, "user"),
        "Comment_teacherName", s(t, "name"), "Comment_total", String.valueOf(totals.size()),
        "Comment_average", String.format(Locale.ROOT, "%.2f", avg), "Comment_deviation", String.format(Locale.ROOT, "%.2f", dev),
        "Comment_level", avg >= 90 ? "优秀" : avg >= 80 ? "良好" : avg >= 70 ? "中等" : avg >= 60 ? "合格" : "较差",
        "Comment_highest", String.valueOf(totals.stream().mapToInt(Integer::intValue).max().orElse(0)),
        "Comment_lowest", String.valueOf(totals.stream().mapToInt(Integer::intValue).min().orElse(0))));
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
    JsonArray rows = new JsonArray();
    if ("1".equals(r.str("Exam_type"))) {
      for (JsonObject t : all("skillTests")) {
        if (open(t, clock.get().toLocalDate())) {
          rows.add(row("Exam_noticeId", s(t, "id"), "Exam_name", s(t, "name"), "Exam_time", s(t, "time"),
              "Apply_conditions", s(t, "conditions"), "Exam_desc", s(t, "desc")));
        }
      }
    } else {
      for (JsonObject su : signups) {
        if (s(stu, "no").equals(s(su, "student"))) {
          JsonObject t = find("skillTests", "id", s(su, "notice"));
          rows.add(row("Exam_id", s(su, "id"), "Exam_noticeId", s(t, "id"), "Exam_name", s(t, "name"),
              "Exam_time", s(t, "time"), "Exam_examCard", s(su, "examCard"), "Exam_cardNo", s(su, "cardNo"),
              "Exam_score", s(su, "score"), "Exam_status", s(su, "status")));
        }
      }
    }
    return rows("rows", rows);
  }

  /** 900243: Exam_noticeId. Signs the student up, if the conditions hold and not twice. */
  JsonObject signupExamSkilltest(Req r) {
    JsonObject stu = r.user();
    JsonObject t = find("skillTests", "id", r.str("Exam_noticeId"));
    JsonObject cls = classOf(stu);
    if (!listed(s(t, "grades"), s(cls, "grade")) || !(s(t, "depts").equals("全校") || listed(s(t, "depts"), s(cls, "dept")))
        || !(s(t, "majors").equals("不限") || listed(s(t, "majors"), s(cls, "major")))) {
      throw refused("不符合报名条件：" + s(t, "conditions"));
    }
    if (signupOf(s(t, "id"), s(stu, "no")) != null) {
      throw refused("您已报名该考试");
    }
    signups.add(row("id", "SU" + (++sequence), "notice", s(t, "id"), "student", s(stu, "no"), "examCard", "",
        "cardNo", s(stu, "certNo"), "score", "", "status", "已报名"));
    return new JsonObject();
  }

  /** 900247: Exam_id. Cancels a sign-up while the application window is open. */
  JsonObject cancelExamSkilltest(Req r) {
    String id = r.str("Exam_id");
    JsonObject su = signups.stream().filter(x -> id.equals(s(x, "id"))).findFirst().orElseThrow();
    JsonObject t = find("skillTests", "id", s(su, "notice"));
    if (!"已报名".equals(s(su, "status")) || !open(t, clock.get().toLocalDate())) {
      throw refused("报名已截止或考试已结束，不能取消");
    }
    signups.remove(su);
    return new JsonObject();
  }

  /** 900249: Exam_noticeId. One skill test's details and who may apply. */
  JsonObject findExamSkilltestDetail(Req r) {
    JsonObject t = find("skillTests", "id", r.str("Exam_noticeId"));
    JsonArray rows = new JsonArray();
    rows.add(row("Exam_name", s(t, "name"), "Exam_time", s(t, "time"), "Stu_dept", s(t, "depts"), "Stu_major", s(t, "majors"),
        "Stu_grade", s(t, "grades"), "Stu_type", s(t, "stuType"), "Apply_time", applyTime(t),
        "Apply_conditions", s(t, "conditions"), "Exam_desc", s(t, "desc")));
    return rows("rows", rows);
  }

  /** 900251: no keys. The current year and term (春/秋). */
  JsonObject initCourseArrangement(Req r) {
    JsonObject term = currentTerm();
    JsonArray rows = new JsonArray();
    rows.add(row("current_year", s(term, "year"), "current_term", s(term, "term")));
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

  /** 900237: year (year-1980), term (1/2). The teacher's teaching tasks in that term. */
  JsonObject findTeachingTask(Req r) {
    JsonObject t = r.user();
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
          "Task_class", classNames(a), "Task_stuCount", studentCount(a), "Task_record", recorded));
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
          "Exam_alias", s(a, "alias"), "Exam_classes", classNames(a), "Exam_courseSerial", s(a, "serial")));
    }
    return rows("rows", rows);
  }

  // ================================================================ helpers: records

  List<JsonObject> all(String name) {
    return list(db, name);
  }

  static List<JsonObject> list(JsonObject o, String name) {
    List<JsonObject> out = new ArrayList<>();
    o.getAsJsonArray(name).forEach(x -> out.add(x.getAsJsonObject()));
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
    for (int i = 0; i < keyValues.length; i += 2) {
      Object v = keyValues[i + 1];
      if (v instanceof Number) {
        o.addProperty((String) keyValues[i], (Number) v);
      } else {
        o.addProperty((String) keyValues[i], v.toString());
      }
    }
    return o;
  }

  static JsonObject rows(String key, JsonArray rows) {
    JsonObject d = new JsonObject();
    d.add(key, rows);
    return d;
  }

  /** The page asked for: current_page from the paged lists, pagingPage from the bus page. */
  static int pageNo(Req r) {
    return r.num("current_page", "pagingPage");
  }

  /** One page of items as rows; page_num from the paged lists, pagingNumberPer from the bus page. */
  static <T> JsonObject page(Req r, List<T> items, Function<T, JsonObject> toRow) {
    int page = pageNo(r);
    int size = r.num("page_num", "pagingNumberPer");
    JsonArray rows = new JsonArray();
    for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
      rows.add(toRow.apply(items.get(i)));
    }
    return rows("rows", rows);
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
        "Course_schZone", campusOfRoom(s(slot, "room")));
  }

  /** Whether the text is in the field keyWord names or, without one, showType does (1 teacher, else course). */
  boolean matches(JsonObject a, JsonArray slot, String keyWord, String showType, String text) {
    JsonObject c = course(s(a, "course"));
    JsonObject t = teacherById(s(a, "teacher"));
    switch (keyWord.isEmpty() && "1".equals(showType) ? "teacherName" : keyWord) {
      case "teacherName":
        return contains(s(t, "name") + " " + s(t, "user"), text);
      case "classroomName":
        return contains(slot.get(2).getAsString(), text);
      case "className":
        return contains(classNames(a), text);
      case "deptName":
        return contains(s(c, "dept"), text);
      default:
        return contains(s(c, "name") + " " + s(c, "no"), text);
    }
  }

  /** By teacher when sortColumn names the teacher, else by course (the app sends one or the other). */
  void sortSlots(List<JsonObject[]> slots, String column) {
    Comparator<JsonObject[]> order = column.contains("teacher")
        ? Comparator.comparing(x -> s(teacherById(s(x[0], "teacher")), "user"))
        : Comparator.comparing(x -> s(x[0], "course") + s(x[0], "serial"));
    slots.sort(order);
  }

  /** [teaching week, weekday 1-7, section] from whichweek, week and section. */
  static int[] when(Req r) {
    return new int[] {r.num("whichweek"), r.num("week"), r.num("section")};
  }

  // ================================================================ helpers: terms and time

  static String termKey(JsonObject term) {
    return s(term, "year") + ("春".equals(s(term, "term")) ? "0" : "1");
  }

  static String termName(JsonObject term) {
    return term == null ? "" : s(term, "year") + s(term, "term") + "季学期";
  }

  JsonObject termOf(JsonObject a) {
    return all("terms").stream().filter(t -> s(t, "year").equals(s(a, "year")) && s(t, "term").equals(s(a, "term")))
        .findFirst().orElse(null);
  }

  /**
   * Terms named by a year (calendar year, year-1980 as most pages send, or none: every year) and a
   * term (1 spring, 2 autumn, none: both).
   */
  List<JsonObject> termsFrom(String year, String term) {
    int y = year.isEmpty() ? 0 : Integer.parseInt(year);
    int calendarYear = y < 1000 ? y + 1980 : y;
    String t = "1".equals(term) ? "春" : "2".equals(term) ? "秋" : "";
    return filter(all("terms"), x -> (year.isEmpty() || n(x, "year") == calendarYear) && (t.isEmpty() || t.equals(s(x, "term"))));
  }

  /** The one term named; the teachers' pages offer years and terms the data may not have. */
  JsonObject oneTerm(String year, String term) {
    List<JsonObject> terms = termsFrom(year, term);
    if (terms.isEmpty()) {
      throw bad("学期不存在：" + year + "/" + term);
    }
    return terms.get(0);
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

  static YearMonth yearMonth(Req r) {
    return YearMonth.of(r.num("year"), r.num("month"));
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
        "Course_term", "第" + semester(stu, term) + "学期（" + termName(term) + "）", "Course_pass", pass);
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
        "Exam_location", roomLabel(s(e, "room")), "Exam_type", s(e, "type"));
  }

  /** The student's courses in the evaluation's term. */
  List<JsonObject> evaluationTasks(JsonObject stu) {
    JsonObject cfg = db.getAsJsonObject("evaluation");
    return filter(all("arrangements"), a -> s(a, "year").equals(s(cfg, "year")) && s(a, "term").equals(s(cfg, "term"))
        && hasClass(a, s(stu, "classId")));
  }

  JsonObject paper() {
    return find("evaluationPapers", "id", s(db.getAsJsonObject("evaluation"), "paper"));
  }

  JsonObject evaluationOf(String arrangementId, String studentNo) {
    return evaluations.stream().filter(e -> arrangementId.equals(s(e, "arr")) && studentNo.equals(s(e, "student")))
        .findFirst().orElse(null);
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

  /** Whether a choice the app left empty or set to this id lets the record through. */
  static boolean picked(String wanted, String id) {
    return wanted.isEmpty() || wanted.equals(id);
  }

  /** Picture paths made absolute on the requested host and prefix, ';'-separated as stored. */
  static String pictures(Req r, String pics) {
    if (pics.isEmpty()) {
      return "";
    }
    List<String> out = new ArrayList<>();
    for (String p : pics.split(";")) {
      out.add(r.base + p);
    }
    return String.join(";", out);
  }
}
