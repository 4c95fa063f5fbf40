/*
 * Wraps a JiancaiData4 payload in a ResponseBaseModel subclass; the data field stays null until
 * setData runs.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.JiancaiData4;

/**
 * des :星级列表
 * */
public class ResponseJiancai4 extends ResponseBaseModel {

	private JiancaiData4 data;

	public JiancaiData4 getData() {
		return data;
	}

	public void setData(JiancaiData4 data) {
		this.data = data;
	}
}
