/*
 * Request model adding city, saleId and currentNumber strings to RequestBaseSonModel. The
 * accessors only store and return values, so nothing here parses or checks them.
 */
package com.caldemex.wwrequest.model;

public class RequestBrandSaleTerminal extends RequestBaseSonModel{

	/**
	 * city 城市
	 * saleId 售卖网点ID
	 */
	
	private String city;
	private String saleId;
	/**
	 * The header comment does not cover currentNumber; it is kept as text, and nothing checks that
	 * it holds a number.
	 */
	private String currentNumber;
	
	
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	
	public String getSaleId() {
		return saleId;
	}
	public void setSaleId(String saleId) {
		this.saleId = saleId;
	}
	public String getCurrentNumber() {
		return currentNumber;
	}
	public void setCurrentNumber(String currentNumber) {
		this.currentNumber = currentNumber;
	}
	
}
