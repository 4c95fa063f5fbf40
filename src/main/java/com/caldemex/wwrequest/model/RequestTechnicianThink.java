/*
 * Request data with city and name strings, plus the inherited user fields.
 */
package com.caldemex.wwrequest.model;

public class RequestTechnicianThink extends RequestBaseSonModel{

	private String city;
	private String name;

	public void setCity(String city) {
		this.city = city;
	}
	public void setName(String name) {
		this.name = name;
	}
}
