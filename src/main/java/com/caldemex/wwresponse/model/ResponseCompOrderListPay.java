/*
 * Holds a CompMapData payload, the same type ResponseCompMap uses, in a ResponseBaseModel
 * subclass.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.CompMapData;

public class ResponseCompOrderListPay extends ResponseBaseModel {

	private CompMapData data ;

	public CompMapData getData() {
		return data;
	}

	public void setData(CompMapData data) {
		this.data = data;
	}

	
}
