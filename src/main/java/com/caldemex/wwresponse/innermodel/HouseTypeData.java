/*
 * Holds one page of list items plus the total page count; the list starts empty, so an instance
 * never given a list returns an empty list.
 */
package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;

/**
 * des :灵感案例 (103001) 与工地 (108001) 列表
 */
public class HouseTypeData {

	private int totalPage;
	private List<HouseTypeDataListItem> list = new ArrayList<HouseTypeDataListItem>();

	public int getTotalPage() {
		return totalPage;
	}
	public List<HouseTypeDataListItem> getList() {
		return list;
	}
}
