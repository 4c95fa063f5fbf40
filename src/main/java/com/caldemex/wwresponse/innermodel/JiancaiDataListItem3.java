/*
 * Describes one flash-sale goods item: current and market prices, discount, cashback, image and
 * the promotion's end date.
 */
package com.caldemex.wwresponse.innermodel;

/**
 * des :限时抢购 (401002)
 */
public class JiancaiDataListItem3 {

	private int id;
	private String goodsName;
	private float price;
	private float marketPrice;
	private float discount;
	private float backPaid;
	/**
	 * Kept as raw text; nothing here parses or compares it.
	 */
	private String promoteEndDate;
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
	public float getBackPaid() {
		return backPaid;
	}
	public String getPromoteEndDate() {
		return promoteEndDate;
	}
	public String getGoodsImg() {
		return goodsImg;
	}
}
