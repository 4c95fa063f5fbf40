/*
 * Holds an order's receiver: name and phone, province, city and area as text, and the street
 * address, all read-only.
 */
package com.caldemex.wwresponse.innermodel;

public class OrderDetailreceiver {

	private String name;
	private String province;
	private String city;
	private String area;
	private String address;
	private String phone;

	public String getName() {
		return name;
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
	public String getPhone() {
		return phone;
	}
}
