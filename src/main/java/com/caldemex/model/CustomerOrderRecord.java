/*
 * Holder for one entry of an order's record list, as held by Order.CusOrderRecordList. It carries
 * a customer id, an integer state with a matching description string, an operate-time string, a
 * modified flag, a remark and a Ucode string.
 */
package com.caldemex.model;

public class CustomerOrderRecord {
	private String CustomerId;
	/**
	 * OrderState and OrderStateDesc are set separately. Nothing here keeps the code and its text
	 * in agreement, so a caller that changes one must also change the other.
	 */
	private int OrderState;
	private String OrderStateDesc;
	/**
	 * Kept as a string and never parsed here, so its format is whatever the setter was given.
	 */
	private String OperateTime;
	private boolean OrderIsModify;
	private String Remark;
	private String Ucode;

	public String getCustomerId() {
		return CustomerId;
	}

	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}

	public int getOrderState() {
		return OrderState;
	}

	public void setOrderState(int orderState) {
		OrderState = orderState;
	}

	public String getOrderStateDesc() {
		return OrderStateDesc;
	}

	public void setOrderStateDesc(String orderStateDesc) {
		OrderStateDesc = orderStateDesc;
	}

	public String getOperateTime() {
		return OperateTime;
	}

	public void setOperateTime(String operateTime) {
		OperateTime = operateTime;
	}

	public boolean isOrderIsModify() {
		return OrderIsModify;
	}

	public void setOrderIsModify(boolean orderIsModify) {
		OrderIsModify = orderIsModify;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getUcode() {
		return Ucode;
	}

	public void setUcode(String ucode) {
		Ucode = ucode;
	}
}
