/*
 * Holds the user's personal-space summary: name, avatar, sex, address and room type, plus counters
 * for likes received, views, tags, follows, comments and fans. It has no setters, so an updated
 * profile means replacing the whole object.
 */
package com.caldemex.wwresponse.innermodel;

import java.io.Serializable;

/**
 * des :我的空间 (300012)，存于 ACache "PersonInfo"
 */
public class PersonInfoData implements Serializable {

	private String name;
	/**
	 * The getter is named getGetZanCount because the field name itself already starts with get.
	 */
	private int getZanCount;//被赞
	private int browseCount;
	private String address;
	private String roomType;
	private int tagCount;
	private int attentionCount;
	private int commentCount;
	private int fansCount;
	private int sex;
	private String avatar;

	public String getName() {
		return name;
	}
	public int getGetZanCount() {
		return getZanCount;
	}
	public int getBrowseCount() {
		return browseCount;
	}
	public String getAddress() {
		return address;
	}
	public String getRoomType() {
		return roomType;
	}
	public int getTagCount() {
		return tagCount;
	}
	public int getAttentionCount() {
		return attentionCount;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public int getFansCount() {
		return fansCount;
	}
	public int getSex() {
		return sex;
	}
	public String getAvatar() {
		return avatar;
	}
}
