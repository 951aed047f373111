/*
 * Holds one answer choice of an evaluation question as four strings: option type, submitted form
 * value, form field name and display name. Each field starts as "", so a getter returns an empty
 * string rather than null until a setter stores something else, and the setters accept any value,
 * null included.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;

/**
 * 教学质量网上评教(学生)：评教选项
 * 
 */
public class EvaluationOptionData implements Serializable{

	/**
	 * Fixed serialization version; changing it makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -3437801506429218471L;
	
	/** 评教选项类型 */
	private String optionType = "";

	/** 评教表单值 */
	private String formValue = "";
	
	/** 评教表单名称 */
	private String formName = "";
	
	/** 评教表单显示名称 */
	private String formShowName = "";

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getFormName() {
		return formName;
	}

	public String getFormShowName() {
		return formShowName;
	}

	public String getFormValue() {
		return formValue;
	}

	public String getOptionType() {
		return optionType;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public void setFormShowName(String formShowName) {
		this.formShowName = formShowName;
	}

	public void setFormValue(String formValue) {
		this.formValue = formValue;
	}

	public void setOptionType(String optionType) {
		this.optionType = optionType;
	}
}
