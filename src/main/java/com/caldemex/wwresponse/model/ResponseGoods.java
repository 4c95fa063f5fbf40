/*
 * Carries a CartGoodsList payload in a ResponseBaseModel subclass; data is null until setData
 * stores it.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.CartGoodsList;

public class ResponseGoods extends ResponseBaseModel {

	private CartGoodsList data;

	public CartGoodsList getData() {
		return data;
	}

	public void setData(CartGoodsList data) {
		this.data = data;
	}
}
