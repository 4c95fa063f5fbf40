/*
 * Request data for orders, with a current number and a state, both as strings.
 */
package com.caldemex.wwrequest.model;

public class RequestOrderList extends RequestBaseSonModel{

	private String currentNumber;
	private String state;

	public void setCurrentNumber(String currentNumber) {
		this.currentNumber = currentNumber;
	}
	public void setState(String state) {
		this.state = state;
	}
}
