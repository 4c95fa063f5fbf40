/*
 * Carries a HouseTypeData payload in a ResponseBaseModel subclass; data is null until setData
 * assigns it.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.HouseTypeData;

public class ResponseLingganHouseType extends ResponseBaseModel {

	private HouseTypeData data;

	public HouseTypeData getData() {
		return data;
	}

	public void setData(HouseTypeData data) {
		this.data = data;
	}
}
