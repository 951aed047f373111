package com.evvodex.trigsams.entity;

import java.io.Serializable;

/**
 * @ClassName: TimeTableData
 * @Description: 课程时间表实体类
 */
public class TimeTableData implements Serializable {

	private static final long serialVersionUID = -6093769152856558728L;

	/** 节数 */
	private String period = "";

	/** 第几大节 */
	private String largeCourse = "";

	/** 大节的第几小节 */
	private String smallCourse = "";

	/** 开始时间 */
	private String startTime = "";

	/** 结束时间 */
	private String endTime = "";

	/**
	 * Leaves all five fields as empty strings.
	 */
	public TimeTableData() {
	}

	/**
	 * @param period
	 *            节数
	 * @param largeCourse
	 *            第几大节
	 * @param smallCourse
	 *            大节的第几小节
	 * @param startTime
	 *            开始时间
	 * @param endTime
	 *            结束时间
	 */
	public TimeTableData(String period, String largeCourse, String smallCourse,
			String startTime, String endTime) {
		// All five arguments are strings, so a swapped order, such as start and end, still
		// compiles. Keep the call order as declared.
		this.period = period;
		this.largeCourse = largeCourse;
		this.smallCourse = smallCourse;
		this.startTime = startTime;
		// Times are kept as given text. Nothing parses them or checks that the start comes before
		// the end.
		this.endTime = endTime;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return 结束时间
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * @return 第几大节
	 */
	public String getLargeCourse() {
		return largeCourse;
	}

	/**
	 * @return 节数
	 */
	public String getPeriod() {
		return period;
	}

	/**
	 * @return 大节的第几小节
	 */
	public String getSmallCourse() {
		return smallCourse;
	}

	/**
	 * @return 开始时间
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * @param endTime
	 *            结束时间
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * @param largeCourse
	 *            第几大节
	 */
	public void setLargeCourse(String largeCourse) {
		this.largeCourse = largeCourse;
	}

	/**
	 * @param period
	 *            节数
	 */
	public void setPeriod(String period) {
		this.period = period;
	}

	/**
	 * @param smallCourse
	 *            大节的第几小节
	 */
	public void setSmallCourse(String smallCourse) {
		this.smallCourse = smallCourse;
	}

	/**
	 * @param startTime
	 *            开始时间
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

}
