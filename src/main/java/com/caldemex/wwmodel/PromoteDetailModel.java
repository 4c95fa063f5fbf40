/*
 * Holds a single promotion description text, readable but not settable here.
 */
package com.caldemex.wwmodel;

public class PromoteDetailModel {

	private String detail;//促销说明

	public String getDetail() {
		return detail;
	}
}
