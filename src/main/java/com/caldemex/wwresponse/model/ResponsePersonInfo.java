/*
 * Wraps a PersonInfoData payload in a ResponseBaseModel subclass; data stays null until setData is
 * called.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.PersonInfoData;

public class ResponsePersonInfo extends ResponseBaseModel {

	private PersonInfoData data;

	public PersonInfoData getData() {
		return data;
	}

	public void setData(PersonInfoData data) {
		this.data = data;
	}
	
}
