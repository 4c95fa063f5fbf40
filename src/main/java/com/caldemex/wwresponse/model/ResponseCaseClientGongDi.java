/*
 * Has the same shape as ResponseCaseClient but is typed for CaseClientModelGongDi; data is null
 * until setData assigns it.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwmodel.CaseClientModelGongDi;

public  class ResponseCaseClientGongDi extends ResponseBaseModel {

	private CaseClientModelGongDi data;

	public CaseClientModelGongDi getData() {
		return data;
	}

	public void setData(CaseClientModelGongDi data) {
		this.data = data;
	}
}
