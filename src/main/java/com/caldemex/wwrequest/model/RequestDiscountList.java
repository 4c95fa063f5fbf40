/*
 * Request data for discounts with a current number and a type, both as strings.
 */
package com.caldemex.wwrequest.model;

public class RequestDiscountList extends RequestBaseSonModel{

	private String currentNumber;
	private String type;

	public void setCurrentNumber(String currentNumber) {
		this.currentNumber = currentNumber;
	}
	public void setType(String type) {
		this.type = type;
	}
}
