/*
 * Identifies one brand by ID, name and logo. All fields are read-only, and the class must stay
 * Serializable for lists of brands to be passed along.
 */
package com.caldemex.wwresponse.innermodel;

import java.io.Serializable;

/**
 * des :品牌，列表随 Intent 传递
 */
public class JiancaiDataBrand implements Serializable {

	private int brandId;
	private String brandName;
	private String brandLogo;

	public int getBrandId() {
		return brandId;
	}
	public String getBrandName() {
		return brandName;
	}
	public String getBrandLogo() {
		return brandLogo;
	}
}
