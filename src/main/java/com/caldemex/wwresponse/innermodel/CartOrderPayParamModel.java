/*
 * Holds the amount, order number and notify address for one payment as strings that are exposed
 * only through getters.
 */
package com.caldemex.wwresponse.innermodel;

/**
 * des :支付参数 (601005)
 */
public class CartOrderPayParamModel {

	private String money;//支付金额
	private String no;//商户订单号
	private String notifyUrl;//支付宝异步通知地址

	public String getMoney() {
		return money;
	}
	public String getNo() {
		return no;
	}
	public String getNotifyUrl() {
		return notifyUrl;
	}
}
