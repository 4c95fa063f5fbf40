package com.caldemex.wwresponse.model;

/**
 * 响应报文基类：code 为 200 时成功，info 为提示信息
 */
public class ResponseBaseModel {

	private int code;
	private String info;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
