/*
 * Request data with city, area, room type and coordinates, plus the inherited user fields. The
 * coordinates are sent as strings.
 */
package com.caldemex.wwrequest.model;

public class RequestCompHobby extends RequestBaseSonModel{

	private String city;
	private String area;
	private String roomType;
	private String lat;
	private String lng;

	public void setCity(String city) {
		this.city = city;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
}
