/*
 * Carries an AddShopCarData payload on top of ResponseBaseModel; data is null until setData is
 * called.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.AddShopCarData;

public class ResponseAddShopCar extends ResponseBaseModel {
	private AddShopCarData data;

	public AddShopCarData getData() {
		return data;
	}

	public void setData(AddShopCarData data) {
		this.data = data;
	}

}
