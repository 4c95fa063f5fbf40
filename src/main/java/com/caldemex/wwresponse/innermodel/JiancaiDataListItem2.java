/*
 * Holds one goods entry: id, name, image, a sales count, marketPrice, price, discount, backPaid
 * and a promotion type code. Its accessors only store and return these values, with no derived
 * fields.
 */
package com.caldemex.wwresponse.innermodel;

public class JiancaiDataListItem2{

	
	
	/**
	 * sell：销量
	discount：优惠
	goodsImg：图片
	goodsName：户型精品名字
	id：户型id
	marketPrice：市场价
	promoteType是否有促销,0普通,1抢购,2团购,3优惠,4返现,5满减,6满赠

	 */
	
	private float backPaid;
	private int id;
	private String goodsName;
	private String goodsImg;
	private float marketPrice;
	private int sell;
	private float discount;
	/**
	 * Stored as a plain int. The header lists codes 0 to 6, for example 3, but nothing rejects
	 * other values.
	 */
	private int promoteType;
	/**
	 * price sits beside marketPrice and discount with no link between them; none is computed from
	 * the others here.
	 */
	private float price;
	
	public float getBackPaid() {
		return backPaid;
	}

	public void setBackPaid(float backPaid) {
		this.backPaid = backPaid;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getGoodsImg() {
		return goodsImg;
	}
	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}
	public float getMarketPrice() {
		return marketPrice;
	}
	public void setMarketPrice(float marketPrice) {
		this.marketPrice = marketPrice;
	}
	public int getSell() {
		return sell;
	}
	public void setSell(int sell) {
		this.sell = sell;
	}
	public float getDiscount() {
		return discount;
	}
	public void setDiscount(float discount) {
		this.discount = discount;
	}

	public int getPromoteType() {
		return promoteType;
	}

	public void setPromoteType(int promoteType) {
		this.promoteType = promoteType;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}
	
	
}
