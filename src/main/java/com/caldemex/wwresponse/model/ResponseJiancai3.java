/*
 * Carries a JiancaiData3 payload on top of ResponseBaseModel, exposed through one getter and one
 * setter.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.JiancaiData3;

public class ResponseJiancai3 extends ResponseBaseModel {

	private JiancaiData3 data;

	public JiancaiData3 getData() {
		return data;
	}

	public void setData(JiancaiData3 data) {
		this.data = data;
	}
}
