/*
 * Serializable pair of picture and target URL strings, plus two integer fields. Every field has a
 * getter and setter that assign and return values as they are.
 */
package com.caldemex.model;

import java.io.Serializable;

public class AdveModel implements Serializable{
	
	
	private static final long serialVersionUID = 1L;
	private String AdPicUrl;
	private String AdUrl;
	/**
	 * ShowType and Id are public, so other code can change them directly and skip the setters.
	 * AdPicUrl and AdUrl can only be reached through their accessors.
	 */
	public int ShowType;
	public int Id;
	public String getAdUrl() {
		return AdUrl;
	}
	public void setAdUrl(String adUrl) {
		AdUrl = adUrl;
	}
	public String getAdPicUrl() {
		return AdPicUrl;
	}
	public void setAdPicUrl(String adPicUrl) {
		AdPicUrl = adPicUrl;
	}
	public int getShowType() {
		return ShowType;
	}
	public void setShowType(int showType) {
		ShowType = showType;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	
	
}
