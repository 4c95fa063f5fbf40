/*
 * Serializable per-shop sub-order with an order number, shop name, deposit and subtotal, each with
 * a getter and a setter.
 */
package com.caldemex.wwresponse.innermodel;

import java.io.Serializable;

public class CartChildOrderModel implements Serializable {

	private String no;//订单编号
	private String shopName;
	private float subscription;//订金
	/**
	 * Stored apart from the deposit. Nothing here derives one from the other.
	 */
	private float totalMount;//小计

	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public float getSubscription() {
		return subscription;
	}
	public void setSubscription(float subscription) {
		this.subscription = subscription;
	}
	public float getTotalMount() {
		return totalMount;
	}
	public void setTotalMount(float totalMount) {
		this.totalMount = totalMount;
	}
}
