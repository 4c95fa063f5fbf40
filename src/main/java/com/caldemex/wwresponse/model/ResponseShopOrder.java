/*
 * Wraps a ShopOrderModel from the wwmodel package as its data, alongside the fields of
 * ResponseBaseModel.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwmodel.ShopOrderModel;

public class ResponseShopOrder extends ResponseBaseModel {

	private ShopOrderModel data;

	public ShopOrderModel getData() {
		return data;
	}

	public void setData(ShopOrderModel data) {
		this.data = data;
	}
	
}
