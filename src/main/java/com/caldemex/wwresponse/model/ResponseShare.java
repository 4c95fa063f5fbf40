/*
 * Wraps a ShareModel payload in a ResponseBaseModel subclass through one data field with plain
 * accessors.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.ShareModel;

public class ResponseShare extends ResponseBaseModel {
	/**
	 * 详情内容
	 */
	private ShareModel data;

	public ShareModel getData() {
		return data;
	}

	public void setData(ShareModel data) {
		this.data = data;
	}
}
