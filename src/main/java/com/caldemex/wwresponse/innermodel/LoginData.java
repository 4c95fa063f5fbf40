/*
 * Holds the logged-in user's profile as returned by login or a profile edit, with setters for the
 * fields a user can change, so a stored copy can be updated in place. Location is kept twice: as
 * numeric codes for province, city and area, and as their display names in the *Str fields.
 */
package com.caldemex.wwresponse.innermodel;

import java.io.Serializable;

/**
 * des :登录用户，存于 ACache "LoginData"
 */
public class LoginData implements Serializable {

	/**
	 * userId, mobile and name are the only fields without setters, so they change only when a new
	 * object is parsed.
	 */
	private int userId;
	private String mobile;
	private String avatar;
	private String name;
	private String nike;//昵称
	private int sex;//1 男 2 女
	private String roomType;
	/**
	 * Numeric code paired with roomType; the two have separate setters, so change both together to
	 * keep them matching.
	 */
	private int roomTypeCode;
	private int province;
	private int city;
	private int area;
	/**
	 * Display names matching the codes above; each pair is set separately, so update the code and
	 * its name together, for example city with cityStr.
	 */
	private String provinceStr;
	private String cityStr;
	private String areaStr;
	private String address;

	public int getUserId() {
		return userId;
	}
	public String getMobile() {
		return mobile;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getName() {
		return name;
	}
	public String getNike() {
		return nike;
	}
	public void setNike(String nike) {
		this.nike = nike;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public String getRoomType() {
		return roomType;
	}
	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}
	public int getRoomTypeCode() {
		return roomTypeCode;
	}
	public void setRoomTypeCode(int roomTypeCode) {
		this.roomTypeCode = roomTypeCode;
	}
	public void setProvince(int province) {
		this.province = province;
	}
	public int getCity() {
		return city;
	}
	public void setCity(int city) {
		this.city = city;
	}
	public int getArea() {
		return area;
	}
	public void setArea(int area) {
		this.area = area;
	}
	public String getProvinceStr() {
		return provinceStr;
	}
	public void setProvinceStr(String provinceStr) {
		this.provinceStr = provinceStr;
	}
	public String getCityStr() {
		return cityStr;
	}
	public void setCityStr(String cityStr) {
		this.cityStr = cityStr;
	}
	public String getAreaStr() {
		return areaStr;
	}
	public void setAreaStr(String areaStr) {
		this.areaStr = areaStr;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
}
