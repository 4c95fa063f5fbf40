/*
 * Request data with the profile fields nike, sex, room type, city, area, address and photo, all
 * strings. Any field left unset stays null.
 */
package com.caldemex.wwrequest.model;

public class RequestPersonInfoSetting extends RequestBaseSonModel{

	private String nike;
	private String sex;
	private String roomType;
	private String city;
	private String area;
	private String address;
	private String photo;

	public void setNike(String nike) {
		this.nike = nike;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
