/*
 * Holds one school year's numeric id and name as a serializable value, and gives the name to
 * SingleTextProvider as its display text, so years can be listed by name while the int id stays
 * with the choice.
 */
package com.evvodex.trigsams.entity;

import android.content.Context;

import com.developer.model.SingleTextProvider;

import java.io.Serializable;

/**
 * @ClassName: TeaYearData
 * @Description: 教师端相关---学年实体类
 */
public class TeaYearData implements SingleTextProvider, Serializable {

	private static final long serialVersionUID = 3885288350620419719L;

	/** 学年ID */
	private int yearId = 0;

	/** 学年 */
	private String yearName = "";

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return 学年ID
	 */
	public int getYearId() {
		return yearId;
	}

	/**
	 * @return 学年
	 */
	public String getYearName() {
		return yearName;
	}

	/**
	 * @param yearId
	 *            学年ID
	 */
	public void setYearId(int yearId) {
		this.yearId = yearId;
	}

	/**
	 * @param yearName
	 *            学年
	 */
	public void setYearName(String yearName) {
		this.yearName = yearName;
	}

	@Override
	public String getSingleText(Context context) {
		// Returns the stored name unchanged; before setYearName runs the label is empty and the id
		// is 0.
		return yearName;
	}

}
