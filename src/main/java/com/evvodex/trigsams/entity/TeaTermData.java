/*
 * Holds one term's name and id as a serializable value and hands the name to SingleTextProvider as
 * its display text, so a list of terms can be shown by name while the id stays with the picked
 * item.
 */
package com.evvodex.trigsams.entity;

import android.content.Context;

import com.developer.model.SingleTextProvider;

import java.io.Serializable;

/**
 * @ClassName: TeaTermData
 * @Description: 教师端相关--学期实体类
 */
public class TeaTermData implements SingleTextProvider, Serializable {

	private static final long serialVersionUID = -8586629468530753518L;

	/** 学期名称 */
	private String termName = "";

	/** 学期id */
	private String termId = "";

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return 学期id
	 */
	public String getTermId() {
		return termId;
	}

	/**
	 * @return 学期名称
	 */
	public String getTermName() {
		return termName;
	}

	/**
	 * @param termId
	 *            学期id
	 */
	public void setTermId(String termId) {
		this.termId = termId;
	}

	/**
	 * @param termName
	 *            学期名称
	 */
	public void setTermName(String termName) {
		this.termName = termName;
	}

	@Override
	public String getSingleText(Context context) {
		// Returns the stored name as it is, so the label is empty until setTermName is called, and
		// null if null was set.
		return termName;
	}

}
