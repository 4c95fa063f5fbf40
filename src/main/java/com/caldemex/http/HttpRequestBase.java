/*
 * Holds a request model and a relative path; getRequestUrl yields URLROOT plus the path, and
 * getParameter yields the model as Gson JSON.
 */
package com.caldemex.http;

import com.google.gson.Gson;

/**
 * 
 * 基本  http 请求参数类。
 * 
 */
public class HttpRequestBase implements HttpParamerBase {

	/**
	 * 将参数值实例化为json字符串
	 */
	private java.lang.Object requestModel;
	private String requestUrl;

	public  java.lang.Object getRequestModel() {
		return requestModel;
	}

	public void setRequestModel(  java.lang.Object requestModel) {
		this.requestModel = requestModel;
	}

	public void setRequestUrl(String requestUrl) {
		// The prefix is added when the path is set, so setRequestUrl("login") stores URLROOT +
		// "login".
		this.requestUrl = HttpParamerBase.URLROOT + requestUrl;
	}

	@Override
	public String getRequestUrl() {
		return requestUrl;
	}

	@Override
	public String getParameter() {
		Gson gson = new Gson();
		String params = gson.toJson(getRequestModel());
		return params;
	}

}
