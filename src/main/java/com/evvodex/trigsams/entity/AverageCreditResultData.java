/*
 * Holds one student's grade-point summary: identity (number, name, major, class), a summary text,
 * total credit and average credit. All fields are strings that default to "" and are stored
 * exactly as set, so the total and the average are whatever the producer supplied, with no
 * arithmetic or check here tying them to the detail records.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;

public class AverageCreditResultData implements Serializable
{

	/**
	 * 学分绩点结果数据.
	 */
	private static final long serialVersionUID = 8298058906049593522L;

	/**
	 * 学号.
	 */
	private String stuNo = "";

	/**
	 * 学生姓名.
	 */
	private String stuName = "";

	/**
	 * 专业.
	 */
	private String major = "";

	/**
	 * 班级.
	 */

	private String className = "";

	/**
	 * 摘详.
	 */
	private String sumerize = "";

	/**
	 * 总学分.
	 */

	private String creditTotal = "";

	/**
	 * 平均学分.
	 */

	private String averageCreidt = "";

	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	/**
	 * The spelling averageCreidt stands as is, and renaming the field also renames this public
	 * getter and its setter.
	 */
	public String getAverageCreidt()
	{
		return averageCreidt;
	}

	public String getClassName()
	{
		return className;
	}

	public String getCreditTotal()
	{
		return creditTotal;
	}

	public String getMajor()
	{
		return major;
	}

	public String getStuName()
	{
		return stuName;
	}

	public String getStuNo()
	{
		return stuNo;
	}

	public String getSumerize()
	{
		return sumerize;
	}

	public void setAverageCreidt(String averageCreidt)
	{
		this.averageCreidt = averageCreidt;
	}

	public void setClassName(String className)
	{
		this.className = className;
	}

	public void setCreditTotal(String creditTotal)
	{
		this.creditTotal = creditTotal;
	}

	public void setMajor(String major)
	{
		this.major = major;
	}

	public void setStuName(String stuName)
	{
		this.stuName = stuName;
	}

	public void setStuNo(String stuNo)
	{
		this.stuNo = stuNo;
	}

	public void setSumerize(String sumerize)
	{
		this.sumerize = sumerize;
	}
}
