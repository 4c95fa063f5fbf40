/*
 * Carries three string parameters, rooms, spaces and locals, alongside those of
 * RequestBaseSonModel. Values are stored exactly as given, and any field never set stays null.
 */
package com.caldemex.wwrequest.model;

public class RequestAddattation extends RequestBaseSonModel{

	/**
	 *  rooms 户型 卧室 
	 * spaces 户型 空间 
	 * locals 户型 色彩
	 */
	
	private String rooms;
	private String spaces;
	private String locals;
	
	public String getRooms() {
		return rooms;
	}
	public void setRooms(String rooms) {
		this.rooms = rooms;
	}
	public String getSpaces() {
		return spaces;
	}
	public void setSpaces(String spaces) {
		this.spaces = spaces;
	}
	public String getLocals() {
		return locals;
	}
	public void setLocals(String locals) {
		this.locals = locals;
	}
	
}
