/*
 * Serializable id and name pair for a product category.
 */
package com.caldemex.model;

import java.io.Serializable;

public class ProductType implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private int ProductTypeId;
	private String TypesName;
	
	/**
	 * The no-argument constructor leaves the id at 0 and the name null; the two-argument one fills
	 * both in one step.
	 */
	public ProductType(){
		
	}
	public ProductType(int ProductTypeId,String TypesName){
		this.ProductTypeId = ProductTypeId;
		this.TypesName = TypesName;
	}
	
	public int getProductTypeId() {
		return ProductTypeId;
	}
	public void setProductTypeId(int productTypeId) {
		ProductTypeId = productTypeId;
	}
	public String getTypesName() {
		return TypesName;
	}
	public void setTypesName(String typesName) {
		TypesName = typesName;
	}
	
	
}
