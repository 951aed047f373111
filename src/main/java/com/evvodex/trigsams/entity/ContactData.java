/*
 * Holds a department name and its phone number as plain strings, both starting empty and changed
 * only through the setters, with no format checks.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;

/**
 * 联络电话：部门名称和电话号码
 * 
 */
public class ContactData implements Serializable {

	/**
	 * Fixed UID for serialized contacts.
	 */
	private static final long serialVersionUID = -2870961254385736417L;

	/** 部门名称 */
	private String name = "";

	/** 电话号码 */
	private String phone = "";

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
