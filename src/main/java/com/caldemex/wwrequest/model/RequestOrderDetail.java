/*
 * Request data naming the order whose detail is wanted.
 */
package com.caldemex.wwrequest.model;

public class RequestOrderDetail extends RequestBaseSonModel{

	private String orderId;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
