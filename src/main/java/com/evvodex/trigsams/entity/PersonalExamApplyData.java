/*
 * Records one exam application made by the user: a serial number, the notice id and name it
 * belongs to, the application time, the admission ticket number, the identity document number, the
 * score and the review status. The noticeId field matches ExamApplyListData.noticeId in meaning,
 * but nothing in this class links the two objects.
 */
package com.evvodex.trigsams.entity;

import java.io.Serializable;

/**
 * 个人报考情况列表
 * 
 */
public class PersonalExamApplyData implements Serializable {

	private static final long serialVersionUID = 3569588003417697363L;

	/** 流水号 */
	private String serialNo = "";

	/** 公告号 */
	private String noticeId = "";

	/** 公告名称 */
	private String name = "";

	/** 报考时间 */
	private String time = "";

	/** 报考证号 */
	private String examCard = "";

	/** 证件号码 */
	private String cardNo = "";

	/** 成绩 */
	private String score = "";

	/** 审核情况 */
	private String status = "";

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getExamCard() {
		return examCard;
	}

	public String getName() {
		return name;
	}

	public String getNoticeId() {
		return noticeId;
	}

	/**
	 * The score is kept as text, so a not-yet-graded entry can be "" rather than a numeric zero.
	 */
	public String getScore() {
		return score;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setExamCard(String examCard) {
		this.examCard = examCard;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
