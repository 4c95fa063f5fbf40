/*
 * Describes one photo by address and pixel size. As a BaseGalbeRenItem it reports its size through
 * getImageWidth and getImageHeight, and the latter returns High, so setHigh is what sets the
 * height reported.
 */
package com.caldemex.model;

import com.galberen.BaseGalbeRenItem;

import java.io.Serializable;

public class ShopBackgroundPhotoModel extends BaseGalbeRenItem implements Serializable {

	
private static final long serialVersionUID=1L;
	
	private String ImageUrl;
	private int Width;
	private int High;
	public int getWidth() {
		return Width;
	}
	public void setWidth(int width) {
		Width = width;

	}
	@Override
	public int getImageHeight() {
		return High;
	}
	@Override
	public int getImageWidth() {
		return Width;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public int getHigh() {
		return High;
	}
	public void setHigh(int high) {
		High = high;
	}

	
}
