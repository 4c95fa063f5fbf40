/*
 * Holds one collected entry with image, name, UCode and service modes. As a BaseGalbeRenItem it
 * supplies its image size through the overridden getters, which are backed by ImageWidth and
 * ImageHeight.
 */
package com.caldemex.model;

import com.galberen.BaseGalbeRenItem;

import java.io.Serializable;

public class TechCollectionInfo extends BaseGalbeRenItem implements Serializable {

	 
	private static final long serialVersionUID = 1L;
	  
	private String ImageUrl;
	private int ImageWidth;
    private int ImageHeight;
	private String Name;
	private String UCode;
	/**
	 * Here BusinessType is an array rather than the summed int used in PeopleItem; the array is
	 * stored and returned by reference, so edits to it show through both.
	 */
	private int[] BusinessType;   //1:上门,2:到店,相加
	
	public String getUCode() {
		return UCode;
	}
	public void setUCode(String uCode) {
		UCode = uCode;
	}
	public int[] getBusinessType() {
		return BusinessType;
	}
	public void setBusinessType(int[] businessType) {
		BusinessType = businessType;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	@Override
	public int getImageWidth() {
		return ImageWidth;
	}
	public void setImageWidth(int imageWidth) {
		ImageWidth = imageWidth;
	}
	@Override
	public int getImageHeight() {
		return ImageHeight;
	}
	public void setImageHeight(int imageHeight) {
		ImageHeight = imageHeight;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	  
	
	
}
