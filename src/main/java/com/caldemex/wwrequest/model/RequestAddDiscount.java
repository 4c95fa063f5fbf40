/*
 * Request data that adds a coupon by id, alongside the inherited user id and mobile.
 */
package com.caldemex.wwrequest.model;

public class RequestAddDiscount extends RequestBaseSonModel{

	private String couponId;

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
}
