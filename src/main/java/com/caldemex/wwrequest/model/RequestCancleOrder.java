/*
 * Request data cancelling an order, with the order id, a detail text and a type code, all as
 * strings.
 */
package com.caldemex.wwrequest.model;

public class RequestCancleOrder extends RequestBaseSonModel{

	private String orderId;
	private String detail;
	private String type;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public void setType(String type) {
		this.type = type;
	}
}
