/*
 * Wraps one list of CompThinkListItem. setList keeps the given reference, so later changes to that
 * list show through getList.
 */
package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;

public class CompThinkData {

	
	
	/**
	 * list:心得体会列表
	 */
	public List<CompThinkListItem> getList() {
		return list;
	}
	public void setList(List<CompThinkListItem> list) {
		this.list = list;
	}

	private List<CompThinkListItem> list=new ArrayList<CompThinkListItem>();
	
}
