/*
 * Carries a TechnicianHobbyData payload in a ResponseBaseModel subclass; the data field holds null
 * until setData assigns a value.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.TechnicianHobbyData;

/**
 * des :精英分块首页标签
 * */
public class ResponseTechnicianHobby extends ResponseBaseModel {

	private TechnicianHobbyData data;

	public TechnicianHobbyData getData() {
		return data;
	}

	public void setData(TechnicianHobbyData data) {
		this.data = data;
	}
	
}
