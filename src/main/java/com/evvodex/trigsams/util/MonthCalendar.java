package com.evvodex.trigsams.util;

import java.util.Calendar;

/**
 * 月历计算类.
 */
public final class MonthCalendar
{
	/** 每月天数. */
	private int daysInMonth = 0;

	/** 每月第一天为星期几. */
	private int firstWeekday = 0;
	
	/**
	 * 计算指定年月的第一天是星期几.<br>
	 * 
	 * <pre>
	 * 星期一为第一天 0 ~ 6.
	 * </pre>
	 * 
	 * @param year
	 *            年
	 * @param month
	 *            月
	 * @return 指定月份的第一天为星期几
	 */
	public final int computeFirstWeekday(int year, int month)
	{
		Calendar c = Calendar.getInstance();
		// month is 1-based here, while Calendar's is 0-based.
		c.set(year, month - 1, 1);
		// Calendar counts Sunday as 1 and Monday as 2, so subtracting 2 makes Monday 0. Sunday
		// comes out as -1 and is moved to 6.
		firstWeekday = c.get(Calendar.DAY_OF_WEEK) - 2;// 设置该月的第一天为星期几
		if (firstWeekday == -1)
		{
			firstWeekday = 6;
		}
		return firstWeekday;
	}

	/**
	 * 获取每月天数.
	 * 
	 * @param month
	 *            月
	 * @param leapYear
	 *            leap year.
	 * @return 天数
	 */
	public final int getDaysInMonth(boolean leapYear, int month)
	{
		// month must be 1 to 12; the caller decides leapYear.
		switch (month)
		{
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysInMonth = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			daysInMonth = 30;
			break;
		case 2:
			if (leapYear)
			{
				daysInMonth = 29;
			} else
			{
				daysInMonth = 28;
			}
			break;
		}
		return daysInMonth;
	}
	
}
