/*
 * Holds one payment or recharge record as plain serializable fields; every setter stores its
 * argument unchanged, so the codes, the amount and the time are not checked or converted here.
 */
package com.caldemex.model;

import java.io.Serializable;

public class Pay implements Serializable {
	private static final long serialVersionUID = 1L;

	private int RechargeType;//充值类型:1微信充值,2支付宝充值,99测试钱,免费提供给客户
	private int PaymentType;
	/**
	 * Amount is kept as text, not a number, so any formatting comes from whoever sets it.
	 */
	private String Amount;
	private String create_time_string;
	
	private String BeginAddress;
	private boolean IsEmpty;
	public int getRechargeType() {
		return RechargeType;
	}
	public void setRechargeType(int rechargeType) {
		RechargeType = rechargeType;
	}
	public int getPaymentType() {
		return PaymentType;
	}
	public void setPaymentType(int paymentType) {
		PaymentType = paymentType;
	}
	
	public String getAmount() {
		return Amount;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	public String getCreate_time_string() {
		return create_time_string;
	}
	public void setCreate_time_string(String create_time_string) {
		this.create_time_string = create_time_string;
	}
	public String getBeginAddress() {
		return BeginAddress;
	}
	public void setBeginAddress(String beginAddress) {
		BeginAddress = beginAddress;
	}
	/**
	 * The accessor is named isIsEmpty because it follows the field name IsEmpty.
	 */
	public boolean isIsEmpty() {
		return IsEmpty;
	}
	public void setIsEmpty(boolean isEmpty) {
		IsEmpty = isEmpty;
	}
	
	
	

	
}
