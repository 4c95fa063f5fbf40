/*
 * Wraps a package-private list of TechnicianHobbyItem, which starts empty, so getList is non-null
 * until the list is replaced.
 */
package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;

public class TechnicianHobbyData {

	List<TechnicianHobbyItem> list=new ArrayList<TechnicianHobbyItem>();

	public List<TechnicianHobbyItem> getList() {
		return list;
	}

	public void setList(List<TechnicianHobbyItem> list) {
		this.list = list;
	}
	
	
}
