/*
 * Groups a list of CartShopModel entries with two float totals and a map from string keys to
 * PromoteModel. Unlike the list holders beside it, shopList and promoteMap start null until set.
 */
package com.caldemex.wwresponse.innermodel;

import java.util.List;
import java.util.Map;

public class CartShopListModel {

	/**
	 * shopList ：店铺列表
	 * totalAmount ： 总金额
	 * retrench ：节省
	 */
	
	
	private float totalAmount;
	private float retrench;
	/**
	 * The header comment does not cover promoteMap; whoever fills the map decides the key format.
	 */
	private Map<String,PromoteModel> promoteMap;
	private List<CartShopModel> shopList;
	
	
	
	public List<CartShopModel> getShopList() {
		return shopList;
	}
	public void setShopList(List<CartShopModel> shopList) {
		this.shopList = shopList;
	}
	public float getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(float totalAmount) {
		this.totalAmount = totalAmount;
	}
	public float getRetrench() {
		return retrench;
	}
	public void setRetrench(float retrench) {
		this.retrench = retrench;
	}
	public Map<String, PromoteModel> getPromoteMap() {
		return promoteMap;
	}
	public void setPromoteMap(Map<String, PromoteModel> promoteMap) {
		this.promoteMap = promoteMap;
	}
	
}
