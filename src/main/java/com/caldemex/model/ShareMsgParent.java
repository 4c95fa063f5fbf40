package com.caldemex.model;

import java.io.Serializable;

public class ShareMsgParent implements Serializable {

	private static final long serialVersionUID = 1L;
	private ShareMessage Order;
	
	/**
	 * Both Order and Product must be set before calling this, because a null one throws
	 * NullPointerException.
	 */
	@Override
	public String toString() {
		return "ShareMsgParent [Order=" + Order.toString() + ", Product="
				+ Product.toString() + "]";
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
