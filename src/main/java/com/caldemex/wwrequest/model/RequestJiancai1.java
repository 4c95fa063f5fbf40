/*
 * Request model adding a city code and a currentNumber string to RequestBaseSonModel; each is
 * stored and returned unchanged.
 */
package com.caldemex.wwrequest.model;

public class RequestJiancai1 extends RequestBaseSonModel{

	//city	是	String	当前城市缩写
	private String city;
	
	private String currentNumber;
	
	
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
	
	
	
	
}
