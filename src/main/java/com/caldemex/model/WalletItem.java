/*
 * Records one wallet entry: payment method code, transaction kind code, amount, creation time and
 * a state string, with the last two fields declared after their accessors.
 */
package com.caldemex.model;

public class WalletItem {
	
	private int PaymentType;//1:余额,2:微信,3:支付宝,4：现金券,5：银行卡
	private int ConsumType;//1:生成充值订单,2：充值成功,3：提现申请,4：提现失败,5：提现成功,6：订单支付
	/**
	 * Amount is a boxed Double, so it is null until set, and unboxing it before then throws.
	 */
	private Double Amount;//金额
	
	public int getPaymentType() {
		return PaymentType;
	}
	public void setPaymentType(int paymentType) {
		PaymentType = paymentType;
	}
	public int getConsumType() {
		return ConsumType;
	}
	public void setConsumType(int consumType) {
		ConsumType = consumType;
	}
	public Double getAmount() {
		return Amount;
	}
	public void setAmount(Double amount) {
		Amount = amount;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getStateStr() {
		return StateStr;
	}
	public void setStateStr(String stateStr) {
		StateStr = stateStr;
	}
	private String CreateTime;
	private String StateStr;
}
