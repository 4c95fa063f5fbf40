/*
 * Wraps one list of CompListItem, which starts empty, so getList is non-null until setList
 * replaces it.
 */
package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;

public class CompMapData {

	
	// list ：火热地图数据
	
	public List<CompListItem> getList() {
		return list;
	}
	public void setList(List<CompListItem> list) {
		this.list = list;
	}
	private List<CompListItem> list=new ArrayList<CompListItem>();
	
}
