/*
 * Image address with width and height kept as plain ints; unlike ShopBackgroundPhotoModel it
 * neither extends BaseGalbeRenItem nor is Serializable.
 */
package com.caldemex.model;

public class TechPhotoMesg {

	private int Width;
	private int High;
	private String ImageUrl;
	
	public int getWidth() {
		return Width;
	}
	public void setWidth(int width) {
		Width = width;
	}
	public int getHigh() {
		return High;
	}
	public void setHigh(int high) {
		High = high;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	
	
}
