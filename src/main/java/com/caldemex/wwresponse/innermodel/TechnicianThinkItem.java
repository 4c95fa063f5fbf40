/*
 * Holds a designer search hit with only ID, name, post and avatar, a smaller set of fields than
 * TechnicianHobbyItem.
 */
package com.caldemex.wwresponse.innermodel;

/**
 * des :按名称搜索设计师 (102002)
 */
public class TechnicianThinkItem {

	private int id;
	private String name;
	private String post;
	private String avatar;

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getPost() {
		return post;
	}
	public String getAvatar() {
		return avatar;
	}
}
