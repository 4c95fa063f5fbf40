/*
 * Holds one page of orders plus the total page count; the order list starts empty and is returned
 * by reference.
 */
package com.caldemex.wwresponse.innermodel;

import com.caldemex.wwmodel.OrderItem;

import java.util.ArrayList;
import java.util.List;

public class OrderListData {

	private int totalPage;
	private List<OrderItem> orderInfoList = new ArrayList<OrderItem>();

	public int getTotalPage() {
		return totalPage;
	}
	public List<OrderItem> getOrderInfoList() {
		return orderInfoList;
	}
}
