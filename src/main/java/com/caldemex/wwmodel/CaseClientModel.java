/*
 * Holds one design case: its pictures, the designer's profile, the case type, decoration type,
 * style and budget, its detail text, and its follow and share figures. Only the collect state,
 * collect id, follower count and follower list have setters. Every other field is read-only here.
 */
package com.caldemex.wwmodel;

import java.util.List;

public class CaseClientModel {

	private int id;//案例id
	private List<CasePicModel> imgList;//图片集合
	private int sex;//设计师性别
	private String avatar;
	private String name;
	private String post;//职位
	private String designFee;//设计费
	private String companyName;
	private int jobYear;//从业年限
	private float score;
	private String caseType;
	private String decorationTypes;//装修类型
	private String designStyle;//设计风格
	/**
	 * Per the field note the unit is ten thousand, so a value of 15 stands for 150,000.
	 */
	private int renovationBudget;//装修预算(万)
	private String detail;
	private int isCollect;//是否收藏（1收藏，0未收藏）
	private int collectId;//收藏id
	private int userSize;//关注人数
	private int shareCount;
	private String url;//设计师主页
	private List<CareUserModel> userList;//关注用户列表

	public int getId() {
		return id;
	}
	public List<CasePicModel> getImgList() {
		return imgList;
	}
	public int getSex() {
		return sex;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getName() {
		return name;
	}
	public String getPost() {
		return post;
	}
	public String getDesignFee() {
		return designFee;
	}
	public String getCompanyName() {
		return companyName;
	}
	public int getJobYear() {
		return jobYear;
	}
	public float getScore() {
		return score;
	}
	public String getCaseType() {
		return caseType;
	}
	public String getDecorationTypes() {
		return decorationTypes;
	}
	public String getDesignStyle() {
		return designStyle;
	}
	public int getRenovationBudget() {
		return renovationBudget;
	}
	public String getDetail() {
		return detail;
	}
	public int getIsCollect() {
		return isCollect;
	}
	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}
	public void setCollectId(int collectId) {
		this.collectId = collectId;
	}
	public int getUserSize() {
		return userSize;
	}
	/**
	 * Kept apart from userList, so setting either one does not change the other.
	 */
	public void setUserSize(int userSize) {
		this.userSize = userSize;
	}
	public int getShareCount() {
		return shareCount;
	}
	public String getUrl() {
		return url;
	}
	public List<CareUserModel> getUserList() {
		return userList;
	}
	/**
	 * Replaces the list reference and leaves userSize as it was.
	 */
	public void setUserList(List<CareUserModel> userList) {
		this.userList = userList;
	}
}
