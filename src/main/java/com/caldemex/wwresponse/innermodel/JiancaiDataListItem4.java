/*
 * Describes one popular goods item: prices, discount, buyer count, cashback, promotion type and
 * image, all read-only.
 */
package com.caldemex.wwresponse.innermodel;

/**
 * des :爆款 (401003)
 */
public class JiancaiDataListItem4 {

	private int id;
	private String goodsName;
	private float price;
	/**
	 * Compare it with price to get the saving; for example, marketPrice 100 and price 80 give 20.
	 */
	private float marketPrice;
	private float discount;
	/**
	 * Buyer count stored as a plain int, with no cap applied here.
	 */
	private int buy;
	private float backPaid;
	private int promoteType;
	private String goodsImg;

	public int getId() {
		return id;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public float getPrice() {
		return price;
	}
	public float getMarketPrice() {
		return marketPrice;
	}
	public float getDiscount() {
		return discount;
	}
	public int getBuy() {
		return buy;
	}
	public float getBackPaid() {
		return backPaid;
	}
	public int getPromoteType() {
		return promoteType;
	}
	public String getGoodsImg() {
		return goodsImg;
	}
}
