/*
 * Pairs a calendar-day identifier with its description text; both start as "" and change only
 * through the two setters.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;

/**
 * 查询校历中校历日的信息
 * 
 */
public class SchoolCalendar implements Serializable{

	/**
	 * Fixed so serialized calendar entries remain readable.
	 */
	private static final long serialVersionUID = 2579372097898659397L;
	
	/** 两个日期之间的ID */
	private String dayId = "";
	
	/** 两个日期之间的说明 */
	private String dayName = "";

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getDayId() {
		return dayId;
	}

	public String getDayName() {
		return dayName;
	}

	public void setDayId(String dayId) {
		this.dayId = dayId;
	}

	public void setDayName(String dayName) {
		this.dayName = dayName;
	}
	
	
}
