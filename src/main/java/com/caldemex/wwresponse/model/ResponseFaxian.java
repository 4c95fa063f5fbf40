/*
 * Carries a FaxianData payload; ResponseGetCode declares the same payload type with identical
 * accessors.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.FaxianData;

public class ResponseFaxian extends ResponseBaseModel {

	private FaxianData data ;

	public FaxianData getData() {
		return data;
	}

	public void setData(FaxianData data) {
		this.data = data;
	}	
	
}
