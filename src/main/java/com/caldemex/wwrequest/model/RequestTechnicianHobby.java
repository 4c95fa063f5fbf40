/*
 * Request data with city, area and room type strings, plus the inherited user fields.
 */
package com.caldemex.wwrequest.model;

public class RequestTechnicianHobby extends RequestBaseSonModel{

	private String city;
	private String area;
	private String roomType;

	public void setCity(String city) {
		this.city = city;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}
}
