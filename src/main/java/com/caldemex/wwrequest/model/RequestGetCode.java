/*
 * Request data holding only a type string and the inherited user fields.
 */
package com.caldemex.wwrequest.model;

public class RequestGetCode extends RequestBaseSonModel{

	private String type;

	public void setType(String type) {
		this.type = type;
	}
}
