/*
 * Adds the user profile to the base code and info; one type serves both login and profile updates.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.LoginData;

/**
 * des :登录 (300003)、修改个人资料 (300009)
 */
public class ResponseLogin extends ResponseBaseModel {

	private LoginData data;//登录用户信息

	public LoginData getData() {
		return data;
	}
}
