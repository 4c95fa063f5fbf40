/*
 * Bundles what an order confirmation needs: the receiver, available coupons, totals, default
 * delivery date, the shops involved and promotion details. All fields start null or zero and are
 * stored as given; collections are held by reference.
 */
package com.caldemex.wwmodel;

import com.caldemex.wwresponse.innermodel.CartShopModel;

import java.util.List;
import java.util.Map;

public class ShopOrderModel {
	/***收货人信息*/
	private ReceiveInformationModel receiver;
	/**可用红包*/
	private Map<String, List<CouponModel>> couponLists;
	/**总价*/
	private float totalAmount;
	/**优惠总额*/
	private float retrench;
	/**默认收货日期*/
	private String defaultDeliveryDate;
	/**所属店铺*/
	private List<CartShopModel> shopList;
	/**促销情况*/
	private List<PromoteDetailModel> promoteMaps;

	public ReceiveInformationModel getReceiver() {
		return receiver;
	}
	public void setReceiver(ReceiveInformationModel receiver) {
		this.receiver = receiver;
	}
	public List<CartShopModel> getShopList() {
		return shopList;
	}
	public void setShopList(List<CartShopModel> shopList) {
		this.shopList = shopList;
	}

	/**
	 * Coupons are grouped under string keys, each mapping to a list of CouponModel; the class
	 * neither defines nor checks the keys.
	 */
	public Map<String, List<CouponModel>> getCouponLists() {
		return couponLists;
	}

	public void setCouponLists(Map<String, List<CouponModel>> couponLists) {
		this.couponLists = couponLists;
	}

	public float getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(float totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * Set separately from totalAmount; nothing here subtracts one from the other, so whether
	 * totalAmount already includes the discount depends on whoever fills it.
	 */
	public float getRetrench() {
		return retrench;
	}

	public void setRetrench(float retrench) {
		this.retrench = retrench;
	}

	public String getDefaultDeliveryDate() {
		return defaultDeliveryDate;
	}

	public void setDefaultDeliveryDate(String defaultDeliveryDate) {
		this.defaultDeliveryDate = defaultDeliveryDate;
	}

	public List<PromoteDetailModel> getPromoteMaps() {
		return promoteMaps;
	}

	public void setPromoteMaps(List<PromoteDetailModel> promoteMaps) {
		this.promoteMaps = promoteMaps;
	}
}
