/*
 * Holds four item lists (adlist, comlist, emplist and actlist) with totalPage and currentPage
 * counters. Each list starts as an empty ArrayList, so a list that is never set reads as empty
 * rather than null, unless a setter passes null.
 */
package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;

public class FaxianData {

	// adlist：广告列表
	// totalPage：总页 
	// currentPage：当前页 
	// actlist:活动 

	/**
	 * actlist ：活动
	
	comlist ：品牌种子师
	
	emplist ：品牌专业演绎师
	 */
	
	private List<FaxianAdListItem> adlist = new ArrayList<FaxianAdListItem>();
	private List<FaxianComlistItem> comlist = new ArrayList<FaxianComlistItem>();
	private List<FaxianEmplistItem> emplist = new ArrayList<FaxianEmplistItem>();
	private List<FaxianActlistItem> actlist = new ArrayList<FaxianActlistItem>();
	/**
	 * The page counters are ints that default to 0, and nothing checks that currentPage stays
	 * within totalPage.
	 */
	private int totalPage;
	private int currentPage;
	
	
	public int getTotalPage() {
		return totalPage;
	}
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	public int getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	public List<FaxianAdListItem> getAdlist() {
		return adlist;
	}
	/**
	 * These setters replace the list reference outright: the earlier list is dropped, not merged,
	 * and the caller's list is then shared with this object.
	 */
	public void setAdlist(List<FaxianAdListItem> adlist) {
		this.adlist = adlist;
	}
	public List<FaxianComlistItem> getComlist() {
		return comlist;
	}
	public void setComlist(List<FaxianComlistItem> comlist) {
		this.comlist = comlist;
	}
	public List<FaxianEmplistItem> getEmplist() {
		return emplist;
	}
	public void setEmplist(List<FaxianEmplistItem> emplist) {
		this.emplist = emplist;
	}
	public List<FaxianActlistItem> getActlist() {
		return actlist;
	}
	public void setActlist(List<FaxianActlistItem> actlist) {
		this.actlist = actlist;
	}
	
	
	
}
