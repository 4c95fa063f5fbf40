/*
 * Pairs a product type id with its name as a plain holder; unlike ProductType it is not
 * Serializable.
 */
package com.caldemex.model;

public class ProType {
	private int ProTypeId;
	private String ProTypeName;
	public int getProTypeId() {
		return ProTypeId;
	}
	public void setProTypeId(int proTypeId) {
		ProTypeId = proTypeId;
	}
	public String getProTypeName() {
		return ProTypeName;
	}
	public void setProTypeName(String proTypeName) {
		ProTypeName = proTypeName;
	}
}
