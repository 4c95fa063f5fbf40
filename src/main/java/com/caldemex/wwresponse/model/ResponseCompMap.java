/*
 * Wraps a CompMapData payload; ResponseCompOrderListPay and ResponseCompThink hold the same
 * payload type with identical accessors.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.CompMapData;

/**
 * des :公司案例地图
 * */
public class ResponseCompMap extends ResponseBaseModel {

	private CompMapData data;
	public CompMapData getData() {
		return data;
	}
	public void setData(CompMapData data) {
		this.data = data;
	}

}
