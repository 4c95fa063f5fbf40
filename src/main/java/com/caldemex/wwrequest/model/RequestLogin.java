/*
 * Request data with code and type strings. mobile and userId come from the base class when login
 * data exists.
 */
package com.caldemex.wwrequest.model;

public class RequestLogin extends RequestBaseSonModel{

	private String code;
	private String type;

	public void setCode(String code) {
		this.code = code;
	}
	public void setType(String type) {
		this.type = type;
	}
}
