/*
 * Request data carrying a position and a radius, all as strings.
 */
package com.caldemex.wwrequest.model;

public class RequestCompMap extends RequestBaseSonModel{

	private String lat;
	private String lng;
	private String radius;

	public void setLat(String lat) {
		this.lat = lat;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	public void setRadius(String radius) {
		this.radius = radius;
	}
}
