/*
 * Serializable location holding an address text plus latitude and longitude, each with a getter
 * and a setter.
 */
package com.caldemex.wwmodel;

import java.io.Serializable;

public class WW_MyLocationModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String address;
	/**
	 * Both coordinates default to 0.0 until set, so an unset location reads as 0,0.
	 */
	private double lat;
	private double lng;

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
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
}
