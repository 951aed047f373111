/*
 * Holds one comprehensive-education score record: year and term, course name and type, teacher,
 * entry type, user name and person name, score and a reStart flag. All fields are strings
 * defaulting to "", stored as set with no parsing, so a missing value reads as "" and not null
 * unless a setter stored null. The score stays text, so sorting or averaging records needs the
 * caller to parse it first.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;

public class ComprehensiveEduScoreData implements Serializable
{
	/**
	 * 综合教育成绩.
	 */
	private static final long serialVersionUID = -7766349423394802801L;

	/**
	 * 年份.
	 */
	private String year = ""; 

	/**
	 * 学期.
	 */
	private String term = ""; 

	/**
	 * 课程名
	 */
	private String courseName = ""; 

	/**
	 * 老师名字.
	 */
	private String teaName = ""; 

	/**
	 * 课程类型.
	 */
	private String courseType = ""; 

	/**
	 * 录入类型.
	 */
	private String enterType = ""; 

	/**
	 * 用户名.
	 */
	private String userName = ""; 

	/**
	 * 姓名.
	 */
	private String name = ""; 

	/**
	 * 成绩.
	 */
	private String score = ""; 

	/**
	 * 是否分班.
	 */
	private String reStart = ""; 

	
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	public String getCourseName()
	{
		return courseName;
	}

	public String getCourseType()
	{
		return courseType;
	}

	public String getEnterType()
	{
		return enterType;
	}

	/**
	 * name and userName are separate fields; setting one never fills the other.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Returns the reStart flag text exactly as stored; nothing here checks which values are
	 * allowed.
	 */
	public String getReStart()
	{
		return reStart;
	}

	/**
	 * The score is text, so comparing two scores as strings would order them alphabetically, not
	 * numerically.
	 */
	public String getScore()
	{
		return score;
	}

	public String getTeaName()
	{
		return teaName;
	}

	public String getTerm()
	{
		return term;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getYear()
	{
		return year;
	}

	public void setCourseName(String courseName)
	{
		this.courseName = courseName;
	}

	public void setCourseType(String courseType)
	{
		this.courseType = courseType;
	}

	public void setEnterType(String enterType)
	{
		this.enterType = enterType;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setReStart(String reStart)
	{
		this.reStart = reStart;
	}

	public void setScore(String score)
	{
		this.score = score;
	}

	public void setTeaName(String teaName)
	{
		this.teaName = teaName;
	}

	public void setTerm(String term)
	{
		this.term = term;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public void setYear(String year)
	{
		this.year = year;
	}

}
