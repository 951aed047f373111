/*
 * Groups the course entries of a single term: a term name plus a list of ClassGroupDetailData,
 * both serializable together, with the list starting empty rather than null.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: TermClassGroupData
 * @Description: 学期下的班级群组
 */
public class TermClassGroupData implements Serializable {

	private static final long serialVersionUID = -1395201253561197219L;

	/** 学期名称 */
	private String term = "";

	/** 课程集合 */
	private List<ClassGroupDetailData> courses = new ArrayList<ClassGroupDetailData>();

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return 课程集合
	 */
	public List<ClassGroupDetailData> getCourses() {
		return courses;
	}

	/**
	 * @return 学期名称
	 */
	public String getTerm() {
		return term;
	}

	/**
	 * @param courses
	 *            课程集合
	 */
	public void setCourses(List<ClassGroupDetailData> courses) {
		// Keeps the caller's list reference itself, so later changes to that list show here;
		// passing null replaces the empty default.
		this.courses = courses;
	}

	/**
	 * @param term
	 *            学期名称
	 */
	public void setTerm(String term) {
		this.term = term;
	}

}
