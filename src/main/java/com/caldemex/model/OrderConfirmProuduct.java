/*
 * Holder for a product name, a price and an image URL used when an order is confirmed. Values are
 * stored and returned unchanged.
 */
package com.caldemex.model;

public class OrderConfirmProuduct 
{
	private String ProductName;
	/**
	 * A primitive double here, so the price defaults to 0.0 and cannot be null, unlike the boxed
	 * ColorPrice in DetailProducInfo and Order.
	 */
	private double ColorPrice;
	private String ImageUrl;
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public double getColorPrice() {
		return ColorPrice;
	}
	public void setColorPrice(double colorPrice) {
		ColorPrice = colorPrice;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	
	

}
