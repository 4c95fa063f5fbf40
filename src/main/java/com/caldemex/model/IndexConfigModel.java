/*
 * Serializable container for five IndexItem values, each with its own getter and setter. Each is
 * null until set. The getters hand back the stored object, not a copy, so changes made through a
 * returned item show up in this model.
 */
package com.caldemex.model;

import java.io.Serializable;

public class IndexConfigModel implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * IndexItem is itself Serializable, so an IndexConfigModel whose items are set can be written
	 * by Java serialization as long as each item's IndexItemModel value is serializable too.
	 */
	private IndexItem MJia;
	private IndexItem MJie;
	private IndexItem HuLi;
	private IndexItem HuaZhuang;
	private IndexItem ZaoXing;
	public IndexItem getMJia() {
		return MJia;
	}
	public void setMJia(IndexItem mJia) {
		MJia = mJia;
	}
	public IndexItem getMJie() {
		return MJie;
	}
	public void setMJie(IndexItem mJie) {
		MJie = mJie;
	}
	public IndexItem getHuLi() {
		return HuLi;
	}
	public void setHuLi(IndexItem huLi) {
		HuLi = huLi;
	}
	public IndexItem getHuaZhuang() {
		return HuaZhuang;
	}
	public void setHuaZhuang(IndexItem huaZhuang) {
		HuaZhuang = huaZhuang;
	}
	public IndexItem getZaoXing() {
		return ZaoXing;
	}
	public void setZaoXing(IndexItem zaoXing) {
		ZaoXing = zaoXing;
	}
	
}
