/*
 * Request model whose city, expertiseIds, feeIds and yearIds narrow a listing, and whose sortField
 * and sortType order it. A currentNumber string is also carried, all on top of
 * RequestBaseSonModel. The accessors store and return plain strings only.
 */
package com.caldemex.wwrequest.model;

public class RequestTechnicianList extends RequestBaseSonModel{

	
	//city string 城市  yearIds int 年限 1:3年以下 2:3-5年，3:5-8年，4:8-10年，5:10-15年，6:15-20年，7:20-30年，8:30年以上
	 //sortField string 排序字段 : price按价格排序, working_years按工年排序,star按星级排序
	//sortType string 排序类型 : asc正序, desc倒序
	 //feeIds int 收费类型 1:免费 2:收费
	//expertiseIds 擅长风格
	
	private String city;
	private String expertiseIds;
	/**
	 * The comment documents feeIds as an int code, but it is held as a string, so a value such as
	 * "2" is passed as text. Nothing here checks that it is 1 or 2.
	 */
	private String feeIds;
	/**
	 * Follows the same pattern as feeIds: the documented codes 1 through 8 travel as strings, for
	 * example "3", and their range is not checked.
	 */
	private String yearIds;
	
	private String sortField;
	/**
	 * Pairs with sortField; the comment above lists asc and desc, but any string is accepted.
	 */
	private String sortType;
	private String currentNumber;
	
	
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getExpertiseIds() {
		return expertiseIds;
	}
	public void setExpertiseIds(String expertiseIds) {
		this.expertiseIds = expertiseIds;
	}
	public String getFeeIds() {
		return feeIds;
	}
	public void setFeeIds(String feeIds) {
		this.feeIds = feeIds;
	}
	public String getYearIds() {
		return yearIds;
	}
	public void setYearIds(String yearIds) {
		this.yearIds = yearIds;
	}
	public String getSortField() {
		return sortField;
	}
	public void setSortField(String sortField) {
		this.sortField = sortField;
	}
	public String getSortType() {
		return sortType;
	}
	public void setSortType(String sortType) {
		this.sortType = sortType;
	}
	public String getCurrentNumber() {
		return currentNumber;
	}
	public void setCurrentNumber(String currentNumber) {
		this.currentNumber = currentNumber;
	}
	
	
	
}
