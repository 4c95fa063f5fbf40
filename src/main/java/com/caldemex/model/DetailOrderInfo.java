/*
 * Holder for the order-level part of an order detail: id, state and payment codes, several flags,
 * an order time and a set of money amounts. The fields mostly mirror those in Order, but here the
 * amounts are primitive doubles rather than boxed Doubles, so none of them can be null.
 */
package com.caldemex.model;

public class DetailOrderInfo {

	private String OrderId;
	/**
	 * IsOver is an int code rather than a boolean, though IsComment, IsSurveys and IsShare are
	 * booleans. Callers compare it against integer values.
	 */
	private int IsOver;
	private double CashPay;
	private boolean IsComment;
	private boolean IsSurveys;
	private boolean IsShare;
	/**
	 * Starts as "" rather than null, so getOrderTime returns a non-null string until setOrderTime
	 * stores null.
	 */
	private String OrderTime="";
	/**
	 * Public, unlike its neighbours, so it can be written without the setter.
	 */
	public int CanUpdateTime;
	/**
	 * The explicit false matches Java's default for a boolean field, so removing the initializer
	 * would not change behaviour.
	 */
	private boolean IsModify=false;


	/**
	 * Primitive doubles start at 0.0 and cannot hold null. A detail whose amount was never set
	 * therefore cannot be told apart from one whose amount is zero. Binary doubles also hold most
	 * decimal amounts only approximately; for example, 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double CouponMoney;
	private double OnlinePay;
	private double CusSubsidies;
	private double AppMoney;
	private double AccountPay;
	private double TotalMoney;
	private String Address;
	private int OrderState;
	private int PayState;
	/**
	 * CanCancel is an int code, not a boolean, like PayState and OrderState above it.
	 */
	private int CanCancel;
	private int BusinessType;

	public int getCanUpdateTime() {
		return CanUpdateTime;
	}

	public void setCanUpdateTime(int canUpdateTime) {
		CanUpdateTime = canUpdateTime;
	}

	public boolean isIsModify() {
		return IsModify;
	}

	public void setIsModify(boolean isModify) {
		IsModify = isModify;
	}

	public String getOrderTime() {
		return OrderTime;
	}

	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}

	public boolean isIsShare() {
		return IsShare;
	}

	public void setIsShare(boolean isShare) {
		IsShare = isShare;
	}

	public boolean isIsSurveys() {
		return IsSurveys;
	}

	public void setIsSurveys(boolean isSurveys) {
		IsSurveys = isSurveys;
	}

	public boolean isIsComment() {
		return IsComment;
	}

	public void setIsComment(boolean isComment) {
		IsComment = isComment;
	}

	public double getCashPay() {
		return CashPay;
	}

	public void setCashPay(double cashPay) {
		CashPay = cashPay;
	}

	public int getIsOver() {
		return IsOver;
	}

	public void setIsOver(int isOver) {
		IsOver = isOver;
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public int getPayState() {
		return PayState;
	}

	public void setPayState(int payState) {
		PayState = payState;
	}

	public int getOrderState() {
		return OrderState;
	}

	public void setOrderState(int orderState) {
		OrderState = orderState;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public double getTotalMoney() {
		return TotalMoney;
	}

	public void setTotalMoney(double totalMoney) {
		TotalMoney = totalMoney;
	}

	public double getAccountPay() {
		return AccountPay;
	}

	public void setAccountPay(double accountPay) {
		AccountPay = accountPay;
	}

	public double getAppMoney() {
		return AppMoney;
	}

	public void setAppMoney(double appMoney) {
		AppMoney = appMoney;
	}

	public double getCusSubsidies() {
		return CusSubsidies;
	}

	public void setCusSubsidies(double cusSubsidies) {
		CusSubsidies = cusSubsidies;
	}

	public double getOnlinePay() {
		return OnlinePay;
	}

	public void setOnlinePay(double onlinePay) {
		OnlinePay = onlinePay;
	}

	public double getCouponMoney() {
		return CouponMoney;
	}

	public void setCouponMoney(double couponMoney) {
		CouponMoney = couponMoney;
	}

	public int getCanCancel() {
		return CanCancel;
	}

	public void setCanCancel(int canCancel) {
		CanCancel = canCancel;
	}

	public int getBusinessType() {
		return BusinessType;
	}

	public void setBusinessType(int businessType) {
		BusinessType = businessType;
	}
}
