/*
 * Wraps a JiancaiData2 payload in a ResponseBaseModel subclass; getData returns the last value
 * set, or null.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.JiancaiData2;

/**
 * des :建材列表
 * */
public class ResponseJiancai2 extends ResponseBaseModel {

	private JiancaiData2 data;

	public JiancaiData2 getData() {
		return data;
	}

	public void setData(JiancaiData2 data) {
		this.data = data;
	}
}
