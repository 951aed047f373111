/*
 * Describes one course a teacher can reschedule, have covered or move to another class: course
 * number and name, alias, whether this teacher is the lead, teaching type, exam type and class,
 * plus an enrollment count and a record value. Only stuCount and record are ints, both starting at
 * 0. The rest are Strings starting as "", so isMaster is a text flag rather than a boolean.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;

/**
 * 教学运行维护(教师)；调课、代课、调班的选课列表
 * 
 */
public class TeaEduTaskData implements Serializable {

	private static final long serialVersionUID = 6996118001453708627L;

	/** 课程序号 */
	private String courseNo = "";

	/** 课程名称 */
	private String courseName = "";

	/** 课程别名 */
	private String anotherName = "";

	/** 是否主讲老师 */
	private String isMaster = "";

	/** 授课类型：理论 */
	private String classType = "";

	/** 考试类型：考试 */
	private String examType = "";

	/** 班级 */
	private String className = "";

	/** 选课人数 */
	private int stuCount = 0;

	/** 调课、代课记录 */
	private int record = 0;

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAnotherName() {
		return anotherName;
	}

	public String getClassName() {
		return className;
	}

	public String getClassType() {
		return classType;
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

	public String getIsMaster() {
		return isMaster;
	}

	/**
	 * Returns the record value as an int; it is 0 until set, so an untouched object cannot be told
	 * apart from one whose record is genuinely zero.
	 */
	public int getRecord() {
		return record;
	}

	public int getStuCount() {
		return stuCount;
	}

	public void setAnotherName(String anotherName) {
		this.anotherName = anotherName;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setClassType(String classType) {
		this.classType = classType;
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

	public void setIsMaster(String isMaster) {
		this.isMaster = isMaster;
	}

	public void setRecord(int record) {
		this.record = record;
	}

	public void setStuCount(int stuCount) {
		this.stuCount = stuCount;
	}
}
