/*
 * Holder for four strings about a person attached to an order: a Ucode, a real name, a phone
 * number and a photo string. Each is stored and returned unchanged.
 */
package com.caldemex.model;

public class DetailTechInfo {
	private String Ucode;
	private String RealName;
	private String PeoplePhone;
	private String Photo;
	public String getUcode() {
		return Ucode;
	}
	public void setUcode(String ucode) {
		Ucode = ucode;
	}
	public String getRealName() {
		return RealName;
	}
	public void setRealName(String realName) {
		RealName = realName;
	}
	public String getPeoplePhone() {
		return PeoplePhone;
	}
	public void setPeoplePhone(String peoplePhone) {
		PeoplePhone = peoplePhone;
	}
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	
}
