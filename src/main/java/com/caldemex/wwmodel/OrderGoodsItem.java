/*
 * One ordered goods line with name, unit price, quantity and image address. There are no setters,
 * so the values arrive already filled.
 */
package com.caldemex.wwmodel;

public class OrderGoodsItem {

	private String goodsName;
	private float price;
	private int goodsNumber;//数量
	private String goodsImg;

	public String getGoodsName() {
		return goodsName;
	}
	public float getPrice() {
		return price;
	}
	public int getGoodsNumber() {
		return goodsNumber;
	}
	public String getGoodsImg() {
		return goodsImg;
	}
}
