/*
 * Has the same shape as TechnicianHobbyData, for TechnicianThinkItem: a package-private list that
 * starts empty and is replaced by reference.
 */
package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;

public class TechnicianThinkData {

	List<TechnicianThinkItem> list=new ArrayList<TechnicianThinkItem>();

	public List<TechnicianThinkItem> getList() {
		return list;
	}

	public void setList(List<TechnicianThinkItem> list) {
		this.list = list;
	}
	
}
