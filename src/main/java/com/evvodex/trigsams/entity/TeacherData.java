package com.evvodex.trigsams.entity;

import com.developer.model.BaseModel;

import java.io.Serializable;

/**
 * @ClassName: TeacherData
 * @Description: 教师端用户信息类
 */
public class TeacherData extends BaseModel implements Serializable {

	/**
	 * Fixed serialization id; changing it breaks restoring a previously serialized teacher.
	 */
	private static final long serialVersionUID = 1783617005818155223L;

	/** 用户ID:登录用户名 */
	private String userId = "";

	/** 用户角色 */
	private String userRole = "";

	/** 服务器交互cookie */
	private String userCookie = "";

	/** 头像Url */
	private String userIconUrl = "";

	/** 姓名 */
	private String realName = "";

	/** 院系 */
	private String department = "";

	/** 教研室 */
	private String teachGroup = "";

	/** 民族 */
	private String nation = "";

	/** 政治面貌 */
	private String political = "";

	/** 职称 */
	private String postName = "";

	/** 教职 */
	private String post = "";

	/** 电子邮件 */
	private String email = "";

	/** 联系电话 */
	private String phone = "";

	/** 住址 */
	private String address = "";

	/** 邮政编码 */
	private String zipCode = "";

	/** 头像编码 */
	private String pic = "";

	/** 教师ID */
	private String teaid = "";

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return 住址
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @return 院系
	 */
	public String getDepartment() {
		return department;
	}

	/**
	 * @return 电子邮件
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @return 民族
	 */
	public String getNation() {
		return nation;
	}

	/**
	 * @return 联系电话
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @return 头像编码
	 */
	public String getPic() {
		// The encoded picture and the icon URL are separate fields; nothing here keeps them in
		// step, so setting one leaves the other unchanged.
		return pic;
	}

	/**
	 * @return 政治面貌
	 */
	public String getPolitical() {
		return political;
	}

	/**
	 * @return 教职
	 */
	public String getPost() {
		return post;
	}

	/**
	 * @return 职称
	 */
	public String getPostName() {
		return postName;
	}

	/**
	 * @return 姓名
	 */
	public String getRealName() {
		return realName;
	}

	/**
	 * @return 教研室
	 */
	public String getTeachGroup() {
		return teachGroup;
	}

	/**
	 * @return 教师ID
	 */
	public String getTeaid() {
		// Held apart from userId; the class never derives one from the other, so both must be set.
		return teaid;
	}

	/**
	 * @return 服务器交互cookie
	 */
	public String getUserCookie() {
		// Returned exactly as stored, as one string; it starts empty until a login response sets
		// it.
		return userCookie;
	}

	/**
	 * @return 头像Url
	 */
	public String getUserIconUrl() {
		return userIconUrl;
	}

	/**
	 * @return 用户ID:登录用户名
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @return 用户角色
	 */
	public String getUserRole() {
		return userRole;
	}

	/**
	 * @return 邮政编码
	 */
	public String getZipCode() {
		return zipCode;
	}

	/**
	 * @param address
	 *            住址
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @param department
	 *            院系
	 */
	public void setDepartment(String department) {
		this.department = department;
	}

	/**
	 * @param email
	 *            电子邮件
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @param nation
	 *            民族
	 */
	public void setNation(String nation) {
		this.nation = nation;
	}

	/**
	 * @param phone
	 *            联系电话
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @param pic
	 *            头像编码
	 */
	public void setPic(String pic) {
		this.pic = pic;
	}

	/**
	 * @param political
	 *            政治面貌
	 */
	public void setPolitical(String political) {
		this.political = political;
	}

	/**
	 * @param post
	 *            教职
	 */
	public void setPost(String post) {
		this.post = post;
	}

	/**
	 * @param postName
	 *            职称
	 */
	public void setPostName(String postName) {
		this.postName = postName;
	}

	/**
	 * @param realName
	 *            姓名
	 */
	public void setRealName(String realName) {
		this.realName = realName;
	}

	/**
	 * @param teachGroup
	 *            教研室
	 */
	public void setTeachGroup(String teachGroup) {
		this.teachGroup = teachGroup;
	}

	/**
	 * @param teaid
	 *            教师ID
	 */
	public void setTeaid(String teaid) {
		this.teaid = teaid;
	}

	/**
	 * @param userCookie
	 *            服务器交互cookie
	 */
	public void setUserCookie(String userCookie) {
		// Replaces the whole cookie string; values are not merged, so pass the full cookie each
		// time.
		this.userCookie = userCookie;
	}

	/**
	 * @param userIconUrl
	 *            头像Url
	 */
	public void setUserIconUrl(String userIconUrl) {
		this.userIconUrl = userIconUrl;
	}

	/**
	 * @param userId
	 *            用户ID:登录用户名
	 */
	public void setUserId(String userId) {
		// Also the login name, per the field comment; no format or emptiness check is made here.
		this.userId = userId;
	}

	/**
	 * @param userRole
	 *            用户角色
	 */
	public void setUserRole(String userRole) {
		// Stored as free text; the class does not restrict it to known role values.
		this.userRole = userRole;
	}

	/**
	 * @param zipCode
	 *            邮政编码
	 */
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

}
