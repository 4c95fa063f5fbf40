/*
 * Request data filtering by case type, stage number and city. currentNumber is sent as a string
 * like the other fields.
 */
package com.caldemex.wwrequest.model;

public class RequestLingganJobSite extends RequestBaseSonModel{

	private String caseType;
	private String stageNo;
	private String city;
	private String currentNumber;

	public void setCaseType(String caseType) {
		this.caseType = caseType;
	}
	public void setStageNo(String stageNo) {
		this.stageNo = stageNo;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCurrentNumber(String currentNumber) {
		this.currentNumber = currentNumber;
	}
}
