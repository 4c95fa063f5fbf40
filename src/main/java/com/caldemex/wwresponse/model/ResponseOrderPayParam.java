/*
 * Carries a CartOrderPayParamModel payload in a ResponseBaseModel subclass; getData returns
 * whatever reference setData last stored, or null.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.CartOrderPayParamModel;

public class ResponseOrderPayParam extends ResponseBaseModel {
	private CartOrderPayParamModel data;

	public CartOrderPayParamModel getData() {
		return data;
	}

	public void setData(CartOrderPayParamModel data) {
		this.data = data;
	}
}
