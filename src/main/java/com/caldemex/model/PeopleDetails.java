/*
 * Bundles the profile data shown for one person or shop into a single serializable object: yes/no
 * flags, grades, review counts, contact, collect states and photo models. Each field has a plain
 * getter and setter that store and return the value unchanged. Nothing is computed here, so any
 * total or average must be worked out by the caller.
 */
package com.caldemex.model;

import java.io.Serializable;
import java.util.List;

public class PeopleDetails implements Serializable {
	/**
	 * With serialVersionUID fixed at 1L, adding or removing fields keeps older serialized forms
	 * readable, while changing a field's type can break them.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The 0/1 in the comments here map to false/true, since both flags are booleans.
	 */
	private boolean IsAuthentication; //0否 1是 是否实名验证用户 
	private boolean IsOccupation;//0否 1是 是否开通职业认证 
	private String Description;//技师描述
	
	private int ImpressGrade;//技师印象得分 
	private int TechnologyGrade;//技师技术得分 
	private int SpecialtyGrade;//技师特长得分 
	/**
	 * The New grades are separate strings; setting an int grade never updates its New counterpart
	 * or the reverse, so both must be filled wherever both are read.
	 */
	private String ImpressGradeNew;
	private String TechnologyGradeNew;
	private String SpecialtyGradeNew;

	/**
	 * These counts are independent; for example good 8, middle 1 and bad 1 give 10 reviews only if
	 * the caller adds them, because nothing here does.
	 */
	private int ProductCount;//产品数 
	private int GoodCount;//好评数
	private int MiddleCount;//中评数 
	private int BadCount;//差评数 

	private String Phone;//联系电话  
	/**
	 * The collect states are ints holding 0 or 1, unlike the boolean flags above, so callers
	 * compare them with 1 rather than test them as booleans.
	 */
	private int TechIsCollect;//是否收藏技师 0否 1是 
	private int ShopIsCollect;//是否收藏门店  0否 1是 
	/**
	 * One background photo and two photo lists all reuse ShopBackgroundPhotoModel, so each entry
	 * exposes its width and height through that class.
	 */
	private ShopBackgroundPhotoModel ShopBackgroundPhoto;
	private List<ShopBackgroundPhotoModel> LifePhotos;
	
	private List<ShopBackgroundPhotoModel> HomepagePhotos;
	private String Position;
	private String RealName;
	private String Ucode;
	private String AvgPrice;//平均价格
	private String Photo;
	/**
	 * VirtualServiceCount is text while ServiceCount is an int, so the two cannot be added without
	 * parsing the string first.
	 */
	private String VirtualServiceCount;//虚拟销售量
	private int StarType;//技师星级类型  1普星,2银星,3金星,4钻星 
	private int StarNum;//技师星级数
	private int ServiceCount;//销售量
	public String getImpressGradeNew() {
		return ImpressGradeNew;
	}
	public void setImpressGradeNew(String impressGradeNew) {
		ImpressGradeNew = impressGradeNew;
	}
	public String getTechnologyGradeNew() {
		return TechnologyGradeNew;
	}
	public void setTechnologyGradeNew(String technologyGradeNew) {
		TechnologyGradeNew = technologyGradeNew;
	}
	public String getSpecialtyGradeNew() {
		return SpecialtyGradeNew;
	}
	public void setSpecialtyGradeNew(String specialtyGradeNew) {
		SpecialtyGradeNew = specialtyGradeNew;
	}
	public String getRealName() {
		return RealName;
	}
	public void setRealName(String realName) {
		RealName = realName;
	}
	public String getUcode() {
		return Ucode;
	}
	public void setUcode(String ucode) {
		Ucode = ucode;
	}
	public String getAvgPrice() {
		return AvgPrice;
	}
	public void setAvgPrice(String avgPrice) {
		AvgPrice = avgPrice;
	}
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public String getVirtualServiceCount() {
		return VirtualServiceCount;
	}
	public void setVirtualServiceCount(String virtualServiceCount) {
		VirtualServiceCount = virtualServiceCount;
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
	public int getServiceCount() {
		return ServiceCount;
	}
	public void setServiceCount(int serviceCount) {
		ServiceCount = serviceCount;
	}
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
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public int getImpressGrade() {
		return ImpressGrade;
	}
	public void setImpressGrade(int impressGrade) {
		ImpressGrade = impressGrade;
	}
	public int getTechnologyGrade() {
		return TechnologyGrade;
	}
	public void setTechnologyGrade(int technologyGrade) {
		TechnologyGrade = technologyGrade;
	}
	public int getSpecialtyGrade() {
		return SpecialtyGrade;
	}
	public void setSpecialtyGrade(int specialtyGrade) {
		SpecialtyGrade = specialtyGrade;
	}
	public int getProductCount() {
		return ProductCount;
	}
	public void setProductCount(int productCount) {
		ProductCount = productCount;
	}
	public int getGoodCount() {
		return GoodCount;
	}
	public void setGoodCount(int goodCount) {
		GoodCount = goodCount;
	}
	public int getMiddleCount() {
		return MiddleCount;
	}
	public void setMiddleCount(int middleCount) {
		MiddleCount = middleCount;
	}
	
	public int getBadCount() {
		return BadCount;
	}
	public void setBadCount(int badCount) {
		BadCount = badCount;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public int getTechIsCollect() {
		return TechIsCollect;
	}
	public void setTechIsCollect(int techIsCollect) {
		TechIsCollect = techIsCollect;
	}
	public int getShopIsCollect() {
		return ShopIsCollect;
	}
	public void setShopIsCollect(int shopIsCollect) {
		ShopIsCollect = shopIsCollect;
	}
	public ShopBackgroundPhotoModel getShopBackgroundPhoto() {
		return ShopBackgroundPhoto;
	}
	public void setShopBackgroundPhoto(
			ShopBackgroundPhotoModel shopBackgroundPhoto) {
		ShopBackgroundPhoto = shopBackgroundPhoto;
	}
	public List<ShopBackgroundPhotoModel> getLifePhotos() {
		return LifePhotos;
	}
	/**
	 * The list passed in is stored by reference, and the getter returns that same list, so changes
	 * made through either are seen by both.
	 */
	public void setLifePhotos(List<ShopBackgroundPhotoModel> lifePhotos) {
		LifePhotos = lifePhotos;
	}
	public List<ShopBackgroundPhotoModel> getHomepagePhotos() {
		return HomepagePhotos;
	}
	public void setHomepagePhotos(List<ShopBackgroundPhotoModel> homepagePhotos) {
		HomepagePhotos = homepagePhotos;
	}
	public String getPosition() {
		return Position;
	}
	public void setPosition(String position) {
		Position = position;
	}
	
	
	

}
