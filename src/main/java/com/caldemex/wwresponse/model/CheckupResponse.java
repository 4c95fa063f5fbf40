/*
 * Wraps a CheckupResponseData payload in a ResponseBaseModel subclass; data stays null until
 * setData stores one.
 */
package com.caldemex.wwresponse.model;

/**
 * des :检测升级Model
 */
public class CheckupResponse extends ResponseBaseModel {

	private CheckupResponseData data;

	public CheckupResponseData getData() {
		return data;
	}

	public void setData(CheckupResponseData data) {
		this.data = data;
	}
	
}
