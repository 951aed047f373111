/*
 * Holds one row of an exam-room arrangement: department, course number and class serial, class
 * names, teacher, the exam's week, weekday and period, its time and date, head count, the two
 * supervising-staff fields, the room address and a note. Every field is a String initialized to
 * "", including values that look numeric such as week or exam count. Any parsing is therefore left
 * to the caller, and an unset field reads as empty, not null. Setters store their argument
 * unchanged.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;

/**
 * 查询数据：考场安排信息
 * 
 */
public class ExamArrangeData implements Serializable {

	/**
	 * Fixed version number for Java serialization; altering it makes instances written earlier
	 * fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 4881591783323600581L;
	
	/** 院系 */
	private String dept = "";
	
	/** 课程编号 */
	private String courseNo = "";
	
	/** 教学班号 */
	private String courseSerial = "";
	
	/** 班级 */
	private String classes = "";
	
	/** 课程名 */
	private String courseName = "";
	
	/** 任课老师 */
	private String teacher = "";
	
	/** 考试周次 */
	private String week = "";
	
	/** 考试星期 */
	private String day = "";
	
	/** 考试大节数 */
	private String bigSerial = "";
	
	/** 考试时间 */
	private String examTime = "";
	
	/** 考试人数 */
	private String examCount = "";
	
	/** 主考教师 */
	private String mainDept = "";
	
	/** 巡考教师 */
	private String secondDept = "";
	
	/** 考试日期 */
	private String examDate = "";
	
	/** 考试地点 */
	private String address = "";
	
	/** 备注 */
	private String note = "";

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAddress() {
		return address;
	}

	public String getBigSerial() {
		return bigSerial;
	}

	public String getClasses() {
		return classes;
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

	public String getDept() {
		return dept;
	}

	/**
	 * Returns the head count as text; an unset count is "" rather than 0, so a caller parsing it
	 * has to handle that case.
	 */
	public String getExamCount() {
		return examCount;
	}

	/**
	 * Returns the exam date exactly as stored; date, week and weekday are kept in separate fields,
	 * and nothing here keeps them consistent with each other.
	 */
	public String getExamDate() {
		return examDate;
	}

	public String getExamTime() {
		return examTime;
	}

	public String getMainDept() {
		return mainDept;
	}

	public String getNote() {
		return note;
	}

	public String getSecondDept() {
		return secondDept;
	}

	public String getTeacher() {
		return teacher;
	}

	public String getWeek() {
		return week;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBigSerial(String bigSerial) {
		this.bigSerial = bigSerial;
	}

	public void setClasses(String classes) {
		this.classes = classes;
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

	public void setDept(String dept) {
		this.dept = dept;
	}

	public void setExamCount(String examCount) {
		this.examCount = examCount;
	}

	public void setExamDate(String examDate) {
		this.examDate = examDate;
	}

	public void setExamTime(String examTime) {
		this.examTime = examTime;
	}

	public void setMainDept(String mainDept) {
		this.mainDept = mainDept;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setSecondDept(String secondDept) {
		this.secondDept = secondDept;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public void setWeek(String week) {
		this.week = week;
	}
}
