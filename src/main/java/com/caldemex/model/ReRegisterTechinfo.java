/*
 * Carries one person's basic details, namely Ucode, real name, phone and photo, as a serializable
 * holder whose setters store each value unchanged.
 */
package com.caldemex.model;

import java.io.Serializable;

public class ReRegisterTechinfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String Ucode;
	private String RealName;
	/**
	 * PeoplePhone is a plain string, so no format or length is enforced when it is set.
	 */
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
