/*
 * Pairs a function number with any data object to form one request. Either part can be given
 * through the constructor or set later.
 */
package com.caldemex.wwrequest.model;

/**
 * 请求报文外层：no 为功能号，data 为请求数据
 */
public class RequestBaseParentModel {

	private String no;
	/**
	 * Typed as Object, so any request data model can be carried.
	 */
	private Object data;

	public RequestBaseParentModel() {
	}

	public RequestBaseParentModel(String no, Object data) {
		this.no = no;
		this.data = data;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
