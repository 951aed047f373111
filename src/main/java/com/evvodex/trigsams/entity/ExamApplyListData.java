/*
 * Carries one exam notice the user can still apply for: notice identifier, name, application
 * period, eligibility conditions and a hint text. All are plain strings defaulting to "", so an
 * unset field reads as empty rather than null.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;

/**
 * 可报考考试列表（过滤已报考列表）
 * 
 */
public class ExamApplyListData implements Serializable {

	/**
	 * Kept constant so serialized instances stay readable after compatible class changes.
	 */
	private static final long serialVersionUID = -5506405885711867027L;

	/** 公告号 */
	private String noticeId = "";

	/** 公告名称 */
	private String name = "";

	/** 报考时间段 */
	private String time = "";

	/** 报考条件 */
	private String conditions = "";

	/** 报考提示 */
	private String desc = "";

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getConditions() {
		return conditions;
	}

	public String getDesc() {
		return desc;
	}

	public String getName() {
		return name;
	}

	public String getNoticeId() {
		return noticeId;
	}

	public String getTime() {
		return time;
	}

	public void setConditions(String conditions) {
		this.conditions = conditions;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
