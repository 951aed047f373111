/*
 * Holds one free-classroom record as plain strings, desk count and capacity included, with a
 * getter and setter for each field and no checks. Every field starts as "", so a record read
 * before its setters run gives empty strings, not null.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;

/**
 * 查询数据：空闲教室信息
 * 
 */
public class ClassroomQueryData implements Serializable {

	/**
	 * Fixed UID so a record passed to the detail page stays readable.
	 */
	private static final long serialVersionUID = 6120893360457712245L;

	/** 校区 */
	private String campus = "";

	/** 教学楼 */
	private String building = "";

	/** 教室名称 */
	private String name = "";

	/** 教室类型 */
	private String type = "";

	/** 课桌数 */
	private String desk = "";

	/** 容纳人数（字段名沿用服务器的 Room_capcity） */
	private String capcity = "";

	/** 使用状态 */
	private String status = "";

	public String getBuilding() {
		return building;
	}

	public String getCampus() {
		return campus;
	}

	public String getCapcity() {
		return capcity;
	}

	public String getDesk() {
		return desk;
	}

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public void setBuilding(String building) {
		this.building = building;
	}

	public void setCampus(String campus) {
		this.campus = campus;
	}

	/**
	 * Any string is stored unchanged, null included; capacity is text, so nothing here checks that
	 * it is a number.
	 */
	public void setCapcity(String capcity) {
		this.capcity = capcity;
	}

	public void setDesk(String desk) {
		this.desk = desk;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}
}
