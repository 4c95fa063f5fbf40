/*
 * Describes one coupon: the amount that must be reached, the amount taken off, expiry text and a
 * state flag. For example, parValueMore 100 with parValueDebit 10 pairs a 100 threshold with a 10
 * deduction.
 */
package com.caldemex.wwresponse.innermodel;

public class DiscountItem {

	private String name;
	private String endTime;
	private float parValueMore;//满足优惠额
	private float parValueDebit;//优惠金额
	private int state;//1 可用

	public String getName() {
		return name;
	}
	public String getEndTime() {
		return endTime;
	}
	public float getParValueMore() {
		return parValueMore;
	}
	public float getParValueDebit() {
		return parValueDebit;
	}
	public int getState() {
		return state;
	}
}
