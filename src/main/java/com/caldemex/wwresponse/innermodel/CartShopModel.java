/*
 * Groups a shop's goods in the cart or order confirmation, together with the shop's subtotal,
 * savings, deposit and the buyer's per-shop choices. The subtotal, savings, delivery date, invoice
 * type, invoice header and message have setters, so the client can rewrite them locally. Shop
 * identity, deposit, invoice content and promotions have no setters and change only when a new
 * object is parsed.
 */
package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * des :购物车与确认订单中的店铺
 */
public class CartShopModel {

	private int sid;//店铺ID
	private String shopName;
	private int species;//件数
	private float totalMount;//小计
	private float retrench;//节省
	private float subscription;//订金
	/**
	 * Initialised empty and returned by reference, so callers add or remove goods directly on this
	 * list.
	 */
	private List<CartGoodsModel> goodsList = new ArrayList<CartGoodsModel>();
	private String deliveryDate;
	private int invoiceType;//1 不开发票 2 个人 3 单位
	private String invoiceHeader;
	private String invoiceContent;
	/**
	 * Defaults to an empty string, so getComments returns "" rather than null until it is set;
	 * setComments stores whatever it is given, null included.
	 */
	private String comments = "";//留言
	private Map<String, PromoteModel> promoteMap;//店铺促销，键 "3"/"4"

	public int getSid() {
		return sid;
	}
	public String getShopName() {
		return shopName;
	}
	public int getSpecies() {
		return species;
	}
	public float getTotalMount() {
		return totalMount;
	}
	/**
	 * Overwrites the subtotal only; the savings figure is set separately through setRetrench, so
	 * both must be updated when the goods change.
	 */
	public void setTotalMount(float totalMount) {
		this.totalMount = totalMount;
	}
	public float getRetrench() {
		return retrench;
	}
	public void setRetrench(float retrench) {
		this.retrench = retrench;
	}
	public float getSubscription() {
		return subscription;
	}
	public List<CartGoodsModel> getGoodsList() {
		return goodsList;
	}
	public String getDeliveryDate() {
		return deliveryDate;
	}
	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
	public int getInvoiceType() {
		return invoiceType;
	}
	public void setInvoiceType(int invoiceType) {
		this.invoiceType = invoiceType;
	}
	public String getInvoiceHeader() {
		return invoiceHeader;
	}
	public void setInvoiceHeader(String invoiceHeader) {
		this.invoiceHeader = invoiceHeader;
	}
	public String getInvoiceContent() {
		return invoiceContent;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public Map<String, PromoteModel> getPromoteMap() {
		return promoteMap;
	}
}
