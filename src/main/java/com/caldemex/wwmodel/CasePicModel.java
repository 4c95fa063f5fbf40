/*
 * Holds one case picture: its id, type remark, address, image type, construction stage, tag labels
 * and the matching goods with their count. pickCount is the only value with a setter.
 */
package com.caldemex.wwmodel;

import com.caldemex.wwresponse.innermodel.CartGoodsModel;
import java.util.List;

public class CasePicModel {

	private int id;//图片id
	private String typeRemark;
	/**
	 * Stored apart from goodsList, so it need not equal that list's size.
	 */
	private int totalGoods;//同款商品数
	private List<CartGoodsModel> goodsList;//同款商品
	private int imageType;
	private String url;
	private List<LabelModel> labelList;//标签
	private int pickCount;//采集数
	private String stageNo;//施工阶段

	public int getId() {
		return id;
	}
	public String getTypeRemark() {
		return typeRemark;
	}
	public int getTotalGoods() {
		return totalGoods;
	}
	public List<CartGoodsModel> getGoodsList() {
		return goodsList;
	}
	public int getImageType() {
		return imageType;
	}
	public String getUrl() {
		return url;
	}
	public List<LabelModel> getLabelList() {
		return labelList;
	}
	public int getPickCount() {
		return pickCount;
	}
	public void setPickCount(int pickCount) {
		this.pickCount = pickCount;
	}
	public String getStageNo() {
		return stageNo;
	}
}
