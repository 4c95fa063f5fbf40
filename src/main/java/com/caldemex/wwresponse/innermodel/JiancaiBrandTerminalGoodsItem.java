/*
 * Describes one goods item on a brand page and doubles as a picture-wall item, so these goods can
 * be laid out in the wall's columns.
 */
package com.caldemex.wwresponse.innermodel;

import com.galberen.BaseGalbeRenItem;

import java.io.Serializable;

/**
 * des :品牌终端页瀑布流商品 (400005)。和 BrandSaleTerminalGoodsItem 一样按 300x400 排版。
 */
public class JiancaiBrandTerminalGoodsItem extends BaseGalbeRenItem implements Serializable {

	private int id;
	private String goodsName;
	private float price;
	private String goodsImg;
	private int promoteType;//1 限时 2 满减 ...
	private String promoteEndDate;

	public int getId() {
		return id;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public float getPrice() {
		return price;
	}
	public String getGoodsImg() {
		return goodsImg;
	}
	public int getPromoteType() {
		return promoteType;
	}
	public String getPromoteEndDate() {
		return promoteEndDate;
	}

	/**
	 * Returns fixed values rather than the loaded image's real size, so every such item has the
	 * same 300:400 shape whatever image it shows.
	 */
	@Override
	public int getImageHeight() {
		return 400;
	}
	@Override
	public int getImageWidth() {
		return 300;
	}
}
