/*
 * Describes one brand sale with its discount, end time and image, plus the owning brand's ID and
 * logo.
 */
package com.caldemex.wwresponse.innermodel;

/**
 * des :品牌特卖 (400001)
 */
public class JiancaiDataListItem1 {

	private int saleId;
	private String saleName;
	/**
	 * A float kept as sent; nothing here fixes its scale or converts it.
	 */
	private float discount;
	private int isHaveCoupon;//1 有优惠券
	/**
	 * End time stays raw text; anything that counts down to it must parse it first.
	 */
	private String endTime;
	private String saleImg;
	private String brandLogo;
	private int brandId;

	public int getSaleId() {
		return saleId;
	}
	public String getSaleName() {
		return saleName;
	}
	public float getDiscount() {
		return discount;
	}
	public int getIsHaveCoupon() {
		return isHaveCoupon;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getSaleImg() {
		return saleImg;
	}
	public String getBrandLogo() {
		return brandLogo;
	}
	public int getBrandId() {
		return brandId;
	}
}
