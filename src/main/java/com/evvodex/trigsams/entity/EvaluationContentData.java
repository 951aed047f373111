/*
 * Holds one evaluation questionnaire for a student and course: title, student number, usId,
 * teacher and course ids, year and term, question type and number, plus the list of question
 * entries. Unlike the other beans, fields have no initializers; the no-arg constructor sets every
 * string to "" and creates an empty list, so a new instance never returns null. The list getter
 * and setter pass the list reference itself, so changes made through either are seen by this
 * object.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluationContentData implements Serializable
{

	private static final long serialVersionUID = -663454319893039276L;

	/**
	 * 标题.
	 */
	private String title; 

	/**
	 * 学号.
	 */
	private String stuNo; 

	private String usId; 

	/**
	 * 老师ID.
	 */
	private String teaId; 

	/**
	 * 课程ID.
	 */
	private String courseId; 

	/**
	 * 年份.
	 */
	private String year; 

	/**
	 * 学期.
	 */
	private String term; 

	/**
	 * 问题类型.
	 */
	private String queType; 

	/**
	 * 问题号.
	 */
	private String queNo; 

	/**
	 * 问题集合.
	 */
	private List<EvaluationTitleData> titleDatas; 

	/**
	 * Gives each string field "" and titleDatas a fresh empty ArrayList so getters return non-null
	 * values before any setter runs; a later setter may still store null.
	 */
	public EvaluationContentData()
	{
		title = "";
		stuNo = "";
		usId = "";
		teaId = "";
		courseId = "";
		year = "";
		term = "";
		queType = "";
		queNo = "";
		titleDatas = new ArrayList<EvaluationTitleData>();
	}

	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	public String getCourseId()
	{
		return courseId;
	}

	public String getQueNo()
	{
		return queNo;
	}

	public String getQueType()
	{
		return queType;
	}

	public String getStuNo()
	{
		return stuNo;
	}

	public String getTeaId()
	{
		return teaId;
	}

	public String getTerm()
	{
		return term;
	}

	public String getTitle()
	{
		return title;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries changes this
	 * object's questions.
	 */
	public List<EvaluationTitleData> getTitleDatas()
	{
		return titleDatas;
	}

	public String getUsId()
	{
		return usId;
	}

	public String getYear()
	{
		return year;
	}

	public void setCourseId(String courseId)
	{
		this.courseId = courseId;
	}

	public void setQueNo(String queNo)
	{
		this.queNo = queNo;
	}

	public void setQueType(String queType)
	{
		this.queType = queType;
	}

	public void setStuNo(String stuNo)
	{
		this.stuNo = stuNo;
	}

	public void setTeaId(String teaId)
	{
		this.teaId = teaId;
	}

	public void setTerm(String term)
	{
		this.term = term;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * Replaces the list reference; the caller's list is then shared with this object rather than
	 * copied.
	 */
	public void setTitleDatas(List<EvaluationTitleData> titleDatas)
	{
		this.titleDatas = titleDatas;
	}

	public void setUsId(String usId)
	{
		this.usId = usId;
	}

	public void setYear(String year)
	{
		this.year = year;
	}

}
