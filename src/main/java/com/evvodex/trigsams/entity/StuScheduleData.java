/*
 * Groups one day's timetable entries under a day key and a day count, plus one course's details:
 * name, number, serial, merged-class text, teacher, classroom, weeks and weekday. The only
 * constructor requires the key and the count. The detail list starts empty and is filled through
 * getList, since no setter replaces it. Unlike the other entity classes, the course-detail strings
 * have no initializer and stay null until their setters run.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学生课程表信息
 * 
 */
public class StuScheduleData implements Serializable {

	private static final long serialVersionUID = -6705016484891343883L;

	/** 课程表天生成Key：“星期几|第几周”，eg：“Friday|1” 或者 “1|Friday”。 */
	private String dayKey = "";
	
	/** 课程详细信息列表 */
	List<StuScheduleDetailData> list = new ArrayList<StuScheduleDetailData>(); 
	
	/** 课程名称 */
	private String courseName;
	
	/** 课程编号 */
	private String courseNo;
	
	/** 课程序号 */
	private String courseSerial;
	
	/** 合班信息：string类型 */
	private String merge;
	
	/** 教师姓名 */
	private String teacher;
	
	/** 教室名称 */
	private String classroom;
	
	/** 周次 */
	private String weeks;
	
	/** 星期几 */
	private String day;
	
	
	/**
	 * 天数
	 */
	private int days;

	/**
	 * 传入格式：“Friday|1” 或者 “1|Friday”。
	 * 
	 * @param dayKey
	 * @param days
	 */
	public StuScheduleData(String dayKey, int days) {
		// No check is made here, so a key in either documented order, or any other text, is kept
		// as passed.
		this.dayKey = dayKey;
		this.days = days;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getClassroom() {
		return classroom;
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

	public String getDay() {
		return day;
	}

	public String getDayKey() {
		return dayKey;
	}

	public int getDays() {
		return days;
	}

	/**
	 * Returns the live list, not a copy, so entries the caller adds become part of this object and
	 * are serialized with it.
	 */
	public List<StuScheduleDetailData> getList() {
		return list;
	}

	public String getMerge() {
		return merge;
	}

	public String getTeacher() {
		return teacher;
	}

	public String getWeeks() {
		return weeks;
	}

	public void setClassroom(String classroom) {
		this.classroom = classroom;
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

	public void setDay(String day) {
		this.day = day;
	}

	public void setDayKey(String dayKey) {
		this.dayKey = dayKey;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public void setMerge(String merge) {
		this.merge = merge;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public void setWeeks(String weeks) {
		this.weeks = weeks;
	}
}
