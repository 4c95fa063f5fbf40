/*
 * Request model holding eight string filters (tab, id, city, designStyle, budget, caseType,
 * decorationTypesid and currentNumber) on top of RequestBaseSonModel. Each accessor just stores or
 * returns its field, with no parsing, defaults or cross-checks between fields.
 */
package com.caldemex.wwrequest.model;

public class RequestLinggan extends RequestBaseSonModel{

	/**
	 * id 案例ID
	 *  city 城市
	 * designStyle 风格
	 *  budget 预算
	 * decorationTypesid 装修类型
	 * caseType 装修时间
	 */
	
	private String tab;
	/**
	 * The header comment does not describe tab; like every field here, it stays null until set.
	 */
	private String id;
	private String city;
	private String designStyle;
	/**
	 * Budget arrives as free text rather than a number, so any range or unit is whatever the
	 * sender encodes.
	 */
	private String budget;
	private String caseType;
	private String decorationTypesid;
	private String currentNumber;
	
	
	
	public String getTab() {
		return tab;
	}
	public void setTab(String tab) {
		this.tab = tab;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getDesignStyle() {
		return designStyle;
	}
	public void setDesignStyle(String designStyle) {
		this.designStyle = designStyle;
	}
	public String getBudget() {
		return budget;
	}
	public void setBudget(String budget) {
		this.budget = budget;
	}
	public String getCaseType() {
		return caseType;
	}
	public void setCaseType(String caseType) {
		this.caseType = caseType;
	}
	public String getDecorationTypesid() {
		return decorationTypesid;
	}
	public void setDecorationTypesid(String decorationTypesid) {
		this.decorationTypesid = decorationTypesid;
	}
	public String getCurrentNumber() {
		return currentNumber;
	}
	public void setCurrentNumber(String currentNumber) {
		this.currentNumber = currentNumber;
	}
	
	
}
