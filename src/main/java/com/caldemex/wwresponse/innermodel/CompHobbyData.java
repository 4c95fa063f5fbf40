/*
 * Wraps one list of CompHobbyListItem. The list starts as an empty ArrayList, so getList returns
 * non-null unless setList(null) is called.
 */
package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;

public class CompHobbyData {

	
	
	/**
	 * list ：工长爱好列表
	 */
	public List<CompHobbyListItem> getList() {
		return list;
	}
	public void setList(List<CompHobbyListItem> list) {
		this.list = list;
	}

	private List<CompHobbyListItem> list=new ArrayList<CompHobbyListItem>();
	
	
	
}
