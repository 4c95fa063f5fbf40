/*
 * Holds one coupon applied when paying an order: its id, name, code, validity window and the
 * discount amount for each of the two discount kinds. It mirrors the coupon fields of CouponModel
 * but has no defaults, selection flag or display fields, and is not Serializable, so unset strings
 * are null and numbers are zero.
 */
package com.caldemex.wwmodel;

public class OrderPayDiscount {

	/**优惠券id*/
	private int id;  
	/**优惠券名称*/
	private String name; 
	/**优惠券码*/
	private String no;
	/**优惠券开始时间*/
	private String validityStartTime;
	/**优惠券结束时间*/
	private String validityEndEime;
	/**优惠活动类型0:满减优惠；1抵用优惠*/
	private int parValueType;
	/**优惠内容: 部分优惠活动类型0的金额*/
	private float parValueMore;
	/**优惠内容: 部分优惠活动类型1的金额*/
	private float parValueDebit;
	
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
	/**
	 * Any int is accepted; the class does not check it against 0 or 1 or clear the amount
	 * belonging to the other type.
	 */
	public void setParValueType(int parValueType) {
		this.parValueType = parValueType;
	}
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

}
