/*
 * Holds the status fields that every response model here extends; each subclass adds its own data
 * field.
 */
package com.caldemex.wwresponse.model;

import java.io.Serializable;

/**
 * 响应报文基类：code 为 200 时成功，info 为提示信息
 */
public class ResponseBaseModel implements Serializable {

	/**
	 * A fixed version ID keeps serialised forms compatible as long as the field layout stays
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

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
