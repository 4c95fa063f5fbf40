package com.caldemex.wwresponse.innermodel;

/**
 * des :订单发票信息（OrderInfoMap.invoiceMap）
 */
public class InvoiceMap {

	private int invoiceType;//1 不开发票 2 个人 3 单位
	private String invoiceContent;//发票内容

	public int getInvoiceType() {
		return invoiceType;
	}
	public String getInvoiceContent() {
		return invoiceContent;
	}
}
