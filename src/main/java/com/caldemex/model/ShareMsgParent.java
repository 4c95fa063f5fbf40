package com.caldemex.model;

import java.io.Serializable;

public class ShareMsgParent implements Serializable {

	private static final long serialVersionUID = 1L;
	private ShareMessage Order;
	
	/**
	 * Order and Product may be unset when calling this; a null one is shown as
	 * null.
	 */
	@Override
	public String toString() {
		return "ShareMsgParent [Order=" + String.valueOf(Order) + ", Product="
				+ String.valueOf(Product) + "]";
	}

	private ShareMessage Product; 
	
	public ShareMessage getOrder() {
		return Order;
	}
	public void setOrder(ShareMessage order) {
		Order = order;
	}
	public ShareMessage getProduct() {
		return Product;
	}
	public void setProduct(ShareMessage product) {
		Product = product;
	}
	
	
}
