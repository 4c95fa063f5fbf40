/*
 * Carries a CartShopListModel payload on top of ResponseBaseModel; getData returns the last
 * reference stored by setData, or null.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.CartShopListModel;

/**
 * des :订单列表model
 * */
public class ResponseShopList extends ResponseBaseModel {

	private CartShopListModel data;

	public CartShopListModel getData() {
		return data;
	}

	public void setData(CartShopListModel data) {
		this.data = data;
	}
}
