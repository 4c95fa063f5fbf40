package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one page of popular goods, the total page count and a list of brands; both lists start
 * empty and are returned by reference.
 */
public class JiancaiData4 {

	private int totalPage;
	private List<JiancaiDataListItem4> list = new ArrayList<JiancaiDataListItem4>();
	private List<JiancaiDataBrand> brandList = new ArrayList<JiancaiDataBrand>();

	public int getTotalPage() {
		return totalPage;
	}
	public List<JiancaiDataListItem4> getList() {
		return list;
	}
	public List<JiancaiDataBrand> getBrandList() {
		return brandList;
	}
}
