/*
 * Holds one application record: a number, a time and a reason as strings, a madeState code, refund
 * and total amounts, and cancelState and cancelNode codes. It has no logic, so the code that fills
 * it must keep any relation between these fields.
 */
package com.caldemex.wwresponse.innermodel;

public class OrderProcessMap {

	/**
	 * no ：申请编号
applyTime ：申请时间
reason ：申请原因
madeState ：处理状态
跟退货类型相同
	 */
	private String no;
	private String applyTime;
	private String reason;
	/**
	 * madeState is an int code, and nothing here limits its range.
	 */
	private int madeState;
	
	/**
	 * The amounts are floats that default to 0, and actualRefund is not checked against
	 * totalMount.
	 */
	private float actualRefund;
	private float totalMount;
	private int cancelState;//是否审批过
	/**
	 * Per the trailing comment, 0 is the default and 1 and 2 mark two cancel paths, but any int is
	 * accepted.
	 */
	private int cancelNode;//主动撤单类型 0为默认（未处于未确认 、未付款9）1为 未确认 撤单 2为未付款 撤单
	
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getApplyTime() {
		return applyTime;
	}
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public int getMadeState() {
		return madeState;
	}
	public void setMadeState(int madeState) {
		this.madeState = madeState;
	}
	public float getActualRefund() {
		return actualRefund;
	}
	public void setActualRefund(float actualRefund) {
		this.actualRefund = actualRefund;
	}
	public float getTotalMount() {
		return totalMount;
	}
	public void setTotalMount(float totalMount) {
		this.totalMount = totalMount;
	}
	public int getCancelState() {
		return cancelState;
	}
	public void setCancelState(int cancelState) {
		this.cancelState = cancelState;
	}
	public int getCancelNode() {
		return cancelNode;
	}
	public void setCancelNode(int cancelNode) {
		this.cancelNode = cancelNode;
	}
	
	
	
}
