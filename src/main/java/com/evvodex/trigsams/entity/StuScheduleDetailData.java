/*
 * Holds one timetable cell: course name, course number, time and a course-info text, all supplied
 * through the single four-argument constructor.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;

/**
 * 课程表详细信息
 * 
 */
public class StuScheduleDetailData implements Serializable {

	private static final long serialVersionUID = 5607761329611721756L;

	/** 课程名称 */
	private String className = "";
	
	/** 课程编号 */
	private String classSerial = "";
	
	/** 课程时间 */
	private String time = "";
	
	/** 课程信息 */
	private String courseInfo = "";

	public StuScheduleDetailData(String className, String classSerial,
			String time, String courseInfo) {
		// The constructor overwrites the "" initializers immediately, so a null argument is stored
		// as null; the empty-string defaults never survive construction.
		this.className = className;
		this.classSerial = classSerial;
		this.time = time;
		this.courseInfo = courseInfo;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getClassName() {
		return className;
	}

	public String getClassSerial() {
		return classSerial;
	}

	/**
	 * Course info is one free-text string, returned exactly as set.
	 */
	public String getCourseInfo() {
		return courseInfo;
	}

	public String getTime() {
		return time;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setClassSerial(String classSerial) {
		this.classSerial = classSerial;
	}

	public void setCourseInfo(String courseInfo) {
		this.courseInfo = courseInfo;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
