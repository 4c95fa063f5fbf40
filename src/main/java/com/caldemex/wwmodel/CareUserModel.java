/*
 * Holds one followed user: identity, avatar, name, sex, personal page address, follow time and
 * follow state. isCollect and collectId are the only fields with setters.
 */
package com.caldemex.wwmodel;

public class CareUserModel {

	private int userId;
	private String userAvatar;//头像
	private String userName;
	private int userSex;//1男 2女
	private String url;//个人空间地址
	private String createTime;//关注时间
	private int isCollect;//是否关注（1关注，0未关注）
	private int collectId;//收藏id

	/**
	 * Leaves every field at its default, so createTime is null and isCollect is 0.
	 */
	public CareUserModel() {
	}

	/**
	 * Fills only the profile fields. createTime, isCollect and collectId keep their defaults.
	 */
	public CareUserModel(int userId, String userAvatar, String userName, int userSex, String url) {
		this.userId = userId;
		this.userAvatar = userAvatar;
		this.userName = userName;
		this.userSex = userSex;
		this.url = url;
	}

	public int getUserId() {
		return userId;
	}
	public String getUserAvatar() {
		return userAvatar;
	}
	public String getUserName() {
		return userName;
	}
	public int getUserSex() {
		return userSex;
	}
	public String getUrl() {
		return url;
	}
	public String getCreateTime() {
		return createTime;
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
}
