package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one page of brand-sale items plus the total page count; the list starts empty and is
 * returned by reference.
 */
public class JiancaiData1 {

	private int totalPage;
	private List<JiancaiDataListItem1> list = new ArrayList<JiancaiDataListItem1>();

	public int getTotalPage() {
		return totalPage;
	}
	public List<JiancaiDataListItem1> getList() {
		return list;
	}
}
