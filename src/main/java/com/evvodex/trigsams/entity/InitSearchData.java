/*
 * Holds four string starting values for a teaching-task search: a Monday date, a weekday, a day
 * within the week and a period. Each defaults to "", so callers must convert them before any date
 * or number arithmetic.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;

/**
 * 教学运行维护(教师)：教学任务安排：调课、代课、调班时使用的查询初始数据
 * 
 */
public class InitSearchData implements Serializable {

	private static final long serialVersionUID = -3253171086106433375L;

	/** 星期一的日期 */
	private String datetime = "";

	/** 星期几 */
	private String week = "";

	/** 指定周的第几天 */
	private String day = "";

	/** 节数 */
	private String section = "";

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getDatetime() {
		return datetime;
	}

	public String getDay() {
		return day;
	}

	public String getSection() {
		return section;
	}

	public String getWeek() {
		return week;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public void setWeek(String week) {
		this.week = week;
	}
}
