/*
 * Carries a CareUserList payload on top of ResponseBaseModel; the getter returns whatever setData
 * last stored.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.CareUserList;

public class ResponseCareUser extends ResponseBaseModel {
	private CareUserList data;

	public CareUserList getData() {
		return data;
	}

	public void setData(CareUserList data) {
		this.data = data;
	}
	
}
