/*
 * Request data that adds one goods id to the cart, alongside the inherited user fields.
 */
package com.caldemex.wwrequest.model;

public class RequestAddShopCart extends RequestBaseSonModel{

	private String goodsId;

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
}
