/*
 * Describes one goods entry as sent by the server for carts, orders and same-style case goods,
 * plus three client-side fields that place the item inside a shop's group in a list. Server fields
 * are read-only except the bought quantity. The three shop fields change only together, through
 * setShop.
 */
package com.caldemex.wwresponse.innermodel;

import java.io.Serializable;
import java.util.Map;

/**
 * des :购物车、订单与案例同款商品。shopPosition/shopEnd/shopPromoteMap 只在本地由购物车列表设置。
 */
public class CartGoodsModel implements Serializable {

	private int id;
	private String goodsName;
	private String goodsImg;
	private String url;//商品详情页
	private float price;
	private float marketPrice;
	private int number;//购买数量
	private int state;//0 正常 1 下架 2 缺货
	private Map<String, PromoteModel> promoteMap;//商品促销，键 "3"/"4"
	private float backPaid;//返现
	private int promoteType;//2 满赠 3 满减 4 满折 5 满送 6 爆款
	private float discount;
	private int buy;//购买人数

	public int getId() {
		return id;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getGoodsImg() {
		return goodsImg;
	}
	public String getUrl() {
		return url;
	}
	public float getPrice() {
		return price;
	}
	public float getMarketPrice() {
		return marketPrice;
	}
	public int getNumber() {
		return number;
	}
	/**
	 * Stores the new quantity with no range check, so zero or negative values are kept exactly as
	 * given.
	 */
	public void setNumber(int number) {
		this.number = number;
	}
	public int getState() {
		return state;
	}
	public Map<String, PromoteModel> getPromoteMap() {
		return promoteMap;
	}
	public float getBackPaid() {
		return backPaid;
	}
	public int getPromoteType() {
		return promoteType;
	}
	public float getDiscount() {
		return discount;
	}
	public int getBuy() {
		return buy;
	}

	/**
	 * Index of the owning shop in the list; it reads 0 until setShop is called, and 0 is also a
	 * valid index, so the default cannot be told apart from the first shop.
	 */
	private int shopPosition;
	private boolean shopEnd;
	/**
	 * Shop-level promotions stored alongside the item; null until setShop runs.
	 */
	private Map<String, PromoteModel> shopPromoteMap;

	/**
	 * 标记该商品是店铺 shopPosition 的最后一个商品，并记下店铺促销。
	 */
	public void setShop(int shopPosition, boolean shopEnd, Map<String, PromoteModel> shopPromoteMap) {
		// The three values are replaced together on every call, so position, end flag and
		// promotions always come from the same call.
		this.shopPosition = shopPosition;
		this.shopEnd = shopEnd;
		this.shopPromoteMap = shopPromoteMap;
	}
	public int getShopPosition() {
		return shopPosition;
	}
	public boolean isShopEnd() {
		return shopEnd;
	}
}
