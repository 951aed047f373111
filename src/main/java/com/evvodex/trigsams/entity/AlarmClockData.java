package com.evvodex.trigsams.entity;

import com.developer.model.BaseModel;

/**
 * 闹钟设置数据.
 * 
 */
public class AlarmClockData extends BaseModel
{
	/**
	 * Fields start as empty strings rather than null, so getters return "" until a setter runs;
	 * setters store whatever they get, null included. Keep this value fixed, or instances
	 * serialized earlier will no longer deserialize.
	 */
	private static final long serialVersionUID = -927361172731628581L;
	/**
	 * 用户id.
	 */
	private String userId = "";

	/**
	 * 用户角色.
	 */
	private String role = "";

	/**
	 * 闹钟时间.
	 */
	private String alarmTime = "";

	/**
	 * 闹钟内容.
	 */
	private String alarmContent = "";

	/**
	 * 闹钟是否有效.
	 */
	private String isClock = "";

	/**
	 * 闹钟序列化.
	 * 
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	/**
	 * 获取闹钟内容.
	 * 
	 * @return the alarmContent
	 */
	public String getAlarmContent()
	{
		return alarmContent;
	}

	/**
	 * 获取闹钟时间.
	 * 
	 * @return the alarmTime
	 */
	public String getAlarmTime()
	{
		return alarmTime;
	}

	/**
	 * 获取闹钟是否有效标志.
	 * 
	 * @return the isClock
	 */
	public String getIsClock()
	{
		// isClock is held as text, not a boolean; nothing here limits which values it takes.
		return isClock;
	}

	/**
	 * 获取用户角色.
	 * 
	 * @return the role
	 */
	public String getRole()
	{
		return role;
	}

	/**
	 * 获取用户id.
	 * 
	 * @return the userId
	 */
	public String getUserId()
	{
		return userId;
	}

	/**
	 * 设置闹钟内容.
	 * 
	 * @param alarmContent
	 *            the alarmContent to set
	 */
	public void setAlarmContent(String alarmContent)
	{
		this.alarmContent = alarmContent;
	}

	/**
	 * 设置闹钟时间.
	 * 
	 * @param alarmTime
	 *            the alarmTime to set
	 */
	public void setAlarmTime(String alarmTime)
	{
		// alarmTime is stored as given; no format is checked here.
		this.alarmTime = alarmTime;
	}

	/**
	 * 设置闹钟是否有效标志.
	 * 
	 * @param isClock
	 *            the isClock to set
	 */
	public void setIsClock(String isClock)
	{
		this.isClock = isClock;
	}

	/**
	 * 设置用户角色.
	 * 
	 * @param role
	 *            the role to set
	 */
	public void setRole(String role)
	{
		this.role = role;
	}

	/**
	 * 设置用户id.
	 * 
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(String userId)
	{
		this.userId = userId;
	}
}
