/*
 * Adds the order detail data to the base code and info.
 */
package com.caldemex.wwresponse.model;

/**
 * des :订单详情 (600013)
 */
public class ResponseOrderDetail extends ResponseBaseModel {

	private OrderDetailData data;

	public OrderDetailData getData() {
		return data;
	}
}
