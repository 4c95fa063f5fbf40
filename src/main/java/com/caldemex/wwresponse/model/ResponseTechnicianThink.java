/*
 * Carries a TechnicianThinkData payload in a ResponseBaseModel subclass, exposed through one
 * getter and one setter.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.TechnicianThinkData;

public class ResponseTechnicianThink extends ResponseBaseModel {

	private TechnicianThinkData data;

	public TechnicianThinkData getData() {
		return data;
	}

	public void setData(TechnicianThinkData data) {
		this.data = data;
	}
	
}
