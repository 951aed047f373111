/*
 * Converts date and time text: a "yyyy-MM-dd HH:mm" string or an "HH:mm" string into epoch
 * milliseconds, and a "yyyyMMddHHmmss" string into a display string with Chinese year, month, day,
 * hour and minute labels. Each method works on its input alone and keeps no shared state.
 */
package com.evvodex.trigsams.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期转换工具类.
 */
public final class DateUtils
{
	/**
	 * 日期时间字符串 转换为长整型时间 时间格式：yyyy-MM-dd HH:mm
	 * 
	 * @param dateTime
	 *            时间
	 * @return 长整型时间
	 */
	public static long parseDateTime(String dateTime)
	{
		// Reads fixed positions: characters 0–3 year, 5–6 month, 8–9 day, 11–12 hour, 14–15
		// minute; separators are skipped, not checked. The Date constructor takes year minus 1900
		// and a zero-based month, hence the subtractions; the result uses the default time zone.
		// Input shorter than 16 characters throws StringIndexOutOfBoundsException, and non-digits
		// throw NumberFormatException.
		return new Date(Integer.parseInt(dateTime.substring(0, 4)) - 1900, Integer.parseInt(dateTime.substring(5, 7)) - 1,
				Integer.parseInt(dateTime.substring(8, 10)), Integer.parseInt(dateTime.substring(11, 13)),
				Integer.parseInt(dateTime.substring(14, 16))).getTime();
	}

	/**
	 * 时间 转换为长整型时间 - HH:mm
	 * 
	 * @param timeText
	 *            时间
	 * @return 长整型时间
	 */
	public static long parseTimeOfDay(String timeText)
	{
		// Only the first five characters are parsed, so "08:30:45" is read as "08:30"; the result
		// is that time on the epoch day in the default time zone.
		String time = timeText.substring(0, 5);
		Date date = null;
		try
		{
			date = new SimpleDateFormat("HH:mm").parse(time);
		} catch (ParseException e)
		{
		}
		return date.getTime();
	}

	/**
	 * 时间格式转换.<br>
	 * "yyyyMMddHHmmss" -> "yyyy年MM月dd日 HH时mm分"
	 * 
	 * @param str
	 *            字符串时间
	 * @return 中文时间
	 */
	public static String formatChineseDateTime(String str)
	{
		String dataStr = null;
		DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		try
		{
			Date date = df.parse(str);
			DateFormat chineseFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
			dataStr = chineseFormat.format(date);
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		// Returns null when str does not parse as yyyyMMddHHmmss.
		return dataStr;
	}
}
