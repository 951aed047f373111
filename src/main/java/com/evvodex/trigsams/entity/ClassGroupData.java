package com.evvodex.trigsams.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Course group together with its member courses. The text fields default to "", but courses
 * defaults to null, so callers of getCourses must handle null until setCourses runs.
 */
public class ClassGroupData implements Serializable
{
	/**
	 * 班级信息.
	 */ 
	private static final long serialVersionUID = -1395201253561197219L;

	/**
	 * 课程名.
	 */
	private String courseName = ""; 

	/**
	 * 描述.
	 */
	private String description = ""; 

	/**
	 * 学分限制.
	 */
	private String creditLimite = ""; 

	/**
	 * 班级数量.
	 */
	private String classCount = ""; 

	/**
	 * 通过状态.
	 */
	private String passStatus = ""; 

	/**
	 * 课程类型.
	 */
	private String type = ""; 

	/**
	 * 我的学分.
	 */
	private String myCredit = ""; 

	/**
	 * 我的数量.
	 */
	private String myNum = ""; 

	/**
	 * 课程信息列表.
	 */
	private List<ClassGroupDetailData> courses = null; 

	/**
	 * 班级信息序列化.
	 * 
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	/**
	 * 获取班级数量.
	 * 
	 * @return the classCount
	 */
	public String getClassCount()
	{
		return classCount;
	}

	/**
	 * 获取课程名.
	 * 
	 * @return the courseName
	 */
	public String getCourseName()
	{
		return courseName;
	}

	/**
	 * 获取课程信息列表.
	 * 
	 * @return the courses
	 */
	public List<ClassGroupDetailData> getCourses()
	{
		// Returns the stored list itself; changes made through it alter this object.
		return courses;
	}

	/**
	 * 获取学分限制.
	 * 
	 * @return the creditLimite
	 */
	public String getCreditLimite()
	{
		return creditLimite;
	}

	/**
	 * 获取描述.
	 * 
	 * @return the description
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * 获取我的学分.
	 * 
	 * @return the myCredit
	 */
	public String getMyCredit()
	{
		return myCredit;
	}

	/**
	 * 获取我的数量.
	 * 
	 * @return the myNum
	 */
	public String getMyNum()
	{
		return myNum;
	}

	/**
	 * 获取通过状态.
	 * 
	 * @return the passStatus
	 */
	public String getPassStatus()
	{
		return passStatus;
	}

	/**
	 * 获取课程类型.
	 * 
	 * @return the type
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * 设置班级数量.
	 * 
	 * @param classCount
	 *            the classCount to set
	 */
	public void setClassCount(String classCount)
	{
		this.classCount = classCount;
	}

	/**
	 * 设置课程名.
	 * 
	 * @param courseName
	 *            the courseName to set
	 */
	public void setCourseName(String courseName)
	{
		this.courseName = courseName;
	}

	/**
	 * 设置课程信息列表.
	 * 
	 * @param courses
	 *            the courses to set
	 */
	public void setCourses(List<ClassGroupDetailData> courses)
	{
		// Keeps the caller's list reference without copying. For this object to serialize, the
		// list passed in must itself be a serializable implementation, since List is not.
		this.courses = courses;
	}

	/**
	 * 设置学分限制.
	 * 
	 * @param creditLimite
	 *            the creditLimite to set
	 */
	public void setCreditLimite(String creditLimite)
	{
		// creditLimite and myCredit are strings; the caller must parse them to compare them as
		// numbers.
		this.creditLimite = creditLimite;
	}

	/**
	 * 设置描述.
	 * 
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * 设置我的学分.
	 * 
	 * @param myCredit
	 *            the myCredit to set
	 */
	public void setMyCredit(String myCredit)
	{
		this.myCredit = myCredit;
	}

	/**
	 * 设置我的数量.
	 * 
	 * @param myNum
	 *            the myNum to set
	 */
	public void setMyNum(String myNum)
	{
		this.myNum = myNum;
	}

	/**
	 * 设置通过状态.
	 * 
	 * @param passStatus
	 *            the passStatus to set
	 */
	public void setPassStatus(String passStatus)
	{
		this.passStatus = passStatus;
	}

	/**
	 * 设置课程类型.
	 * 
	 * @param type
	 *            the type to set
	 */
	public void setType(String type)
	{
		this.type = type;
	}

}
