/*
 * Holds one row of a timetable query: campus, department, classroom, course number, name and class
 * serial, teacher number and name, credit, weeks, weekday, periods, merged classes and head count.
 * All fourteen fields are Strings initialized to "", so numeric-looking values such as credit,
 * section and count are never parsed here. An untouched field reads as empty instead of null. Each
 * setter overwrites its field with the argument as given.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;

/**
 * 查询数据：课程表查询
 * 
 */
public class ScheduleQueryData implements Serializable {
	
	private static final long serialVersionUID = -6072799084708655664L;

	/** 校区 */
	private String campus = "";

	/** 院系名称 */
	private String dept = "";

	/** 教室名称 */
	private String roomName = "";

	/** 课程编号 */
	private String courseNo = "";

	/** 课程名称 */
	private String courseName = "";

	/** 课程班号 */
	private String courseSerial = "";

	/** 教师工号 */
	private String teaNo = "";

	/** 教师姓名 */
	private String teaName = "";

	/** 学分 */
	private String credit = "";

	/** 周次 */
	private String weeks = "";

	/** 星期 */
	private String day = "";

	/** 小节数 */
	private String section = "";

	/** 合班班级 */
	private String mergeClass = "";

	/** 人数 */
	private String count = "";

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCampus() {
		return campus;
	}

	/**
	 * Head count as text, "" when unset.
	 */
	public String getCount() {
		return count;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getCourseNo() {
		return courseNo;
	}

	public String getCourseSerial() {
		return courseSerial;
	}

	/**
	 * Credit is text, so "" means unset, and sorting or summing requires parsing first.
	 */
	public String getCredit() {
		return credit;
	}

	public String getDay() {
		return day;
	}

	public String getDept() {
		return dept;
	}

	public String getMergeClass() {
		return mergeClass;
	}

	public String getRoomName() {
		return roomName;
	}

	public String getSection() {
		return section;
	}

	public String getTeaName() {
		return teaName;
	}

	public String getTeaNo() {
		return teaNo;
	}

	/**
	 * Returns the weeks value as one unparsed string; any splitting into individual weeks is left
	 * to the caller.
	 */
	public String getWeeks() {
		return weeks;
	}

	public void setCampus(String campus) {
		this.campus = campus;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setCourseNo(String courseNo) {
		this.courseNo = courseNo;
	}

	public void setCourseSerial(String courseSerial) {
		this.courseSerial = courseSerial;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public void setMergeClass(String mergeClass) {
		this.mergeClass = mergeClass;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public void setTeaName(String teaName) {
		this.teaName = teaName;
	}

	public void setTeaNo(String teaNo) {
		this.teaNo = teaNo;
	}

	public void setWeeks(String weeks) {
		this.weeks = weeks;
	}
}
