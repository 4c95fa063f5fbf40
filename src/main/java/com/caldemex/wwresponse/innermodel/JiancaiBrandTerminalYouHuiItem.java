/*
 * Serializable holder for an id, a type code, two float amounts and a count, with the same fields
 * as BrandSaleTerminalYouHuiItem. It only stores and returns these values.
 */
package com.caldemex.wwresponse.innermodel;

public class JiancaiBrandTerminalYouHuiItem implements java.io.Serializable {

	
	/**
	 * id ：id
	parValueType ：优惠类型
	parValueMore ：满足优惠额
	parValueDebit ：优惠金额
	num ：总数量
	 */
	
	private int id;
	private int parValueType;
	private float parValueMore;
	private float parValueDebit;
	/**
	 * num is an int that defaults to 0, and nothing here prevents negative values.
	 */
	private int num;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getParValueType() {
		return parValueType;
	}
	public void setParValueType(int parValueType) {
		this.parValueType = parValueType;
	}
	public float getParValueMore() {
		return parValueMore;
	}
	public void setParValueMore(float parValueMore) {
		this.parValueMore = parValueMore;
	}
	public float getParValueDebit() {
		return parValueDebit;
	}
	public void setParValueDebit(float parValueDebit) {
		this.parValueDebit = parValueDebit;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	
	
}
