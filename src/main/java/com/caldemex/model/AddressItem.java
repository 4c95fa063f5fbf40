/*
 * Serializable holder for one address string with an integer address id, a customer id string and
 * a boolean flag. Each field is read and written through a plain getter and setter, with no checks
 * or defaults beyond Java's own.
 */
package com.caldemex.model;

import java.io.Serializable;

public class AddressItem implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String Address;
	private int CommonAddressId;
	private String CustomerId;
	private boolean IsCommon;
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public int getCommonAddressId() {
		return CommonAddressId;
	}
	public void setCommonAddressId(int commonAddressId) {
		CommonAddressId = commonAddressId;
	}
	public String getCustomerId() {
		return CustomerId;
	}
	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}
	/**
	 * The getter is named isIsCommon because the field is IsCommon. Bean-style tools therefore see
	 * the property as "isCommon".
	 */
	public boolean isIsCommon() {
		return IsCommon;
	}
	public void setIsCommon(boolean isCommon) {
		IsCommon = isCommon;
	}
	
	

}
