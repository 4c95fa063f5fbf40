/*
 * Holder for a named item with a description, an image URL and two integer dimensions, Width and
 * High. Each value is stored and returned unchanged.
 */
package com.caldemex.model;

public class MasterWorkInfo {
	private String MasterWorkName;

	private String MasterWorkDesc;
	/**
	 * No bounds are checked, so zero or negative dimensions are kept as given.
	 */
	private int Width;
	private int High;
	private String ImageUrl;

	public String getMasterWorkName() {
		return MasterWorkName;
	}

	public void setMasterWorkName(String masterWorkName) {
		MasterWorkName = masterWorkName;
	}

	public String getMasterWorkDesc() {
		return MasterWorkDesc;
	}

	public void setMasterWorkDesc(String masterWorkDesc) {
		MasterWorkDesc = masterWorkDesc;
	}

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
