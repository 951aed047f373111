/*
 * Holds one row of a teacher-evaluation list: teacher name, number, usId and two icon URLs, course
 * number and name, a status, evaluation and result URLs, the questionnaire parameters (way,
 * number, type, mode, course number, year, term) and the aggregate figures join count, average,
 * degree, highest and lowest. Every field is a string that defaults to "", and each setter stores
 * its argument unchanged. No field is derived from another and nothing is validated, so values
 * such as the statistics or the status arrive and leave exactly as the source provides them. The
 * questionnaire parameters are kept apart from the course fields, so queCourseNo, queYear and
 * queTerm can differ from courseNo and the row's own data.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;

public class EvaluationListData implements Serializable
{
	/**
	 * 老师评价.
	 */
	private static final long serialVersionUID = 6748310651422868081L;

	/**
	 * 头像.
	 */
	private String iconUrl="";

	/**
	 * 老师头像.
	 */
	private String teaIcon="";

	/**
	 * 老师名字.
	 */
	private String teaName="";

	/**
	 * 课程号.
	 */
	private String courseNo="";

	/**
	 * 课程名.
	 */
	private String courseName="";

	/**
	 * 状态.
	 */
	private String status="";

	/**
	 * url.
	 */
	private String evaUrl="";

	/**
	 * 路线.
	 */
	private String queWay="";

	/**
	 * 问题号.
	 */
	private String queNo="";

	/**
	 * 问题类型.
	 */
	private String queType="";

	/**
	 * 评估结果url.
	 */
	private String evaResultUrl="";

	/**
	 * 模式.
	 */
	private String queMode="";

	/**
	 * 问题课程号.
	 */
	private String queCourseNo="";

	/**
	 * 问题年份.
	 */
	private String queYear="";

	/**
	 * 问题学期.
	 */
	private String queTerm="";

	/**
	 * 老师信息.
	 */
	private String usId="";

	/**
	 * 老师号.
	 */
	private String teaNo="";

	/**
	 * 参加数量.
	 */
	private String joinCount="";

	/**
	 * 平均.
	 */
	private String average="";

	/**
	 * 程度.
	 */
	private String degree="";

	/**
	 * 最高.
	 */
	private String highest="";

	/**
	 * 最低.
	 */
	private String lowest="";

	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	/**
	 * average, highest and lowest are stored as text; no check keeps lowest at or below average
	 * and average at or below highest.
	 */
	public String getAverage()
	{
		return average;
	}

	public String getCourseName()
	{
		return courseName;
	}

	public String getCourseNo()
	{
		return courseNo;
	}

	public String getDegree()
	{
		return degree;
	}

	/**
	 * evaResultUrl and evaUrl are separate addresses, the first for the evaluation result and the
	 * second for the evaluation itself.
	 */
	public String getEvaResultUrl()
	{
		return evaResultUrl;
	}

	public String getEvaUrl()
	{
		return evaUrl;
	}

	public String getHighest()
	{
		return highest;
	}

	/**
	 * iconUrl and teaIcon are independent fields; setting one does not fill the other.
	 */
	public String getIconUrl()
	{
		return iconUrl;
	}

	/**
	 * The join count is text, so it must be parsed before any arithmetic.
	 */
	public String getJoinCount()
	{
		return joinCount;
	}

	public String getLowest()
	{
		return lowest;
	}

	/**
	 * queCourseNo is separate from courseNo, so the questionnaire's course can differ from the
	 * row's course.
	 */
	public String getQueCourseNo()
	{
		return queCourseNo;
	}

	public String getQueMode()
	{
		return queMode;
	}

	public String getQueNo()
	{
		return queNo;
	}

	public String getQueTerm()
	{
		return queTerm;
	}

	public String getQueType()
	{
		return queType;
	}

	public String getQueWay()
	{
		return queWay;
	}

	public String getQueYear()
	{
		return queYear;
	}

	/**
	 * Status is returned as raw text with no fixed set of values enforced here.
	 */
	public String getStatus()
	{
		return status;
	}

	public String getTeaIcon()
	{
		return teaIcon;
	}

	public String getTeaName()
	{
		return teaName;
	}

	public String getTeaNo()
	{
		return teaNo;
	}

	public String getUsId()
	{
		return usId;
	}

	public void setAverage(String average)
	{
		this.average = average;
	}

	public void setCourseName(String courseName)
	{
		this.courseName = courseName;
	}

	public void setCourseNo(String courseNo)
	{
		this.courseNo = courseNo;
	}

	public void setDegree(String degree)
	{
		this.degree = degree;
	}

	public void setEvaResultUrl(String evaResultUrl)
	{
		this.evaResultUrl = evaResultUrl;
	}

	public void setEvaUrl(String evaUrl)
	{
		this.evaUrl = evaUrl;
	}

	public void setHighest(String highest)
	{
		this.highest = highest;
	}

	public void setIconUrl(String iconUrl)
	{
		this.iconUrl = iconUrl;
	}

	public void setJoinCount(String joinCount)
	{
		this.joinCount = joinCount;
	}

	public void setLowest(String lowest)
	{
		this.lowest = lowest;
	}

	public void setQueCourseNo(String queCourseNo)
	{
		this.queCourseNo = queCourseNo;
	}

	public void setQueMode(String queMode)
	{
		this.queMode = queMode;
	}

	public void setQueNo(String queNo)
	{
		this.queNo = queNo;
	}

	public void setQueTerm(String queTerm)
	{
		this.queTerm = queTerm;
	}

	public void setQueType(String queType)
	{
		this.queType = queType;
	}

	public void setQueWay(String queWay)
	{
		this.queWay = queWay;
	}

	public void setQueYear(String queYear)
	{
		this.queYear = queYear;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public void setTeaIcon(String teaIcon)
	{
		this.teaIcon = teaIcon;
	}

	public void setTeaName(String teaName)
	{
		this.teaName = teaName;
	}

	public void setTeaNo(String teaNo)
	{
		this.teaNo = teaNo;
	}

	public void setUsId(String usId)
	{
		this.usId = usId;
	}

}
