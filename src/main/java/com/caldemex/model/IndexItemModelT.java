/*
 * Serializable item with a name, image URL, category id and image size, readable only through
 * getters. getImageWidth and getImageHeight override the base item's size accessors, and the
 * height comes from ImageHigh.
 */
package com.caldemex.model;

import com.galberen.BaseGalbeRenItem;
import java.io.Serializable;

public class IndexItemModelT extends BaseGalbeRenItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String Name;
	private String ImageUrl;
	private int ProductCategoryId;
	private int ImageWidth;
	private int ImageHigh;

	public String getName() {
		return Name;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public int getProductCategoryId() {
		return ProductCategoryId;
	}
	@Override
	public int getImageWidth() {
		return ImageWidth;
	}
	public int getImageHigh() {
		return ImageHigh;
	}
	@Override
	public int getImageHeight() {
		return ImageHigh;
	}
}
