/*
 * Holds one course line of a student's grade-point detail: student number, course number and name,
 * teacher, year and term, course, score and exam types, original score, credit and a pass flag.
 * Every field starts as an empty string, so a getter returns "" rather than null until its setter
 * runs, while a setter stores whatever it is given, null included. Nothing is parsed or checked
 * here, so numeric values such as originScore or credit stay text and must be converted by whoever
 * reads them. The fixed serialVersionUID keeps serialized instances readable across builds as long
 * as the fields stay compatible.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;

public class AverageCreditData implements Serializable
{
	/**
	 * 学分绩点详情.
	 */
	private static final long serialVersionUID = 1695013984545086434L;

	/**
	 * 学号.
	 */
	private String stuNo = "";

	/**
	 * 课程号.
	 */
	private String courseNo = "";

	/**
	 * 课程名称.
	 */
	private String courseName = "";

	/**
	 * 老师名字.
	 */
	private String teaName = "";

	/**
	 * 年份.
	 */
	private String year = "";

	/**
	 * 学期.
	 */
	private String term = "";

	/**
	 * 课程类型.
	 */
	private String courseType = "";

	/**
	 * 成绩类型.
	 */
	private String scoreType = "";

	/**
	 * 考试类型.
	 */
	private String examType = "";

	/**
	 * 原始成绩.
	 */
	private String originScore = "";

	/**
	 * 学分.
	 */
	private String credit = "";

	/**
	 * 是否通过.
	 */
	private String cs = "";

	/**
	 * Static accessor for the fixed serialVersionUID; it reads no instance state and can be called
	 * without an object.
	 */
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	public String getCourseName()
	{
		return courseName;
	}

	public String getCourseNo()
	{
		return courseNo;
	}

	public String getCourseType()
	{
		return courseType;
	}

	public String getCredit()
	{
		return credit;
	}

	/**
	 * Returns the raw pass-flag text; the class gives no meaning to its values, so callers decide
	 * what counts as passed.
	 */
	public String getCs()
	{
		return cs;
	}

	public String getExamType()
	{
		return examType;
	}

	public String getOriginScore()
	{
		return originScore;
	}

	public String getScoreType()
	{
		return scoreType;
	}

	public String getStuNo()
	{
		return stuNo;
	}

	public String getTeaName()
	{
		return teaName;
	}

	public String getTerm()
	{
		return term;
	}

	public String getYear()
	{
		return year;
	}

	public void setCourseName(String courseName)
	{
		this.courseName = courseName;
	}

	public void setCourseNo(String courseNo)
	{
		this.courseNo = courseNo;
	}

	public void setCourseType(String courseType)
	{
		this.courseType = courseType;
	}

	public void setCredit(String credit)
	{
		this.credit = credit;
	}

	public void setCs(String cs)
	{
		this.cs = cs;
	}

	public void setExamType(String examType)
	{
		this.examType = examType;
	}

	public void setOriginScore(String originScore)
	{
		this.originScore = originScore;
	}

	public void setScoreType(String scoreType)
	{
		this.scoreType = scoreType;
	}

	public void setStuNo(String stuNo)
	{
		this.stuNo = stuNo;
	}

	public void setTeaName(String teaName)
	{
		this.teaName = teaName;
	}

	public void setTerm(String term)
	{
		this.term = term;
	}

	public void setYear(String year)
	{
		this.year = year;
	}
}
