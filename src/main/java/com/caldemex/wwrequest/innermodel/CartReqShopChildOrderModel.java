/*
 * Per-shop order settings for a cart request: shop id, invoice type, header and content, delivery
 * date and memo. All values are fixed by the constructor, and the class has no accessors.
 */
package com.caldemex.wwrequest.innermodel;

public class CartReqShopChildOrderModel {

	private int id;//店铺id
	private int invoiceType;//发票类型
	private String invoiceHeader;
	private String invoiceContent;
	private String deliveryDate;
	private String memo;//备注

	public CartReqShopChildOrderModel(int id, int invoiceType, String invoiceHeader, String invoiceContent, String deliveryDate, String memo) {
		this.id = id;
		this.invoiceType = invoiceType;
		this.invoiceHeader = invoiceHeader;
		this.invoiceContent = invoiceContent;
		this.deliveryDate = deliveryDate;
		this.memo = memo;
	}

}
