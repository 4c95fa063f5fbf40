/*
 * Holds one page of designer rows plus the total page count; the list starts empty and is returned
 * by reference.
 */
package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;

/**
 * des :设计师列表 (102001)
 */
public class TechnicianListTypeData {

	private int totalPage;
	private List<TechnicianListTypeDataListItem> list = new ArrayList<TechnicianListTypeDataListItem>();

	public int getTotalPage() {
		return totalPage;
	}
	public List<TechnicianListTypeDataListItem> getList() {
		return list;
	}
}
