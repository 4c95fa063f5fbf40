/*
 * Holds one page of the user's coupons plus the total page count; the list starts empty and is
 * returned by reference.
 */
package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;

/**
 * des :我的优惠券 (500003)
 */
public class DiscountData {

	private int totalPage;
	private List<DiscountItem> list = new ArrayList<DiscountItem>();

	public int getTotalPage() {
		return totalPage;
	}
	public List<DiscountItem> getList() {
		return list;
	}
}
