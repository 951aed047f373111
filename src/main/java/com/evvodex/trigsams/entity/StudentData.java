/*
 * Holds the profile of the logged-in user: id and role, a cookie string, avatar URL, name,
 * department, major, grade, direction, student type and class, and identity document type and
 * number. It also holds email, phone and address, a check code, photo, student number, class
 * number, teaching plan, and three flags for required, restricted and elective plan courses. It
 * extends BaseModel as well as being Serializable. All twenty-four fields are Strings that start
 * as "", so a field never set reads as empty rather than null.
 */
package com.evvodex.trigsams.entity;

import com.developer.model.BaseModel;

import java.io.Serializable;

/**
 * 存放登录成功后的基本信息，作为全局变量存在，普通Java类
 * 
 */
public class StudentData extends BaseModel implements Serializable {
	
	/**
	 * Fixed serialization version; instances written with another value fail to deserialize.
	 */
	private static final long serialVersionUID = -3428534217737596229L;

	/** 登录用户的ID */
	private String userId = "";
	
	/** 登录用户角色 */
	private String userRole = "";
	
	/** 登录态cookies */
	private String userCookie = "";
	
	/** 登录用户图像 */
	private String userIconUrl = "";
	
	/** 登录用户姓名 */
	private String realName = "";
	
	/** 学生所属院系 */
	private String department = "";
	
	/** 专业名 */
	private String major = "";
	
	/** 所属年级 */
	private String gradeName = "";
	
	/** 方向 */
	private String direction = "";
	
	/** 学生类别 */
	private String stuType = "";
	
	/** 班级名称 */
	private String className = "";
	
	/** 证件类型 */
	private String cardType = "";
	
	/** 证件号 */
	private String cardNo = "";
	
	/** 邮箱 */
	private String email = "";
	
	/** 手机号 */
	private String phone = "";
	
	/** 家庭地址 */
	private String address = "";
	
	/** 校验码 */
	private String code = "";
	
	/** 照片 */
	private String pic = "";
	
	/** 学号 */
	private String stuid = "";
	
	/** 班级编号 */
	private String classid = "";
	
	/** 教学计划 */
	private String teachPlan = "";
	
	/** 是否有培养方案必修课程 */
	private String hasCompulsory = "";
	
	/** 是否有培养方案限定课程 */
	private String hasLimit = "";
	
	/** 是否有培养方案选修课程 */
	private String hasOptional = "";

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAddress() {
		return address;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardType() {
		return cardType;
	}

	public String getClassName() {
		return className;
	}

	/**
	 * Returns the class number, which is stored separately from className; setting one never
	 * changes the other.
	 */
	public String getClassid() {
		return classid;
	}

	/**
	 * Returns the check code as a string; its content is not validated here.
	 */
	public String getCode() {
		return code;
	}

	public String getDepartment() {
		return department;
	}

	public String getDirection() {
		return direction;
	}

	public String getEmail() {
		return email;
	}

	public String getGradeName() {
		return gradeName;
	}

	/**
	 * The three has-flag getters return text, not booleans, so "" means unset and any other value
	 * has to be compared as a string.
	 */
	public String getHasCompulsory() {
		return hasCompulsory;
	}

	public String getHasLimit() {
		return hasLimit;
	}

	public String getHasOptional() {
		return hasOptional;
	}

	public String getMajor() {
		return major;
	}

	public String getPhone() {
		return phone;
	}

	public String getPic() {
		return pic;
	}

	public String getRealName() {
		return realName;
	}

	public String getStuType() {
		return stuType;
	}

	/**
	 * The student number is held separately from userId; the class keeps both and never derives
	 * one from the other.
	 */
	public String getStuid() {
		return stuid;
	}

	public String getTeachPlan() {
		return teachPlan;
	}

	/**
	 * Returns the login cookie text as stored. It is an ordinary field, serialized along with the
	 * rest of the profile, and nothing here checks whether it is still valid.
	 */
	public String getUserCookie() {
		return userCookie;
	}

	public String getUserIconUrl() {
		return userIconUrl;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserRole() {
		return userRole;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public void setHasCompulsory(String hasCompulsory) {
		this.hasCompulsory = hasCompulsory;
	}

	public void setHasLimit(String hasLimit) {
		this.hasLimit = hasLimit;
	}

	public void setHasOptional(String hasOptional) {
		this.hasOptional = hasOptional;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setStuType(String stuType) {
		this.stuType = stuType;
	}

	public void setStuid(String stuid) {
		this.stuid = stuid;
	}

	public void setTeachPlan(String teachPlan) {
		this.teachPlan = teachPlan;
	}

	/**
	 * Overwrites the cookie with the argument unchanged, including null.
	 */
	public void setUserCookie(String userCookie) {
		this.userCookie = userCookie;
	}

	public void setUserIconUrl(String userIconUrl) {
		this.userIconUrl = userIconUrl;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}
}
