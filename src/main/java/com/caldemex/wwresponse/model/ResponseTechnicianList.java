/*
 * Wraps a TechnicianListTypeData payload on top of ResponseBaseModel; getData returns whatever
 * setData last stored, or null if it was never set.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.TechnicianListTypeData;

/**
 * des :设计师列表
 * */
public class ResponseTechnicianList extends ResponseBaseModel {

	private TechnicianListTypeData data;

	public TechnicianListTypeData getData() {
		return data;
	}

	public void setData(TechnicianListTypeData data) {
		this.data = data;
	}

}
