/*
 * Response data for a brand sale: the page count, the sale's name and image, a coupon list and a
 * goods list.
 */
package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;

/**
 * des :品牌特卖 (400004)
 */
public class BrandSaleTerminalData {

	private int totalPage;
	private String saleName;
	private String saleImg;
	/**
	 * Both lists start empty, so an object whose lists are never assigned returns empty lists
	 * rather than null.
	 */
	private List<BrandSaleTerminalYouHuiItem> couponList = new ArrayList<BrandSaleTerminalYouHuiItem>();
	private List<BrandSaleTerminalGoodsItem> goodsList = new ArrayList<BrandSaleTerminalGoodsItem>();

	public int getTotalPage() {
		return totalPage;
	}
	public String getSaleName() {
		return saleName;
	}
	public String getSaleImg() {
		return saleImg;
	}
	public List<BrandSaleTerminalYouHuiItem> getCouponList() {
		return couponList;
	}
	public List<BrandSaleTerminalGoodsItem> getGoodsList() {
		return goodsList;
	}
}
