package com.evvodex.trigsams.entity;

import java.io.Serializable;

/**
 * @ClassName: TeaExamArrangeData
 * @Description: 教师端--考试安排实体类
 */
public class TeaExamArrangeData implements Serializable {

	/**
	 * Fixed so instances serialized earlier still deserialize; changing it makes old data fail
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = -5072439845516556058L;

	/** 课程编号 */
	private String courseNo = "";

	/** 课程名称 */
	private String courseName = "";

	/** 考试时间 */
	private String examTime = "";

	/** 考试班级 */
	private String examClass = "";

	/** 授课教师 */
	private String teacher = "";

	/** 考试人数 */
	private int examCount = 0;

	/** 别名 */
	private String anotherName = "";

	/** 班级 */
	private String classes = "";

	/** 课程序号 */
	private String courseSerial = "";

	/**
	 * @return 别名
	 */
	public String getAnotherName() {
		// Every text field starts as an empty string, so getters return non-null unless a setter
		// was given null.
		return anotherName;
	}

	/**
	 * @return 班级
	 */
	public String getClasses() {
		return classes;
	}

	/**
	 * @return 课程名称
	 */
	public String getCourseName() {
		return courseName;
	}

	/**
	 * @return 课程编号
	 */
	public String getCourseNo() {
		return courseNo;
	}

	/**
	 * @return 课程序号
	 */
	public String getCourseSerial() {
		return courseSerial;
	}

	/**
	 * @return 考试班级
	 */
	public String getExamClass() {
		return examClass;
	}

	/**
	 * @return 考试人数
	 */
	public int getExamCount() {
		// Defaults to 0 when never set; stored as an int, unlike the text fields.
		return examCount;
	}

	/**
	 * @return 考试时间
	 */
	public String getExamTime() {
		return examTime;
	}

	/**
	 * @return 授课教师
	 */
	public String getTeacher() {
		return teacher;
	}

	/**
	 * @param anotherName
	 *            别名
	 */
	public void setAnotherName(String anotherName) {
		this.anotherName = anotherName;
	}

	/**
	 * @param classes
	 *            班级
	 */
	public void setClasses(String classes) {
		this.classes = classes;
	}

	/**
	 * @param courseName
	 *            课程名称
	 */
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	/**
	 * @param courseNo
	 *            课程编号
	 */
	public void setCourseNo(String courseNo) {
		this.courseNo = courseNo;
	}

	/**
	 * @param courseSerial
	 *            课程序号
	 */
	public void setCourseSerial(String courseSerial) {
		this.courseSerial = courseSerial;
	}

	/**
	 * @param examClass
	 *            考试班级
	 */
	public void setExamClass(String examClass) {
		this.examClass = examClass;
	}

	/**
	 * @param examCount
	 *            考试人数
	 */
	public void setExamCount(int examCount) {
		// No range check: a negative or zero count is stored as given.
		this.examCount = examCount;
	}

	/**
	 * @param examTime
	 *            考试时间
	 */
	public void setExamTime(String examTime) {
		this.examTime = examTime;
	}

	/**
	 * @param teacher
	 *            授课教师
	 */
	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

}
