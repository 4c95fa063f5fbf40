/*
 * Holds a FaxianData payload, the type ResponseFaxian also uses, through one data field and its
 * accessors.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.FaxianData;

public class ResponseGetCode extends ResponseBaseModel {

	private FaxianData data ;

	public FaxianData getData() {
		return data;
	}

	public void setData(FaxianData data) {
		this.data = data;
	}	
	
}
