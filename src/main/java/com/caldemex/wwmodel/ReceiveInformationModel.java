/*
 * Serializable delivery address with recipient, phone, province, city, area, street address,
 * postcode and a state flag. All fields are read-only here.
 */
package com.caldemex.wwmodel;

import java.io.Serializable;

public class ReceiveInformationModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	private String name;//收货人
	private String phone;
	private String province;
	private String city;
	private String area;
	private String address;//详细地址
	private String zipCode;//邮编
	/**
	 * Per the field note, 1 marks the usual address. Other values are not named here.
	 */
	private int state;//1常用地址

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public String getProvince() {
		return province;
	}
	public String getCity() {
		return city;
	}
	public String getArea() {
		return area;
	}
	public String getAddress() {
		return address;
	}
	public String getZipCode() {
		return zipCode;
	}
	public int getState() {
		return state;
	}
}
