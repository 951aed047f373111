/*
 * Describes one course inside a course group: term and time, course number and name, exam type,
 * credit, a set of hour counts, course type and a pass flag. Every field is a string that defaults
 * to "", and each setter stores its argument unchanged, null included. No value is derived from
 * another: the total hours are not summed from the class, practice, computer, discussion, activity
 * and extra hours, and time and term are independent fields with separate accessors. Any
 * consistency between them must come from the source data.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;

public class ClassGroupDetailData implements Serializable
{

	/**
	 * 学期课程.
	 */
	private static final long serialVersionUID = 5457794173331680767L;

	/**
	 * 学期.
	 */
	private String time = ""; 

	/**
	 * 课程号.
	 */
	private String courseNo = ""; 

	/**
	 * 课程名.
	 */
	private String courseName = ""; 

	/**
	 * 考试类型.
	 */
	private String examType = ""; 

	/**
	 * 学分.
	 */
	private String credit = ""; 

	/**
	 * 总学时.
	 */
	private String hours = ""; 

	/**
	 * 课堂学时.
	 */
	private String classHours = ""; 

	/**
	 * 实践学时.
	 */
	private String experHour = ""; 

	/**
	 * 上机学时.
	 */
	private String pcHours = ""; 

	/**
	 * 讨论小时.
	 */
	private String discuseHour = ""; 

	/**
	 * 活动小时.
	 */
	private String actionHours = ""; 

	/**
	 * 扩展小时.
	 */
	private String addHours = ""; 

	/**
	 * 课程类型.
	 */
	private String type = ""; 

	/**
	 * 学期.
	 */
	private String term = ""; 

	/**
	 * 是否通过.
	 */
	private String pass = "";

	/**
	 * Static access to the serialVersionUID, which must stay fixed for old serialized instances to
	 * load.
	 */
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	public String getActionHours()
	{
		return actionHours;
	}

	public String getAddHours()
	{
		return addHours;
	}

	public String getClassHours()
	{
		return classHours;
	}

	public String getCourseName()
	{
		return courseName;
	}

	public String getCourseNo()
	{
		return courseNo;
	}

	public String getCredit()
	{
		return credit;
	}

	public String getDiscuseHour()
	{
		return discuseHour;
	}

	public String getExamType()
	{
		return examType;
	}

	public String getExperHour()
	{
		return experHour;
	}

	/**
	 * Returns the stored total-hours text as given; it is not computed from the other hour fields,
	 * so it can disagree with their sum.
	 */
	public String getHours()
	{
		return hours;
	}

	/**
	 * Returns the raw pass text; no value set is enforced, so callers compare against whatever the
	 * source sends.
	 */
	public String getPass()
	{
		return pass;
	}

	public String getPcHours()
	{
		return pcHours;
	}

	public String getTerm()
	{
		return term;
	}

	/**
	 * time and term are kept separately; setting one leaves the other untouched.
	 */
	public String getTime()
	{
		return time;
	}

	public String getType()
	{
		return type;
	}

	public void setActionHours(String actionHours)
	{
		this.actionHours = actionHours;
	}

	public void setAddHours(String addHours)
	{
		this.addHours = addHours;
	}

	public void setClassHours(String classHours)
	{
		this.classHours = classHours;
	}

	public void setCourseName(String courseName)
	{
		this.courseName = courseName;
	}

	public void setCourseNo(String courseNo)
	{
		this.courseNo = courseNo;
	}

	public void setCredit(String credit)
	{
		this.credit = credit;
	}

	public void setDiscuseHour(String discuseHour)
	{
		this.discuseHour = discuseHour;
	}

	public void setExamType(String examType)
	{
		this.examType = examType;
	}

	public void setExperHour(String experHour)
	{
		this.experHour = experHour;
	}

	public void setHours(String hours)
	{
		this.hours = hours;
	}

	public void setPass(String pass)
	{
		this.pass = pass;
	}

	public void setPcHours(String pcHours)
	{
		this.pcHours = pcHours;
	}

	public void setTerm(String term)
	{
		this.term = term;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public void setType(String type)
	{
		this.type = type;
	}
}
