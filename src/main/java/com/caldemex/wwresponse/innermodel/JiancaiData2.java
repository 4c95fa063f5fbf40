package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one page of list items plus the total page count; the list starts empty and is returned by
 * reference.
 */
public class JiancaiData2 {

	private int totalPage;
	private List<JiancaiDataListItem2> list = new ArrayList<JiancaiDataListItem2>();

	public int getTotalPage() {
		return totalPage;
	}
	public List<JiancaiDataListItem2> getList() {
		return list;
	}
}
