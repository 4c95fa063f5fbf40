/*
 * Flat data holder for a list entry with numeric ids, codes and counts, string names, URLs and
 * style text, plus a nested list of HouseTypeLabelListItem. The accessors only store and return
 * values. Int fields default to 0 and strings to null when never set, while labelList starts as an
 * empty ArrayList.
 */
package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;

public class HouseTypeDataListItem {

	/**
	 * sex：性别。
	comName：户型案例名称
	empUrl：设计师头像URL
	id：户型ID
	isCollect：是否收藏  0 否   1 是  
	price：	预算

	 */
	
	private int employeeId;
	/**
	 * employeeId and companyId are plain ints; a value of 0 cannot be told apart from one that was
	 * never set.
	 */
	private int companyId;
	/**
	 * sex is an int code with no mapping given here, and nothing restricts its values.
	 */
	private int sex;
	private int imageType;
	private int areaNumber;
	private String decorationTypes;
	private int id;
	private String comName;
	private String empUrl;
	/**
	 * The comment documents 0 and 1, but the field is a plain int, so other values pass through
	 * unchanged.
	 */
	private int isCollect;
	/**
	 * price is an int, so a fractional amount must be rounded before it is set; for example, 12.5
	 * cannot be stored.
	 */
	private int price;
	/**
	 * empAvatar and empUrl are separate fields, and the header comment describes only empUrl.
	 */
	private String empAvatar;
	private int attentionCount;//关注数
	private String decorationWay;
	
	
	/**
	 * Starts empty rather than null, so callers can iterate it without a null check unless
	 * setLabelList(null) is used. The setter keeps the caller's list reference.
	 */
	private List<HouseTypeLabelListItem> labelList=new ArrayList<HouseTypeLabelListItem>();//图片标签
	/**
	 * collectId is separate from isCollect, and nothing here keeps the two consistent.
	 */
	private int collectId;
	private String designStyle;
	private int shareCount;
	private String comUrl;
	private String mainImg;

	public int getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(int employeeId) {
		this.employeeId = employeeId;
	}

	public int getCompanyId() {
		return companyId;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getImageType() {
		return imageType;
	}

	public void setImageType(int imageType) {
		this.imageType = imageType;
	}

	public int getAreaNumber() {
		return areaNumber;
	}

	public void setAreaNumber(int areaNumber) {
		this.areaNumber = areaNumber;
	}

	public String getDecorationTypes() {
		return decorationTypes;
	}

	public void setDecorationTypes(String decorationTypes) {
		this.decorationTypes = decorationTypes;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getComName() {
		return comName;
	}
	public void setComName(String comName) {
		this.comName = comName;
	}
	public String getEmpUrl() {
		return empUrl;
	}
	public void setEmpUrl(String empUrl) {
		this.empUrl = empUrl;
	}
	public int getIsCollect() {
		return isCollect;
	}
	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public String getEmpAvatar() {
		return empAvatar;
	}
	public void setEmpAvatar(String empAvatar) {
		this.empAvatar = empAvatar;
	}

	public int getAttentionCount() {
		return attentionCount;
	}

	public void setAttentionCount(int attentionCount) {
		this.attentionCount = attentionCount;
	}

	public String getDecorationWay() {
		return decorationWay;
	}

	public void setDecorationWay(String decorationWay) {
		this.decorationWay = decorationWay;
	}

	public List<HouseTypeLabelListItem> getLabelList() {
		return labelList;
	}

	public void setLabelList(List<HouseTypeLabelListItem> labelList) {
		this.labelList = labelList;
	}

	public int getCollectId() {
		return collectId;
	}

	public void setCollectId(int collectId) {
		this.collectId = collectId;
	}

	public String getDesignStyle() {
		return designStyle;
	}

	public void setDesignStyle(String designStyle) {
		this.designStyle = designStyle;
	}

	public int getShareCount() {
		return shareCount;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public String getComUrl() {
		return comUrl;
	}

	public void setComUrl(String comUrl) {
		this.comUrl = comUrl;
	}

	public String getMainImg() {
		return mainImg;
	}

	public void setMainImg(String mainImg) {
		this.mainImg = mainImg;
	}
	
	
}
