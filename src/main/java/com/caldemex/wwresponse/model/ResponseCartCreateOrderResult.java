/*
 * Wraps a CartCommitOrderModel payload in a ResponseBaseModel subclass; getData returns the
 * reference last passed to setData, or null.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.CartCommitOrderModel;

public class ResponseCartCreateOrderResult extends ResponseBaseModel {
	private CartCommitOrderModel data;

	public CartCommitOrderModel getData() {
		return data;
	}

	public void setData(CartCommitOrderModel data) {
		this.data = data;
	}
}
