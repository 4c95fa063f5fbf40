/*
 * Response data holding only the cart's total goods count.
 */
package com.caldemex.wwresponse.innermodel;

public class AddShopCarData {

	private int total;//购物车商品总数

	public int getTotal() {
		return total;
	}
}
