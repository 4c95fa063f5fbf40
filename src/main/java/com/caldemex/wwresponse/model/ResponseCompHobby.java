/*
 * Wraps a CompHobbyData payload in a ResponseBaseModel subclass; the single data field stays null
 * until setData runs.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.CompHobbyData;

/**
 * des :公司案列首页标签
 * */
public class ResponseCompHobby extends ResponseBaseModel {

	private CompHobbyData data;

	public CompHobbyData getData() {
		return data;
	}

	public void setData(CompHobbyData data) {
		this.data = data;
	}
}
