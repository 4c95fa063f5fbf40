/*
 * Request model gathering a receiver id, three JSON-text fields and a total, plus mobile and
 * userId held in RequestBaseSonModel. It can be filled field by field through setters, or all at
 * once through the seven-argument constructor.
 */
package com.caldemex.wwrequest.model;

public class RequestCartOrderPay extends RequestBaseSonModel{

	private String receiverId;
	private String goodsJson;
	private String shopList;//	是	String	[{"id":1,"memo":"备注"}]
	private String couponJson;
	

	/**
	 * The total is kept as text, so its number format is up to the caller; nothing here parses it.
	 */
	private String totalMount;
	
	
	
	/**
	 * Leaves every field null so the object can be filled through setters.
	 */
	public RequestCartOrderPay(){}
	
	
	/**
	 * The argument order differs from the field order: mobile comes first and userId last, and
	 * both go into inherited fields. Swapping two String arguments still compiles without any
	 * error.
	 */
	public RequestCartOrderPay(String mobile,String receiverId,String goodsJson,String shopList,String couponJson,String totalMount,String userId){
		this.mobile=mobile;
		this.receiverId=receiverId;
		this.goodsJson=goodsJson;
		this.shopList=shopList;
		this.couponJson=couponJson;
		this.totalMount=totalMount;
		this.userId=userId;
	}
	
	public String getGoodsJson() {
		return goodsJson;
	}
	public void setGoodsJson(String goodsJson) {
		this.goodsJson = goodsJson;
	}
	public String getReceiverId() {
		return receiverId;
	}
	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}
	public String getShopList() {
		return shopList;
	}
	public void setShopList(String shopList) {
		this.shopList = shopList;
	}
	public String getCouponJson() {
		return couponJson;
	}
	public void setCouponJson(String couponJson) {
		this.couponJson = couponJson;
	}
	public String getTotalMount() {
		return totalMount;
	}
	public void setTotalMount(String totalMount) {
		this.totalMount = totalMount;
	}
	
	
	
	
	
}
