/*
 * Holds one decoration company for the map and search lists. Its name and coordinates are the only
 * writable fields.
 */
package com.caldemex.wwresponse.innermodel;

import java.io.Serializable;

/**
 * des :地图 (100001) 与搜索 (100003) 的装修公司
 */
public class CompListItem implements Serializable {

	private int id;
	/**
	 * Kept separate from id; both values are read as given, and nothing here ties one to the
	 * other.
	 */
	private int company_id;
	private String name;
	private double lat;
	private double lng;
	private String orderType;//承接
	private float score;

	public int getId() {
		return id;
	}
	public int getCompany_id() {
		return company_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public double getLng() {
		return lng;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}
	public String getOrderType() {
		return orderType;
	}
	public float getScore() {
		return score;
	}
}
