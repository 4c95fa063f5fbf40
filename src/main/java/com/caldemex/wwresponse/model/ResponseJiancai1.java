/*
 * Wraps a JiancaiData1 payload; the numbered siblings ResponseJiancai2 to 4 follow the same
 * single-field pattern with their own types.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.JiancaiData1;

/**
 * des :建材字母排序
 * */
public class ResponseJiancai1 extends ResponseBaseModel {

	private JiancaiData1 data;

	public JiancaiData1 getData() {
		return data;
	}

	public void setData(JiancaiData1 data) {
		this.data = data;
	}
}
