/*
 * Holds order detail fields as plain getter and setter pairs on a ResponseBaseModel subclass.
 * Setters store the values and references they are given, and getters return them unchanged, so
 * callers share any list or object they pass in or read out.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.OrderDetailreceiver;
import com.caldemex.wwresponse.innermodel.OrderInfoMap;
import com.caldemex.wwresponse.innermodel.OrderProcessMap;

import java.util.ArrayList;
import java.util.List;

/**
 * des :订单详情model
 * */
public class OrderDetailData extends ResponseBaseModel {

	/**
	 * Numeric fields default to 0 and object fields to null until their setters run.
	 */
	private int id;
	private String createTime;
	/**
	 * Stored as float, like subscription and totalFreight, so amounts carry float precision of
	 * about seven significant digits.
	 */
	private float totalMount;
	private String no;
	private int state;
	private OrderDetailreceiver receiver;
	/**
	 * Starts as an empty ArrayList, so getOrderInfoMaps returns a non-null list unless
	 * setOrderInfoMaps later stores null.
	 */
	private List<OrderInfoMap> orderInfoMaps = new ArrayList<OrderInfoMap>();
	private float subscription;
	private OrderProcessMap orderProcessMap;
	private float totalFreight;
	private String payType;

	public int getId() {
		return id;
	}

	public void setId(int _id) {
		id = _id;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String _createTime) {
		createTime = _createTime;
	}

	public float getTotalMount() {
		return totalMount;
	}

	public void setTotalMount(float _totalMount) {
		totalMount = _totalMount;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String _no) {
		no = _no;
	}

	public int getState() {
		return state;
	}

	public void setState(int _state) {
		state = _state;
	}

	public OrderDetailreceiver getReceiver() {
		return receiver;
	}

	public void setReceiver(OrderDetailreceiver _receiver) {
		receiver = _receiver;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this object's contents.
	 */
	public List<OrderInfoMap> getOrderInfoMaps() {
		return orderInfoMaps;
	}

	public void setOrderInfoMaps(List<OrderInfoMap> _orderInfoMaps) {
		orderInfoMaps = _orderInfoMaps;
	}

	public float getSubscription() {
		return subscription;
	}

	public void setSubscription(float _subscription) {
		subscription = _subscription;
	}

	public OrderProcessMap getOrderProcessMap() {
		return orderProcessMap;
	}

	public void setOrderProcessMap(OrderProcessMap _orderProcessMap) {
		orderProcessMap = _orderProcessMap;
	}

	public float getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(float totalFreight) {
		this.totalFreight = totalFreight;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

}
