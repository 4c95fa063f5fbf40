/*
 * Mutable record for one order as listed to the user: number, type, timestamps, the goods it
 * contains, its state code and money amounts including freight, deposit and refund. Amounts are
 * floats and times are strings, stored as given with no parsing. goodsList is the only field with
 * an initializer, so it is an empty list rather than null until replaced, while every other
 * reference field starts null.
 */
package com.caldemex.wwmodel;

import java.util.ArrayList;
import java.util.List;

public class OrderItem {
	/**ID*/
	private int id;
	/**订单号*/
	private String no;
	/**订单类型 0-定向，1-叫单*/
	private int orderType;
	/**创建时间*/
	private String createTime;
	/**取消时间*/
	private String cancelTime;
	/**商品属性 ，结构见OrderGoodsItem*/
	private List<OrderGoodsItem> goodsList = new ArrayList<OrderGoodsItem>();
	/**状态:100为待支付,110为支付中，120为支付完成，130为支付失败，200为合同确认完成，210为合同确认驳回，220为确认中，300为上传付清凭证，310为付清凭证驳回，320为结算完成，330为商品资料寄出，340为商品资料签收完成，400为订单完成，-100为订单取消*/
	private int state;
	/**订单总价*/
	private float totalAmount;
	/**运费*/
	private float freight;
	/**订单定金*/
	private float subscription;
	/**退了多少钱*/
	private float refundAmount;
	/**取消到了哪个节点*/
	private int cancelNode;
	/**支付时间*/
	private String payTime;
	/**订单完成时间*/
	private String successTime;

	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public int getOrderType() {
		return orderType;
	}
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getCancelTime() {
		return cancelTime;
	}
	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}
	
	public float getRefundAmount() {
		return refundAmount;
	}
	public void setRefundAmount(float refundAmount) {
		this.refundAmount = refundAmount;
	}
	public int getState() {
		return state;
	}
	/**
	 * Takes any int; nothing checks it against the state codes listed on the field or keeps it
	 * consistent with cancelNode.
	 */
	public void setState(int state) {
		this.state = state;
	}
	public int getCancelNode() {
		return cancelNode;
	}
	/**
	 * Stored independently of state; the class neither ties it to the cancelled code nor clears it
	 * when state changes.
	 */
	public void setCancelNode(int cancelNode) {
		this.cancelNode = cancelNode;
	}
	/**
	 * Returns the live list, so goods added through it change this order directly.
	 */
	public List<OrderGoodsItem> getGoodsList() {
		return goodsList;
	}
	/**
	 * Replaces the list wholesale; passing null discards the empty-list default and later
	 * getGoodsList calls return null.
	 */
	public void setGoodsList(List<OrderGoodsItem> goodsList) {
		this.goodsList = goodsList;
	}
	public float getTotalAmount() {
		return totalAmount;
	}
	/**
	 * totalAmount, freight, subscription and refundAmount are independent fields; no total is
	 * computed from the others here.
	 */
	public void setTotalAmount(float totalAmount) {
		this.totalAmount = totalAmount;
	}
	public float getFreight() {
		return freight;
	}
	public void setFreight(float freight) {
		this.freight = freight;
	}
	public float getSubscription() {
		return subscription;
	}
	public void setSubscription(float subscription) {
		this.subscription = subscription;
	}
	public String getPayTime() {
		return payTime;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public String getSuccessTime() {
		return successTime;
	}
	public void setSuccessTime(String successTime) {
		this.successTime = successTime;
	}
	
	
	
}
