/*
 * Holds a brand page: brand details, share and collect counts, and one page of coupons and goods
 * with the total page count. Only the collect count and the collect flag have setters, so toggling
 * a collection updates them in place.
 */
package com.caldemex.wwresponse.innermodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * des :品牌终端页 (400005)，随 Intent 传给品牌介绍页
 */
public class JianCaiBrandTerminalData implements Serializable {

	private int id;
	private String brandName;
	private String brandImg;
	private String brandLogo;
	private String brandDesc;
	private String hotline;
	private int shareCount;
	private String publicity;
	private int collectCount;
	private int isCollect;//0 未收藏 1 已收藏
	private int totalPage;
	private List<JiancaiBrandTerminalYouHuiItem> couponList = new ArrayList<JiancaiBrandTerminalYouHuiItem>();
	/**
	 * Both lists start empty and are returned by reference, so appending a later page adds to
	 * these same lists.
	 */
	private List<JiancaiBrandTerminalGoodsItem> goodsList = new ArrayList<JiancaiBrandTerminalGoodsItem>();

	public int getId() {
		return id;
	}
	public String getBrandName() {
		return brandName;
	}
	public String getBrandImg() {
		return brandImg;
	}
	public String getBrandLogo() {
		return brandLogo;
	}
	public String getBrandDesc() {
		return brandDesc;
	}
	public String getHotline() {
		return hotline;
	}
	public int getShareCount() {
		return shareCount;
	}
	public String getPublicity() {
		return publicity;
	}
	public int getCollectCount() {
		return collectCount;
	}
	/**
	 * Stored as given, with no link to isCollect, so changing the flag does not move this count by
	 * itself; for example, setIsCollect(1) leaves a count of 5 at 5.
	 */
	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}
	public int getIsCollect() {
		return isCollect;
	}
	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}
	public int getTotalPage() {
		return totalPage;
	}
	public List<JiancaiBrandTerminalYouHuiItem> getCouponList() {
		return couponList;
	}
	public List<JiancaiBrandTerminalGoodsItem> getGoodsList() {
		return goodsList;
	}
}
