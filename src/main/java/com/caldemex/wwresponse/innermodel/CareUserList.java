/*
 * Response data for one page of followed users, with current and total page numbers. The list
 * starts empty, so a list that is never assigned reads as empty, not null.
 */
package com.caldemex.wwresponse.innermodel;

import com.caldemex.wwmodel.CareUserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * des :关注用户列表 (500005)
 */
public class CareUserList {

	private int currentPage;
	private int totalPage;
	private List<CareUserModel> userList = new ArrayList<CareUserModel>();

	public int getCurrentPage() {
		return currentPage;
	}
	public int getTotalPage() {
		return totalPage;
	}
	public List<CareUserModel> getUserList() {
		return userList;
	}
}
