/*
 * Adds one page of orders to the base code and info; data has no default.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.OrderListData;

/**
 * des :订单列表 (600010)；取消、退款 (600011/601002) 只读 code/info
 */
public class ResponseOrderList extends ResponseBaseModel {

	private OrderListData data;

	public OrderListData getData() {
		return data;
	}
}
