/*
 * Describes one evaluation question (its number, type and text) together with the list of
 * EvaluationOptionData choices offered for it. The choice list is created empty with the object,
 * so a fresh instance has a non-null list until setOptionDatas is given null.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 教学质量网上评教(学生)：评教题目
 * 
 */
public class EvaluationTitleData implements Serializable {
	
	private static final long serialVersionUID = 1618704427477496579L;

	/** 评教题号 */
	private String titleNo = "";

	/** 评教题目类型 */
	private String titleType = "";

	/** 评教题目 */
	private String titleName = "";

	/** 题目选项列表 */
	private List<EvaluationOptionData> optionDatas = new ArrayList<EvaluationOptionData>();

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
	 * question's choices directly.
	 */
	public List<EvaluationOptionData> getOptionDatas() {
		return optionDatas;
	}

	public String getTitleName() {
		return titleName;
	}

	public String getTitleNo() {
		return titleNo;
	}

	public String getTitleType() {
		return titleType;
	}

	public void setOptionDatas(List<EvaluationOptionData> optionDatas) {
		this.optionDatas = optionDatas;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public void setTitleNo(String titleNo) {
		this.titleNo = titleNo;
	}

	public void setTitleType(String titleType) {
		this.titleType = titleType;
	}
	
	
}
