/*
 * Describes one order whose balance is still to be paid: ID, creation and delivery dates as
 * strings, shop name, deposit amount and the goods.
 */
package com.caldemex.wwresponse.innermodel;

import com.caldemex.wwmodel.OrderGoodsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * des :支付余款页的订单 (600016)
 */
public class OrderListPayData {

	private int id;
	private String createTime;
	private String deliveryDate;
	private String shopName;
	private float subscription;
	/**
	 * Starts empty and is returned by reference, so callers read and change the same list.
	 */
	private List<OrderGoodsItem> goodsList = new ArrayList<OrderGoodsItem>();

	public int getId() {
		return id;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getDeliveryDate() {
		return deliveryDate;
	}
	public String getShopName() {
		return shopName;
	}
	public float getSubscription() {
		return subscription;
	}
	public List<OrderGoodsItem> getGoodsList() {
		return goodsList;
	}
}
