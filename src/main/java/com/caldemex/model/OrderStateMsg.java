/*
 * Carries one order state as a serializable pair of strings, a state tag and its time, both stored
 * exactly as set with no parsing or validation.
 */
package com.caldemex.model;

import java.io.Serializable;

public class OrderStateMsg  implements Serializable{

	
	private static final long serialVersionUID=1L;
	
	private String OrderStateTag;
	private String OrderStateTime;
	public String getOrderStateTag() {
		return OrderStateTag;
	}
	public void setOrderStateTag(String orderStateTag) {
		OrderStateTag = orderStateTag;
	}
	public String getOrderStateTime() {
		return OrderStateTime;
	}
	public void setOrderStateTime(String orderStateTime) {
		OrderStateTime = orderStateTime;
	}
	
	
}
