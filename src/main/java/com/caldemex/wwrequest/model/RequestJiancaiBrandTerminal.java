/*
 * Request model adding city, currentNumber and brandId strings to RequestBaseSonModel. The
 * accessors only store and return values, so an unset field stays null.
 */
package com.caldemex.wwrequest.model;

public class RequestJiancaiBrandTerminal extends RequestBaseSonModel{

	 //city	是	String	城市
	 
	private String city;
	private String currentNumber;
	/**
	 * Held as a string even though it names an id; no conversion happens here.
	 */
	private String brandId;
	
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCurrentNumber() {
		return currentNumber;
	}
	public void setCurrentNumber(String currentNumber) {
		this.currentNumber = currentNumber;
	}
	public String getBrandId() {
		return brandId;
	}
	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}
	
	
	
}
