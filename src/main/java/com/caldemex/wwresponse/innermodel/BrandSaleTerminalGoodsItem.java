/*
 * Serializable goods entry extending BaseGalbeRenItem, holding an id, a name, an image, two
 * prices, promotion fields and a url. It fixes its display size by overriding getImageWidth and
 * getImageHeight to return 300 and 400. Every instance therefore reports the same shape, whatever
 * data it holds.
 */
package com.caldemex.wwresponse.innermodel;

import com.galberen.BaseGalbeRenItem;

import java.io.Serializable;

public class BrandSaleTerminalGoodsItem extends BaseGalbeRenItem implements Serializable{

	/**
	 * id, int, ID
	goodsImg, string, 商品图片
	goodsName, string, 商品名称
	marketPrice, float, 市场价
	promoteEndDate, string, 促销结束结束
	backPaid ,float, 返现金额
	promoteType, Int, 促销类型
	promoteDetail, String, 促销详情
	
	 */
	
	private int id;
	private String goodsImg;
	private String goodsName;
	private float marketPrice;
	/**
	 * The header comment does not name price, which sits apart from marketPrice. Both are floats,
	 * so summing many values can pick up rounding error.
	 */
	private float price;
	private String promoteEndDate;
	private float backPaid;
	private int promoteType;
	private String promoteDetail;
	private String url;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getGoodsImg() {
		return goodsImg;
	}
	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public float getMarketPrice() {
		return marketPrice;
	}
	public void setMarketPrice(float marketPrice) {
		this.marketPrice = marketPrice;
	}
	public String getPromoteEndDate() {
		return promoteEndDate;
	}
	public void setPromoteEndDate(String promoteEndDate) {
		this.promoteEndDate = promoteEndDate;
	}
	public float getBackPaid() {
		return backPaid;
	}
	public void setBackPaid(float backPaid) {
		this.backPaid = backPaid;
	}
	public int getPromoteType() {
		return promoteType;
	}
	public void setPromoteType(int promoteType) {
		this.promoteType = promoteType;
	}
	public String getPromoteDetail() {
		return promoteDetail;
	}
	public void setPromoteDetail(String promoteDetail) {
		this.promoteDetail = promoteDetail;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
		// Setting the url also writes the inherited imageHeight field. The getImageHeight override
		// below does not read that field; it returns 400 on its own.
		this.imageHeight = 400;
	}
	
	@Override
	public int getImageHeight() {
		// A constant, so no stored height changes the 400 reported here.
		return 400;
	}
	
	@Override
	public int getImageWidth() {
		// A constant 300 against a height of 400 gives a width-to-height ratio of 300/400 = 0.75
		// for every item.
		return 300;
	}
	
	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	
	
	
	
	
	
}
