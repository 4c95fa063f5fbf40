/*
 * Describes one entry in a list of people offered for booking: identity, star rating, photo,
 * counts, price, distance, service mode and two verification flags. All accessors store or return
 * the field unchanged with no range checks, so out-of-range codes pass through as given.
 */
package com.caldemex.model;

import java.io.Serializable;

//【美容】预约
public class PeopleItem  implements Serializable {
	
private static final long serialVersionUID = 1L;
	
	private String Ucode; //Ucode码
	private String RealName;
	/**
	 * Sex is an int code; values other than 0, 1 or 2 are stored without complaint.
	 */
	private int  Sex;  //0女 1男 2未知
	private int StarType;//技师星级类型  1:普星,2:银星,3:金星,4:钻星
	private int StarNum;//技师星级数
	
	private String Photo;
	
	
	private int ServiceCount;//门店营业数量
	/**
	 * AveragePrice and Distance are ints, so fractional prices or fractional metres cannot be
	 * held.
	 */
	private int AveragePrice;//门店平均费用
	private int Distance;//门店距离 米m
	/**
	 * BusinessType adds the mode codes in the comment below, so 1 plus 2 gives 3 when both modes
	 * are offered.
	 */
	private int BusinessType;
	//1:上门,2:到店,相加 
	public int getBusinessType() {
		return BusinessType;
	}
	public void setBusinessType(int businessType) {
		BusinessType = businessType;
	}
	private boolean IsAuthentication;
	private boolean IsOccupation;
	
	
	public boolean isIsAuthentication() {
		return IsAuthentication;
	}
	public void setIsAuthentication(boolean isAuthentication) {
		IsAuthentication = isAuthentication;
	}
	public boolean isIsOccupation() {
		return IsOccupation;
	}
	public void setIsOccupation(boolean isOccupation) {
		IsOccupation = isOccupation;
	}

	public int getStarType() {
		return StarType;
	}
	public void setStarType(int starType) {
		StarType = starType;
	}
	public int getStarNum() {
		return StarNum;
	}
	public void setStarNum(int starNum) {
		StarNum = starNum;
	}
	public String getUcode() {
		return Ucode;
	}
	public void setUcode(String ucode) {
		Ucode = ucode;
	}
	public String getRealName() {
		return RealName;
	}
	public void setRealName(String realName) {
		RealName = realName;
	}

	public int getSex() {
		return Sex;
	}
	public void setSex(int sex) {
		Sex = sex;
	}
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}

	public int getServiceCount() {
		return ServiceCount;
	}
	public void setServiceCount(int serviceCount) {
		ServiceCount = serviceCount;
	}
	public int getAveragePrice() {
		return AveragePrice;
	}
	public void setAveragePrice(int averagePrice) {
		AveragePrice = averagePrice;
	}
	public int getDistance() {
		return Distance;
	}
	public void setDistance(int distance) {
		Distance = distance;
	}
	
	
}
