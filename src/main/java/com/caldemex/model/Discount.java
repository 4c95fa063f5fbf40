/*
 * Serializable coupon record with an integer id, a money amount, name, code and remark strings, an
 * integer category, a last-date string and an integer validity value. The validity field is the
 * one whose accessors are not named after it.
 */
package com.caldemex.model;

import java.io.Serializable;

public class Discount implements Serializable {

	private static final long serialVersionUID = 1L;

	private int CouponId;
	/**
	 * Boxed Double, so a coupon without an amount holds null. Unboxing that to double throws
	 * NullPointerException.
	 */
	private Double Money;
	private String CouponName;
	private String CouponCode;
	private String CouponRemark;
	private int CouponCategory;
	/**
	 * Stored as an unparsed string, so any date comparison must parse it first.
	 */
	private String LastDate;
	private int Valid;

	public int getCouponId() {
		return CouponId;
	}

	public void setCouponId(int couponId) {
		CouponId = couponId;
	}

	public String getCouponRemark() {
		return CouponRemark;
	}

	public void setCouponRemark(String couponRemark) {
		CouponRemark = couponRemark;
	}

	public Double getMoney() {
		return Money;
	}

	public void setMoney(Double money) {
		Money = money;
	}

	public String getLastDate() {
		return LastDate;
	}

	public void setLastDate(String lastDate) {
		LastDate = lastDate;
	}

	public String getCouponName() {
		return CouponName;
	}

	public void setCouponName(String couponName) {
		CouponName = couponName;
	}

	/**
	 * Valid is reached through getIntValid and setIntValid. Bean-style tools therefore see a
	 * property named "intValid", not "valid".
	 */
	public int getIntValid() {
		return Valid;
	}

	public void setIntValid(int valid) {
		Valid = valid;
	}

	public String getCouponCode() {
		return CouponCode;
	}

	public void setCouponCode(String couponCode) {
		CouponCode = couponCode;
	}

	public int getCouponCategory() {
		return CouponCategory;
	}

	public void setCouponCategory(int couponCategory) {
		CouponCategory = couponCategory;
	}
}
