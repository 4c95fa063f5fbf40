/*
 * Holder for a product name, a price and an image URL shown in an order detail. The accessors pass
 * values through unchanged.
 */
package com.caldemex.model;

public class DetailProducInfo {
	private String ProductName;
	/**
	 * Boxed Double, so it is null until set. Assigning a null value to a primitive double throws
	 * NullPointerException on unboxing.
	 */
	private Double ColorPrice;
	private String ImageUrl;

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public Double getColorPrice() {
		return ColorPrice;
	}

	public void setColorPrice(Double colorPrice) {
		ColorPrice = colorPrice;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

}
