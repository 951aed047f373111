/*
 * Holds one course grade record: school year and term, department, course number, serial and name,
 * credit, teacher, course group, study type, explanation and note text, a delay marker, the
 * Score_double flag and a pass flag. All fifteen fields are Strings initialized to "". Flags such
 * as passFlag and isDelaied are therefore compared as text, not as booleans, and an unset flag
 * reads as empty.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;

/**
 * 查询数据:成绩查询
 * 
 */
public class ScoreQueryData implements Serializable {
	
	/**
	 * Constant serialization version shared by every instance; changing it invalidates data
	 * serialized earlier.
	 */
	private static final long serialVersionUID = 9155076423479142405L;

	/** 学年 */
	private String year = "";

	/** 学期 */
	private String term = "";

	/** 院系 */
	private String dept = "";

	/** 课程编号 */
	private String courseNo = "";

	/** 课程序号 */
	private String courseSerial = "";

	/** 课程名 */
	private String courseName = "";

	/** 学分 */
	private String credit = "";

	/** 解释 */
	private String comment = "";

	/** 老师 */
	private String teacher = "";

	/** 课组 */
	private String group = "";

	/** 修读类型 */
	private String courseType = "";

	/** 备注 */
	private String note = "";

	/** 是否延迟 */
	private String isDelaied = "";

	/** Score_double 标志，详情中显示于 tv_second */
	private String second = "";

	/** 标志位：通过未通过等：1,是 */
	private String passFlag = "";

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Returns the explanation text, which is separate from note; the two are set independently.
	 */
	public String getComment() {
		return comment;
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

	public String getCourseType() {
		return courseType;
	}

	public String getCredit() {
		return credit;
	}

	public String getDept() {
		return dept;
	}

	public String getGroup() {
		return group;
	}

	/**
	 * Delay marker as stored, text rather than boolean; "" when never set.
	 */
	public String getIsDelaied() {
		return isDelaied;
	}

	public String getNote() {
		return note;
	}

	/**
	 * Returns the raw pass flag string. "1" stands for yes, and an unset flag comes back as "",
	 * which is a separate case from any other value.
	 */
	public String getPassFlag() {
		return passFlag;
	}

	/**
	 * The Score_double flag as text, e.g. "否"; it is not a score.
	 */
	public String getSecond() {
		return second;
	}

	public String getTeacher() {
		return teacher;
	}

	public String getTerm() {
		return term;
	}

	public String getYear() {
		return year;
	}

	public void setComment(String comment) {
		this.comment = comment;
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

	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void setIsDelaied(String isDelaied) {
		this.isDelaied = isDelaied;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPassFlag(String passFlag) {
		this.passFlag = passFlag;
	}

	/**
	 * Stored unchecked.
	 */
	public void setSecond(String second) {
		this.second = second;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
