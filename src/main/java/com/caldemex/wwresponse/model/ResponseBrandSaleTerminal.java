/*
 * Wraps a BrandSaleTerminalData payload in a ResponseBaseModel subclass with one data field, which
 * is null until setData stores a value.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.BrandSaleTerminalData;

/**
 * des :品牌经销商列表
 */
public class ResponseBrandSaleTerminal extends ResponseBaseModel {

	private BrandSaleTerminalData data;

	public BrandSaleTerminalData getData() {
		return data;
	}

	public void setData(BrandSaleTerminalData data) {
		this.data = data;
	}
}
