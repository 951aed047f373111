/*
 * Represents one exam the user is scheduled for: course number and name, exam time, location and
 * exam type. Each is a String that starts as "" and changes only through its setter.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;

/**
 * 查询数据：考试查询
 * 
 */
public class ExamQueryData implements Serializable {
	
	private static final long serialVersionUID = -4570258820593486722L;

	/** 课程编号 */
	private String courseNo = "";

	/** 课程名称 */
	private String courseName = "";

	/** 考试时间 */
	private String time = "";

	/** 考试地点 */
	private String address = "";

	/** 考试类型 */
	private String examType = "";

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAddress() {
		return address;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getCourseNo() {
		return courseNo;
	}

	public String getExamType() {
		return examType;
	}

	/**
	 * The time comes back as a single unparsed string, unlike ExamArrangeData, which splits week,
	 * day and period into separate fields.
	 */
	public String getTime() {
		return time;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setCourseNo(String courseNo) {
		this.courseNo = courseNo;
	}

	public void setExamType(String examType) {
		this.examType = examType;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
