/*
 * Wraps a DiscountData payload in a ResponseBaseModel subclass; getData returns null until setData
 * has stored one.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.DiscountData;

/**
 * des :优惠活动接口
 * */
public class ResponseDiscount extends ResponseBaseModel {

	private DiscountData data;

	public DiscountData getData() {
		return data;
	}

	public void setData(DiscountData _data) {
		data = _data;
	}
}
