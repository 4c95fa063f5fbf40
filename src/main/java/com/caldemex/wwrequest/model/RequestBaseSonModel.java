/*
 * Base for request data models. Its constructor copies the logged-in user's id and mobile, so
 * every subclass carries them without extra code.
 */
package com.caldemex.wwrequest.model;

import com.caldemex.util.Contants;
import com.caldemex.wwresponse.innermodel.LoginData;

/**
 * 请求数据基类：已登录时带上当前用户的 userId 和 mobile
 */
public class RequestBaseSonModel {

	protected String mobile;
	protected String userId;

	/**
	 * With no login data, both fields stay null. The user id is turned into text, so 42 becomes
	 * "42".
	 */
	public RequestBaseSonModel() {
		LoginData loginData = Contants.getLoginData();
		if (loginData != null) {
			userId = String.valueOf(loginData.getUserId());
			mobile = loginData.getMobile();
		}
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
