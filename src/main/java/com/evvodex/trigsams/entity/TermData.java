package com.evvodex.trigsams.entity;

import java.io.Serializable;

/**
 * @ClassName: TermData
 * @Description: 学生端相关--学期实体类（学年和春、秋学期）
 */
public class TermData implements Serializable {

	private static final long serialVersionUID = 2318934587436718450L;

	/** 学年 */
	private int year;

	/** 学期：春或秋 */
	private String term = "";

	/**
	 * @return 学年
	 */
	public int getYear() {
		// year defaults to 0 and term to an empty string until the setters are called.
		return year;
	}

	/**
	 * @param year
	 *            学年
	 */
	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * @return 学期
	 */
	public String getTerm() {
		return term;
	}

	/**
	 * @param term
	 *            学期
	 */
	public void setTerm(String term) {
		this.term = term;
	}
}
