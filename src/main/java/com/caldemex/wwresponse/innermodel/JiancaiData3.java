package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one page of flash-sale goods plus the total page count; the list starts empty and is
 * returned by reference.
 */
public class JiancaiData3 {

	private int totalPage;
	private List<JiancaiDataListItem3> list = new ArrayList<JiancaiDataListItem3>();

	public int getTotalPage() {
		return totalPage;
	}
	public List<JiancaiDataListItem3> getList() {
		return list;
	}
}
