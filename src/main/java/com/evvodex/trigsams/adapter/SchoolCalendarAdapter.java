/*
 * Builds one month of the school calendar as a grid in which each row is a rotation title followed
 * by seven days. The constructor does all the work: it fills 42 labels of the form day.lunar,
 * padded with days of the previous and next month, then copies them into rowItems, 8 cells per
 * row, keeping 4, 5 or 6 rows depending on the titles. getView only reads rowItems and styles each
 * day cell with holiday text and background, text colour, and a drawable for the current day.
 */
package com.evvodex.trigsams.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvodex.trigsams.R;
import com.evvodex.trigsams.util.LunarCalendar;
import com.evvodex.trigsams.util.MonthCalendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 校历数据适配器
 */
public final class SchoolCalendarAdapter extends BaseAdapter {

    /**
     * 应用上下文对象引用
     */
    private Context context;
    private Resources resources = null;
    // 当前天的drawable对象
    private Drawable currentDayDrawable = null;
    // 默认日期格式对象
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
    // 日历工具
    private MonthCalendar calendarHelper = null;
    // 农历工具
    private LunarCalendar lunarHelper = null;
    // 闰年
    private boolean leapYear = false;
    // 当月天数
    private int monthDays = 0;
    // 当月第一天星期数(这天是星期几)
    private int firstWeekday = 0;
    // 前一个月的天数
    private int prevMonthDays = 0;
    // 日期列表（日.农历）
    private String[] dayLabels = new String[42];
    // 日期+轮休数据对象数组
    private String[] rowItems = null;
    // 轮休标题
    private String[] rowTitles = null;
    // 节假日说明信息
    private Map<Integer, String> holidayNames = null;
    // 红色显示的天
    private int[] highlightDays = null;
    // 本月时间
    private String yearText = "", monthText = "", dayText = "";
    // 当前天的索引
    private int todayIndex = -1;
    //当前系统日期
    private String todayDate = "";
    /**
     * Filled by the no-argument constructor from today's date. The private constructor then
     * replaces them with the requested year, month and day.
     */
    private String todayYear = "";
    private String todayMonth = "";
    private String todayDay = "";
    // 显示的年月
    private String displayYear = "";
    private String displayMonth = "";
    // 干支纪年年，农历月信息
    private String ganZhiYear = "", lunarMonth = "", zodiac = "";

    /**
     * The yyyy-M-d pattern has no zero padding, so the split parts match String.valueOf of plain
     * ints in later comparisons.
     */
    public SchoolCalendarAdapter() {
        todayDate = dateFormat.format(new Date());
        todayYear = todayDate.split("-")[0];
        todayMonth = todayDate.split("-")[1];
        todayDay = todayDate.split("-")[2];
    }

    /**
     * Chains to the no-argument constructor first, then overwrites the today fields with the given
     * date. As a result, the requested day is treated as today when the grid is built.
     */
    private SchoolCalendarAdapter(Context context, Resources rs, int year,
                                  int month, int day) {
        this();
        this.context = context;
        calendarHelper = new MonthCalendar();
        lunarHelper = new LunarCalendar();
        resources = rs;
        yearText = String.valueOf(year);
        monthText = String.valueOf(month);
        dayText = String.valueOf(day);
        // 日历
        todayYear = String.valueOf(year);
        todayMonth = String.valueOf(month);
        todayDay = String.valueOf(day);
    }

    public SchoolCalendarAdapter(Context context, Resources rs, int year,
                                 int month, int day, String[] titles, int[] days,
                                 Map<Integer, String> dayInfoMap) {
        // The private constructor must run first: it creates calendarHelper and
        // lunarHelper and fills yearText and monthText, which are parsed back to ints here.
        this(context, rs, year, month, day);
        this.rowTitles = titles;
        this.holidayNames = dayInfoMap;
        highlightDays = days;
        int year_c = Integer.parseInt(yearText);
        int month_c = Integer.parseInt(monthText);
        // A year is a leap year when it is divisible by 4 but not by 100, or when it is divisible
        // by 400.
        leapYear = (year_c % 100 == 0 && year_c % 400 == 0) || (year_c % 100 != 0 && year_c % 4 == 0);
        monthDays = calendarHelper.getDaysInMonth(leapYear, month_c);
        firstWeekday = calendarHelper.computeFirstWeekday(year_c, month_c);
        prevMonthDays = calendarHelper.getDaysInMonth(leapYear, month_c - 1);
        // 获取月历列表
        int mDay = 1;
        for (int i = 0; i < dayLabels.length; i++) {
            if (i < firstWeekday) {//上个月的几天
                // number is the first leading day. A 30-day previous month with firstWeekday 3
                // gives 28, so cells 0 to 2 read 28, 29 and 30.
                int number = (prevMonthDays - firstWeekday) + 1;
                String lunarDay = lunarHelper.getLunarDay(year_c, month_c - 1, number + i);
                dayLabels[i] = (number + i) + "." + lunarDay;
            } else if (i < monthDays + firstWeekday) {
                String day_s = String.valueOf((i - firstWeekday) + 1);
                String lunarDay = lunarHelper.getLunarDay(year_c, month_c, i - firstWeekday + 1);
                dayLabels[i] = ((i - firstWeekday) + 1) + "." + lunarDay;
                if (todayYear.equals(String.valueOf(year_c))
                        && todayMonth.equals(String.valueOf(month_c))
                        && todayDay.equals(day_s)) {
                    todayIndex = i;
                }
                // These values are reassigned on each in-month cell, so the last day's values
                // remain. lunarMonth is read from the helper's field right after its getLunarDay
                // call, and 0 becomes an empty string.
                displayYear = String.valueOf(year_c);
                displayMonth = String.valueOf(month_c);
                ganZhiYear = LunarCalendar.getGanZhiYear(year_c);
                lunarMonth = lunarHelper.lunarMonth == 0 ? "" : String
                        .valueOf(lunarHelper.lunarMonth);
                zodiac = LunarCalendar.getZodiac(year_c);
            } else {//下个月的几天
                String lunarDay = lunarHelper.getLunarDay(year_c, month_c + 1, mDay);
                dayLabels[i] = mDay + "." + lunarDay;
                mDay++;
            }
        }

        String log = "";
        for (int i = 0; i < dayLabels.length; i++) {
            log = log + dayLabels[i] + ":";
        }
        Log.d("DAYNUMBER", log);

        // j控制行数(默认6行,第6行标题为空时5行,第5行标题为空时4行)
        int j = 6;
        // rowTitles[3] must be non-null. When entries 4 and 5 are both empty, the second test wins
        // and 4 rows remain.
        if (!rowTitles[3].equals("") && (rowTitles[5] == null || rowTitles[5]
                .equals(""))) {//5行
            j = 5;
        }
        if (!rowTitles[3].equals("") && (rowTitles[4] == null || rowTitles[4]
                .equals(""))) {//4行
            j = 4;
        }
        // Row i holds its title at 8 * i, followed by dayLabels[7 * i] to dayLabels[7 * i + 6].
        // For example, row 1 is title rowItems[8], then days 7 to 13 in rowItems[9] to
        // rowItems[15].
        rowItems = new String[8 * j];
        for (int i = 0; i < j; i++) {//每行8项:标题加7天
            rowItems[i * 8] = rowTitles[i];
            System.arraycopy(dayLabels, i * 7, rowItems, (i * 8) + 1, 7);
        }
    }

    /**
     * row is a rowItems position and d a day number. A day above 20 in positions 0 to 7 belongs to
     * the previous month, and a day below 15 from position 30 on belongs to the next, so both
     * cases return false; for example, position 3 showing 28 is outside the month.
     */
    private static boolean isHighlightRange(int row, int d) {//判断这个日期高亮显示在那个位置上
        if ((row < 8 && d > 20) || (row > 29 && d < 15)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * With firstWeekday 3, this returns 10.
     */
    public int getMonthStart() {//返回这个月第一天的index
        return firstWeekday + 7;
    }

    public String getDayLabel(int index) {
        return dayLabels[index];
    }

    /**
     * With firstWeekday 3 and 31 days, this returns 3 + 31 + 7 - 1 = 40.
     */
    public int getMonthEnd() {
        return firstWeekday + monthDays + 7 - 1;
    }

    public String getDisplayYear() {
        return displayYear;
    }

    public String getDisplayMonth() {
        return displayMonth;
    }

    /**
     * There are 8 cells per row, so the count is 48, 40 or 32.
     */
    public int getCount() {
        return rowItems.length;
    }

    public Object getItem(int position) {
        return rowItems[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_school_calendar, null);
        }

        TextView t = (TextView) convertView.findViewById(R.id.tvtext);
        // A recycled cell may still have a holiday's or today's background.
        t.setBackgroundDrawable(null);
        if (position % 8 == 0) {//轮休标题
            t.setText(rowItems[position]);

        } else {
            // Day cells hold day.lunar, so the part before the dot is the day number and the part
            // after it is the lunar text.
            String num = rowItems[position].split("\\.")[0];//表中数字
            String lunar = rowItems[position].split("\\.")[1];//对应的农历
            int dayNumber = Integer.parseInt(num);//转换成int类型
            // holidayNames is keyed by day number only. The window check keeps the same number in
            // a neighbouring month from getting the holiday name and yellow background.
            if (holidayNames.get(dayNumber) != null && isHighlightRange(position, dayNumber)) {//节假日信息
                lunar = holidayNames.get(dayNumber);
                t.setBackgroundColor(Color.YELLOW);
            }

            // The day number is bold at 1.2 times the size, and the lunar text after the newline
            // is 0.75 times. For example, number 12 with two lunar characters spans 0 to 2 and 3
            // to 5.
            SpannableString span = new SpannableString(num + "\n" + lunar);
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, num.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new RelativeSizeSpan(1.2f), 0, num.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Grey is set on every bind so a recycled cell drops its earlier colour; in-window
            // days then turn black.
            t.setTextColor(context.getResources().getColor(R.color.grey));
            if (lunar != null || lunar != "")
                span.setSpan(new RelativeSizeSpan(0.75f), num.length() + 1,
                        (num + lunar).length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            t.setText(span);

            if (isHighlightRange(position, dayNumber)) {
                t.setTextColor(Color.BLACK);
                currentDayDrawable = resources.getDrawable(R.drawable.current_day_bgc);
            }

            //设置高亮显示的颜色
            if (highlightDays != null && highlightDays.length > 0) {
                for (int i = 0; i < highlightDays.length; i++) {
                    if (highlightDays[i] == dayNumber && isHighlightRange(position, dayNumber)) {
                        t.setTextColor(Color.RED);
                        break;
                    }
                }
            }
            //当前天的背景颜色设置
            if (Integer.parseInt(todayDay) == dayNumber
                    && isHighlightRange(position, dayNumber)) {
                currentDayDrawable = resources.getDrawable(R.drawable.current_day_bgc);
                t.setBackgroundDrawable(currentDayDrawable);
                t.setTextColor(Color.WHITE);
            }
        }
        return convertView;
    }

}
