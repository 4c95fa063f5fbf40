/*
 * Serializable order record. It carries the fields a new order is built from: customer, contact,
 * address, coordinates, appointment time, a coupon id and several integer type codes. It also
 * carries the fields reported for an existing order: amounts, payment and state codes, product,
 * name and photo fields, a list of CustomerOrderRecord entries and a list of child items. Most
 * strings start as "" and most amounts as 0.0, so a freshly built order reads back non-null values
 * for them until a setter stores null. setListChilds is the only setter that does more than
 * assign.
 */
package com.caldemex.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Order implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Public, unlike every other field here, so it can be changed without going through
	 * setCanUpdateTime.
	 */
	public int CanUpdateTime;
	/**
	 * Has no initializer, so getCusOrderRecordList returns null until the setter is called. The
	 * setter keeps the caller's list itself, not a copy.
	 */
	private List<CustomerOrderRecord> CusOrderRecordList;
	private boolean IsSurveys;
	private boolean IsComment;
	/**
	 * These four ints start at non-zero values (1, 1, 2, 2), so an order that never calls their
	 * setters still sends those codes.
	 */
	private int BusinessType = 1;
	private int OrderType = 1;
	private int AccountType = 2;
	/**
	 * The strings from VipCode to CustomerRemark start as "". Code that checks for an empty value
	 * sees "" rather than null unless a setter has stored null.
	 */
	private String VipCode = "";
	private int OrderFrom = 2;
	private String Address = "";
	private String CustomerId = "";
	private String CustomerName = "";
	private String Cellphone = "";
	private String Ucode = "";
	private String AppointmentTime = "";
	private String CustomerRemark = "";
	/**
	 * Boxed Doubles starting at 0.0, so unset coordinates read as 0.0, 0.0. A setter can still
	 * store null, and unboxing that throws NullPointerException.
	 */
	private Double Lng = 0.0;
	private Double Lat = 0.0;
	/**
	 * The explicit 0 matches the int default; an order without a coupon carries id 0.
	 */
	private int CouponId = 0;

	/**
	 * Has no initializer, so it reads 0 until set, the same as if it were written with = 0.
	 */
	private int ProductId;
	private String OrderId="";
	/**
	 * Each amount from TotalMoney to CouponMoney starts at 0.0, so it is non-null on a new order.
	 * The setters accept null, though, so a caller that unboxes these after a set can still hit a
	 * null.
	 */
	private Double TotalMoney=0.0;
	private Double AccountPay=0.0;
	private Double AppMoney=0.0;
	private Double CusSubsidies=0.0;
	private Double OnlinePay=0.0;
	private Double CouponMoney=0.0;
	private String OrderTime="";
	private Double CashPay=0.0;
	private int PayState=0;
	private int CanCancel=0;
	private int IsOver=0;
	private int OrderState=0;
	/**
	 * Starts as an empty ArrayList. Together with setListChilds, this means getListChilds never
	 * returns null.
	 */
	private List<ProducChild> listChilds = new ArrayList<ProducChild>();
	private boolean IsShare;
	private String ProductName="";
	/**
	 * Unlike the other Double amounts, ColorPrice has no initializer and is null until set.
	 */
	private Double ColorPrice;
	private String ImageUrl="";
	private String Location="";
	private String RealName="";
	private String Photo="";
	/**
	 * FriendName and FriendCellPhone have no initializer, so they read null, not "" like the other
	 * strings.
	 */
	private String FriendName;
	private String FriendCellPhone;
	private int ProductCategoryId;

	public int getCanUpdateTime() {
		return CanUpdateTime;
	}

	public void setCanUpdateTime(int canUpdateTime) {
		CanUpdateTime = canUpdateTime;
	}

	public String getOrderTime() {
		return OrderTime;
	}

	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}

	public Double getCashPay() {
		return CashPay;
	}

	public void setCashPay(Double cashPay) {
		CashPay = cashPay;
	}

	public boolean isIsShare() {
		return IsShare;
	}

	public void setIsShare(boolean isShare) {
		IsShare = isShare;
	}

	public boolean isIsSurveys() {
		return IsSurveys;
	}

	public void setIsSurveys(boolean isSurveys) {
		IsSurveys = isSurveys;
	}

	public boolean isIsComment() {
		return IsComment;
	}

	public void setIsComment(boolean isComment) {
		IsComment = isComment;
	}

	public int getOrderState() {
		return OrderState;
	}

	public void setOrderState(int orderState) {
		OrderState = orderState;
	}

	public int getIsOver() {
		return IsOver;
	}

	public void setIsOver(int isOver) {
		IsOver = isOver;
	}

	public List<CustomerOrderRecord> getCusOrderRecordList() {
		return CusOrderRecordList;
	}

	public void setCusOrderRecordList(
			List<CustomerOrderRecord> cusOrderRecordList) {
		CusOrderRecordList = cusOrderRecordList;
	}

	public int getPayState() {
		return PayState;
	}

	public void setPayState(int payState) {
		PayState = payState;
	}

	public int getCanCancel() {
		return CanCancel;
	}

	public void setCanCancel(int canCancel) {
		CanCancel = canCancel;
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public Double getTotalMoney() {
		return TotalMoney;
	}

	public void setTotalMoney(Double totalMoney) {
		TotalMoney = totalMoney;
	}

	public Double getAccountPay() {
		return AccountPay;
	}

	public void setAccountPay(Double accountPay) {
		AccountPay = accountPay;
	}

	public Double getAppMoney() {
		return AppMoney;
	}

	public void setAppMoney(Double appMoney) {
		AppMoney = appMoney;
	}

	public Double getCusSubsidies() {
		return CusSubsidies;
	}

	public void setCusSubsidies(Double cusSubsidies) {
		CusSubsidies = cusSubsidies;
	}

	public Double getOnlinePay() {
		return OnlinePay;
	}

	public void setOnlinePay(Double onlinePay) {
		OnlinePay = onlinePay;
	}

	public Double getCouponMoney() {
		return CouponMoney;
	}

	public void setCouponMoney(Double couponMoney) {
		CouponMoney = couponMoney;
	}

	public int getProductCategoryId() {
		return ProductCategoryId;
	}

	public void setProductCategoryId(int productCategoryId) {
		ProductCategoryId = productCategoryId;
	}

	public String getPhoto() {
		return Photo;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public Double getColorPrice() {
		return ColorPrice;
	}

	public void setColorPrice(Double colorPrice) {
		ColorPrice = colorPrice;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	/**
	 * Returns the live list, so adding to it changes this order directly. Passing it back to
	 * setListChilds is therefore a no-op.
	 */
	public List<ProducChild> getListChilds() {
		return listChilds;
	}

	/**
	 * Empties the list held so far unless it is the argument itself, then stores the argument
	 * itself, not a copy. A null argument keeps the emptied list, so getListChilds never returns
	 * null. The old list is cleared in place, so a list a caller passed in earlier is emptied as
	 * well.
	 */
	public void setListChilds(List<ProducChild> listChilds) {
		// The identity check matters. Without it, setListChilds(getListChilds()) would clear the
		// list and then store that same now-empty list, dropping every child. For example, with
		// list A of 3 items held, setListChilds(B) leaves A with 0 items and holds B.
		if (this.listChilds != listChilds)
			this.listChilds.clear();
		// With null the field keeps the list just cleared. For example, after holding B with 2
		// items, setListChilds(null) leaves the field pointing at B, now with 0 items.
		if (listChilds!=null)
		{
			this.listChilds = listChilds;
		}
	}

	public int getBusinessType() {
		return BusinessType;
	}

	public void setBusinessType(int businessType) {
		BusinessType = businessType;
	}

	public int getOrderType() {
		return OrderType;
	}

	public void setOrderType(int orderType) {
		OrderType = orderType;
	}

	public int getAccountType() {
		return AccountType;
	}

	public void setAccountType(int accountType) {
		AccountType = accountType;
	}

	public String getVipCode() {
		return VipCode;
	}

	public void setVipCode(String vipCode) {
		VipCode = vipCode;
	}

	public int getOrderFrom() {
		return OrderFrom;
	}

	public void setOrderFrom(int orderFrom) {
		OrderFrom = orderFrom;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getCustomerId() {
		return CustomerId;
	}

	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}

	public String getCustomerName() {
		return CustomerName;
	}

	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}

	public String getCellphone() {
		return Cellphone;
	}

	public void setCellphone(String cellphone) {
		Cellphone = cellphone;
	}

	public String getUcode() {
		return Ucode;
	}

	public void setUcode(String ucode) {
		Ucode = ucode;
	}

	public String getAppointmentTime() {
		return AppointmentTime;
	}

	public void setAppointmentTime(String appointmentTime) {
		AppointmentTime = appointmentTime;
	}

	public String getCustomerRemark() {
		return CustomerRemark;
	}

	public void setCustomerRemark(String customerRemark) {
		CustomerRemark = customerRemark;
	}

	public Double getLng() {
		return Lng;
	}

	public void setLng(Double lng) {
		Lng = lng;
	}

	public Double getLat() {
		return Lat;
	}

	public void setLat(Double lat) {
		Lat = lat;
	}

	public int getCouponId() {
		return CouponId;
	}

	public void setCouponId(int couponId) {
		CouponId = couponId;
	}

	public int getProductId() {
		return ProductId;
	}

	public void setProductId(int productId) {
		ProductId = productId;
	}

	public String getFriendName() {
		return FriendName;
	}

	public void setFriendName(String friendName) {
		FriendName = friendName;
	}

	public String getFriendCellPhone() {
		return FriendCellPhone;
	}

	public void setFriendCellPhone(String friendCellPhone) {
		FriendCellPhone = friendCellPhone;
	}
}
