/*
 * Serializable coupon entry for a list screen: identity, code, validity window and discount
 * amounts, plus a checked flag and three public display fields that setDealViewShow fills in one
 * call. The id starts at -1, so an unfilled coupon can be told apart from one whose id is 0.
 */
package com.caldemex.wwmodel;

import java.io.Serializable;

public class CouponModel implements Serializable{
	
	/**
	 * Selection state for the list, separate from the coupon data; defaults to false.
	 */
	private boolean isCheck ;
	/**优惠券id*/
	private int id = -1;
	/**优惠券名称*/
	private String name = "";
	/**优惠券码*/
	private String no = "";
	/**开始时间*/
	private String validityStartTime = "";
	/**结束时间*/
	private String validityEndEime = "";
	/**优惠活动类型0:满减优惠；1抵用优惠*/
	private int parValueType;
	/**优惠内容: 部分优惠活动类型0的金额*/
	private float parValueMore;
	/**优惠内容: 部分优惠活动类型1的金额*/
	private float parValueDebit;

	/**公共属性：是否首项(所有list)*/
	public boolean isFirst = false;
	/**公共属性：当前类型数，比如：全部，未使用*/
	public String orderName= "";
	/**公共属性：订单数量*/
	public String orderNo= "";
	
	/**
	 * Accessors follow the boolean pattern isCheck()/setCheck(), so JavaBeans-style tools see the
	 * property as check rather than isCheck.
	 */
	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getValidityStartTime() {
		return validityStartTime;
	}

	public void setValidityStartTime(String validityStartTime) {
		this.validityStartTime = validityStartTime;
	}

	public String getValidityEndEime() {
		return validityEndEime;
	}

	public void setValidityEndEime(String validityEndEime) {
		this.validityEndEime = validityEndEime;
	}
	
	public int getParValueType() {
		return parValueType;
	}

	public void setParValueType(int parValueType) {
		this.parValueType = parValueType;
	}

	/**
	 * parValueMore and parValueDebit can both hold values; only parValueType says which one
	 * applies, and nothing here clears the other.
	 */
	public float getParValueMore() {
		return parValueMore;
	}

	public void setParValueMore(float parValueMore) {
		this.parValueMore = parValueMore;
	}

	public float getParValueDebit() {
		return parValueDebit;
	}

	public void setParValueDebit(float parValueDebit) {
		this.parValueDebit = parValueDebit;
	}
	

	/**
	 * Sets all three display fields together, so a list adapter can mark the first item of a group
	 * and label it with the group name and count in one call.
	 */
	public void setDealViewShow(boolean isFirst, String orderName, String orderNo){
		this.isFirst = isFirst;
		this.orderName = orderName;
		this.orderNo = orderNo;

	}
}
