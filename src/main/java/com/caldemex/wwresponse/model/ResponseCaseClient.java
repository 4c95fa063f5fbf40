/*
 * Carries a CaseClientModel from the wwmodel package as its data, alongside the fields of
 * ResponseBaseModel.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwmodel.CaseClientModel;

public  class ResponseCaseClient extends ResponseBaseModel {

	private CaseClientModel data;

	public CaseClientModel getData() {
		return data;
	}

	public void setData(CaseClientModel data) {
		this.data = data;
	}
}
