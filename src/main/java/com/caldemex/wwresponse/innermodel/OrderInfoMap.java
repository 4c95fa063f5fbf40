/*
 * Describes one shop's part of an order: shop name, delivery date, subtotal, its goods and its
 * invoice details.
 */
package com.caldemex.wwresponse.innermodel;

import com.caldemex.wwmodel.OrderGoodsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * des :订单详情中每个店铺的子订单
 */
public class OrderInfoMap {

	private String shopName;
	private String deliveryDate;
	private float totalMount;
	private List<OrderGoodsItem> goodsList = new ArrayList<OrderGoodsItem>();
	/**
	 * Not initialised, unlike goodsList, so it may be null; check it before reading the invoice
	 * type.
	 */
	private InvoiceMap invoiceMap;

	public String getShopName() {
		return shopName;
	}
	public String getDeliveryDate() {
		return deliveryDate;
	}
	public float getTotalMount() {
		return totalMount;
	}
	public List<OrderGoodsItem> getGoodsList() {
		return goodsList;
	}
	public InvoiceMap getInvoiceMap() {
		return invoiceMap;
	}
}
