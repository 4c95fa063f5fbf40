/*
 * Describes one product card with name, prices, image address and image size. It extends
 * BaseGalbeRenItem, so the base type can read the image dimensions through the overridden
 * getImageWidth and getImageHeight.
 */
package com.caldemex.model;

import com.galberen.BaseGalbeRenItem;

import java.io.Serializable;

public class Production extends BaseGalbeRenItem implements Serializable{  
	
	private static final long serialVersionUID = 1L;
	
	private int  ProductId;
	private String  ProductName;//产品名称
	/**
	 * Prices are boxed Doubles, so an unset price is null and unboxing it into a double throws
	 * NullPointerException.
	 */
	private Double ShopPrice;//产品价格
	private Double ColorPrice;//产品色值费用
	private String ImageUrl;//产品图片地址
	private int ImgHeight;    //图片高度
	private int ImgWidth;    //图片宽度
	private int IsShowGouMaiCiShu;
	
	public int getIsShowGouMaiCiShu() {
		return IsShowGouMaiCiShu;
	}
	public void setIsShowGouMaiCiShu(int isShowGouMaiCiShu) {
		IsShowGouMaiCiShu = isShowGouMaiCiShu;
	}
	public int getImgWidth() {
		return ImgWidth;
	}
	
	public void setImgWidth(int imgWidth) {
		ImgWidth = imgWidth;

	}
	public int getImgHeight() {
		return ImgHeight;
	}
	/**
	 * Besides ImgHeight this also writes the inherited imageHeight field, while setImgWidth writes
	 * only ImgWidth.
	 */
	public void setImgHeight(int imgHeight) {
		imageHeight = imgHeight;
		ImgHeight = imgHeight;
	}
	private int BuyCount;//购买次数
	private String Ucode;
	
	
	public int getProductId() {
		return ProductId;
	}
	public void setProductId(int productId) {
		ProductId = productId;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public Double getShopPrice() {
		return ShopPrice;
	}
	public void setShopPrice(Double shopPrice) {
		ShopPrice = shopPrice;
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
	/**
	 * The accessor pair is named BuyCounts but reads and writes the BuyCount field.
	 */
	public int getBuyCounts() {
		return BuyCount;
	}
	public void setBuyCounts(int buyCounts) {
		BuyCount = buyCounts;
	}
	public String getUcode() {
		return Ucode;
	}
	public void setUcode(String ucode) {
		Ucode = ucode;
	}
	/**
	 * Both overrides report ImgHeight and ImgWidth, so the sizes they give come from setImgHeight
	 * and setImgWidth.
	 */
	@Override
	public int getImageHeight() {
		return ImgHeight;
	}
	@Override
	public int getImageWidth() {
		return ImgWidth;
	}
	

}
