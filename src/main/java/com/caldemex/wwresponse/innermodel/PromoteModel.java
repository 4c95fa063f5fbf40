/*
 * Serializable pair of a promoteDetail text and a float spreads value. CartShopListModel keeps
 * these in its string-keyed promoteMap.
 */
package com.caldemex.wwresponse.innermodel;

public class PromoteModel implements java.io.Serializable {

	
	private String promoteDetail;
	private float spreads;
	
	
	public String getPromoteDetail() {
		return promoteDetail;
	}
	public void setPromoteDetail(String promoteDetail) {
		this.promoteDetail = promoteDetail;
	}
	public float getSpreads() {
		return spreads;
	}
	public void setSpreads(float spreads) {
		this.spreads = spreads;
	}
	
	
}
