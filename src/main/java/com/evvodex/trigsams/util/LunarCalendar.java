/*
 * Converts a Gregorian date to a lunar day label by counting days from the lunar new year of 1900
 * and walking the packed per-year table year by year, then month by month. Day counts come from
 * dayNumber in UTC, so the local time zone cannot shift a date. Each getLunarDay call also writes
 * the month it found into the public field lunarMonth, so that field is only meaningful right
 * after a call on the same instance. The stem-branch year and zodiac helpers are static and depend
 * only on the year.
 */
package com.evvodex.trigsams.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 农历计算类：把公历日期换算为农历日，供校历月视图在每天的日期下显示.
 * 
 * <pre>
 * 覆盖范围：公历 1900-01-31（农历 1900 年正月初一）至农历 2100 年年末，范围外返回空串.
 * </pre>
 */
public final class LunarCalendar
{
	/**
	 * 农历 1900 ~ 2100 年的月份数据，每年一个整数.
	 * 
	 * <pre>
	 * bit 0 ~ 3 ：闰哪个月（0 表示该年无闰月）
	 * bit 4     ：闰月为大月（30 天）时为 1，小月（29 天）为 0
	 * bit 5 ~ 16：正月 ~ 腊月依次为大月时为 1，小月为 0（bit 5 为正月）
	 * 数据由天文算法推算，并与公历逐日核对.
	 * </pre>
	 */
	private static final int[] LUNAR_INFO = {
			0x17a48, 0x0ea40, 0x1d4a0, 0x16545, 0x0c960, 0x15360, 0x154d4, 0x0ad40,
			0x16b20, 0x17542, 0x0ea40, 0x1b4a6, 0x164a0, 0x14960, 0x14975, 0x055a0,
			0x0ad60, 0x0b6a2, 0x1b520, 0x1d257, 0x1d240, 0x1a4a0, 0x1a5a5, 0x14ac0,
			0x056c0, 0x15ab4, 0x0da80, 0x1d520, 0x1e942, 0x1d240, 0x0d4c6, 0x0a560,
			0x14ae0, 0x12ad5, 0x16b40, 0x0da80, 0x0ec33, 0x0e920, 0x16277, 0x15260,
			0x0a560, 0x0a376, 0x155a0, 0x0ad40, 0x1b4b4, 0x17480, 0x16920, 0x1a962,
			0x152a0, 0x155a7, 0x0a6c0, 0x155a0, 0x15955, 0x0b640, 0x1b4a0, 0x1d453,
			0x1a940, 0x0b2a8, 0x152e0, 0x0aac0, 0x0aea6, 0x15aa0, 0x0da40, 0x0eaa4,
			0x1d4a0, 0x0c940, 0x0c9e3, 0x15360, 0x15b47, 0x0ad40, 0x16d20, 0x17645,
			0x16a40, 0x164a0, 0x16564, 0x14960, 0x15568, 0x055a0, 0x0ada0, 0x0b536,
			0x1b520, 0x1b240, 0x1d2a4, 0x1a4a0, 0x1c9aa, 0x14ac0, 0x056c0, 0x05ea6,
			0x0daa0, 0x1d520, 0x1ea45, 0x1d240, 0x1a4c0, 0x0a5c3, 0x14ae0, 0x15ac8,
			0x06b40, 0x0daa0, 0x16d25, 0x0e920, 0x0d260, 0x15364, 0x0a560, 0x14b60,
			0x155c2, 0x0ad40, 0x1baa7, 0x17480, 0x16920, 0x1aa65, 0x152a0, 0x0a5a0,
			0x0aba4, 0x156a0, 0x17549, 0x0ba40, 0x1b4a0, 0x1d156, 0x1a940, 0x192a0,
			0x153c4, 0x0aac0, 0x156a0, 0x15b42, 0x0da40, 0x0eca6, 0x0e4a0, 0x0c960,
			0x0cae5, 0x19560, 0x0ab40, 0x0adc3, 0x16d20, 0x1ea4b, 0x16a40, 0x164a0,
			0x1a176, 0x14960, 0x09560, 0x05765, 0x0b5a0, 0x16d40, 0x1b542, 0x1b240,
			0x1d4a7, 0x1a4a0, 0x14aa0, 0x149b5, 0x096c0, 0x0b6a0, 0x0da53, 0x1d920,
			0x1f248, 0x1d240, 0x1a4c0, 0x0a2d6, 0x14ae0, 0x09ac0, 0x06cb4, 0x0eaa0,
			0x0e920, 0x0e963, 0x0d260, 0x15567, 0x0a560, 0x14b60, 0x15745, 0x0ad40,
			0x16ca0, 0x17544, 0x16940, 0x1b2a8, 0x152a0, 0x0a5a0, 0x0ada6, 0x156a0,
			0x0b540, 0x0baa4, 0x1b4a0, 0x1a940, 0x1c9a3, 0x192c0, 0x199c7, 0x0aac0,
			0x156a0, 0x15a55, 0x0da40, 0x1d4a0, 0x0e544, 0x0d160, 0x0d2e8, 0x09560,
			0x0ab60, 0x0aad6, 0x16d40, 0x0ea40, 0x172a4, 0x168a0, 0x15160, 0x149e2,
			0x09560
	};

	/** 一天的毫秒数. */
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	/** 农历 1900 年正月初一（公历 1900-01-31）的日序号. */
	private static final long BASE_DAY = dayNumber(1900, 1, 31);

	/** 农历月名. */
	private static final String[] MONTH_NAMES = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };

	/** 农历日名的十位. */
	private static final String[] DAY_TENS = { "初", "十", "廿", "三" };

	/** 农历日名的个位. */
	private static final String[] DAY_UNITS = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };

	/** 天干. */
	private static final String[] GAN = { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸" };

	/** 地支. */
	private static final String[] ZHI = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥" };

	/** 生肖. */
	private static final String[] ANIMALS = { "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪" };

	/** 最近一次 getLunarDay 得到的农历月（1 ~ 12，闰月同样给出月数；范围外为 0）. */
	public int lunarMonth = 0;

	/**
	 * 获取公历年份的干支纪年，例如 2024 为 “甲辰”.
	 * 
	 * @param year
	 *            年
	 * @return 干支
	 */
	public static String getGanZhiYear(int year)
	{
		// 公元 4 年为甲子年
		int index = year - 4;
		// Example: 2024 gives index 2020; 2020 mod 10 is 0, the first stem, and 2020 mod 12 is 4,
		// the fifth branch. floorMod keeps years before 4 in range: year 1 gives -3, read as 7 and
		// 9.
		return GAN[floorMod(index, 10)] + ZHI[floorMod(index, 12)];
	}

	/**
	 * 获取公历年份的生肖，例如 2024 为 “龙”.
	 * 
	 * @param year
	 *            年
	 * @return 生肖
	 */
	public static String getZodiac(int year)
	{
		// Uses the same offset and modulus as the branch in getGanZhiYear, so a year's animal
		// always lines up with its branch.
		return ANIMALS[floorMod(year - 4, 12)];
	}

	/**
	 * 获取公历日期对应的农历日.
	 * 
	 * <pre>
	 * 月份可以越界：0 表示上一年 12 月，13 表示下一年 1 月（校历网格首尾的邻月日期）.
	 * 初一显示月名（如 “正月”、“闰六月”），其余显示日名（如 “初二”、“廿九”）.
	 * 同时把农历月保存到 lunarMonth.
	 * </pre>
	 * 
	 * @param year
	 *            年
	 * @param month
	 *            月
	 * @param day
	 *            日
	 * @return 农历日，超出范围时为空串
	 */
	public String getLunarDay(int year, int month, int day)
	{
		// Reset first, so every early "" return leaves lunarMonth at 0.
		lunarMonth = 0;
		long offset = dayNumber(year, month, day) - BASE_DAY;
		// Dates before the base day give a negative offset and an empty result.
		if (offset < 0)
		{
			return "";
		}
		// 找到所在的农历年
		int index = 0;
		// Each pass removes one whole lunar year; when it stops, index counts lunar years since
		// 1900 and offset is the day within that year, counted from 0.
		while (index < LUNAR_INFO.length && offset >= yearDays(LUNAR_INFO[index]))
		{
			offset -= yearDays(LUNAR_INFO[index]);
			index++;
		}
		// Running off the table's end means the date lies past the last lunar year it covers.
		if (index >= LUNAR_INFO.length)
		{
			return "";
		}
		// 在该年中逐月扣除天数，闰月紧跟在同名月之后
		int info = LUNAR_INFO[index];
		int leapMonth = info & 0xf;
		// Example: leap month 6 makes the walk 1 to 6, leap 6, then 7 to 12.
		for (int m = 1; m <= 12; m++)
		{
			int days = monthDays(info, m);
			if (offset < days)
			{
				// offset counts from 0, so the day is offset + 1; offset 0 in month 1 gives day 1,
				// shown as the month name.
				return dayText(m, false, (int) offset + 1);
			}
			offset -= days;
			if (m == leapMonth)
			{
				days = leapDays(info);
				if (offset < days)
				{
					return dayText(m, true, (int) offset + 1);
				}
				offset -= days;
			}
		}
		// The year loop left offset below this year's total, which is exactly the sum of the
		// months walked here, so the walk returns before this line.
		return "";
	}

	/**
	 * 生成农历日的显示文字并记录农历月.
	 */
	private String dayText(int month, boolean leap, int day)
	{
		lunarMonth = month;
		// The first day shows the month name instead of a day name, prefixed when the month is a
		// leap month.
		if (day == 1)
		{
			return (leap ? "闰" : "") + MONTH_NAMES[month - 1] + "月";
		}
		// The tens-plus-units rule below would print 十十 for day 10 and 廿十 for day 20, so both are
		// spelled out.
		if (day == 10)
		{
			return "初十";
		}
		if (day == 20)
		{
			return "二十";
		}
		if (day == 30)
		{
			return "三十";
		}
		// Example: day 2 gives 初 + 二; day 11 gives 十 + 一; day 29 gives 29 / 10 = 2, 廿, and (29 -
		// 1) % 10 = 8, 九.
		return DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
	}

	/**
	 * 农历年的总天数.
	 */
	private static int yearDays(int info)
	{
		// The leap month counts too: a year without one and with six long months has 6 × 30 + 6 ×
		// 29 = 354 days.
		int days = leapDays(info);
		for (int m = 1; m <= 12; m++)
		{
			days += monthDays(info, m);
		}
		return days;
	}

	/**
	 * 农历月（非闰月）的天数.
	 */
	private static int monthDays(int info, int month)
	{
		// Month m is tested at bit 4 + m, so month 1 reads bit 5 and month 12 reads bit 16.
		return (info & (1 << (4 + month))) != 0 ? 30 : 29;
	}

	/**
	 * 闰月天数，无闰月为 0.
	 */
	private static int leapDays(int info)
	{
		// The low four bits name the leap month; zero means none, so no days are added.
		if ((info & 0xf) == 0)
		{
			return 0;
		}
		return (info & 0x10) != 0 ? 30 : 29;
	}

	/**
	 * 公历日期的日序号（按 UTC 计，月、日越界时自动进位）.
	 */
	private static long dayNumber(int year, int month, int day)
	{
		// UTC has no daylight saving, so every date's midnight is a whole number of days from the
		// epoch. BASE_DAY is built with this method during class set-up; DAY_MILLIS is a constant
		// expression, so it is ready by then.
		GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		// clear() zeroes the time fields, which makes the result midnight instead of the time of
		// the call.
		c.clear();
		c.set(Calendar.YEAR, year);
		// The calendar is lenient by default, so month 0 rolls back to December of the year before
		// and 13 to January of the next.
		c.set(Calendar.MONTH, month - 1);
		c.set(Calendar.DAY_OF_MONTH, day);
		// 零点时刻正好是整天的倍数，直接相除即可
		return c.getTimeInMillis() / DAY_MILLIS;
	}

	/**
	 * 取非负余数.
	 */
	private static int floorMod(int value, int divisor)
	{
		// Java's % keeps the dividend's sign, so a negative remainder is lifted by one divisor: -3
		// % 12 is -3, returned as 9.
		int result = value % divisor;
		return result < 0 ? result + divisor : result;
	}
}
