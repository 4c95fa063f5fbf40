/*
 * Holds the result of committing a cart order: one parent order ID together with the child orders
 * split out per shop.
 */
package com.caldemex.wwresponse.innermodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * des :提交订单结果 (600009)，随 Intent 传给支付页面
 */
public class CartCommitOrderModel implements Serializable {

	private int pid;//订单ID
	/**
	 * Starts as an empty list, so an instance whose list was never set returns an empty list
	 * rather than null; setOrderList replaces the reference without copying it.
	 */
	private List<CartChildOrderModel> orderList = new ArrayList<CartChildOrderModel>();

	public int getPid() {
		return pid;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
	public List<CartChildOrderModel> getOrderList() {
		return orderList;
	}
	public void setOrderList(List<CartChildOrderModel> orderList) {
		this.orderList = orderList;
	}
}
