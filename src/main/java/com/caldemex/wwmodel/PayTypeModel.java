/*
 * One payment option: type code, title, description, icon resource and checked state.
 */
package com.caldemex.wwmodel;

public class PayTypeModel {

	private int type;//支付方式 2支付宝
	private boolean checked;
	private String title;
	private String des;
	private int resId;//图标
	/**
	 * Starts true, and no constructor or setter changes it, so every instance reports itself
	 * clickable.
	 */
	private boolean clickEnable = true;//是否可点

	public PayTypeModel(int type, boolean checked, String title, String des, int resId) {
		this.type = type;
		this.checked = checked;
		this.title = title;
		this.des = des;
		this.resId = resId;
	}

	public int getType() {
		return type;
	}
	public boolean isChecked() {
		return checked;
	}
	/**
	 * The checked flag is the only state that can change after construction.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public String getTitle() {
		return title;
	}
	public String getDes() {
		return des;
	}
	public int getResId() {
		return resId;
	}
	public boolean isClickEnable() {
		return clickEnable;
	}
}
