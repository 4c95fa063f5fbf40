/*
 * Wraps an OrderListPayData payload on top of ResponseBaseModel, read and written through plain
 * accessors.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.OrderListPayData;

public class ResponseOrderPay extends ResponseBaseModel {

	private OrderListPayData data;

	public OrderListPayData getData() {
		return data;
	}

	public void setData(OrderListPayData data) {
		this.data = data;
	}
}
