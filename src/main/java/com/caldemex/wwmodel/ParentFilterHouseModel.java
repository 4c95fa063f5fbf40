/*
 * Holds a two-level filter menu: a list of top entries in parentListData and a list of lists of
 * sub-entries in sonListDatas.
 */
package com.caldemex.wwmodel;

import java.util.ArrayList;
import java.util.List;

public class ParentFilterHouseModel {

	/**
	 * Package-private, unlike parentListData, so classes in this package can reach it without the
	 * accessors; both lists start empty, not null.
	 */
	List<List<SonFilterHouseModel>> sonListDatas = new ArrayList<>();
	private List<ParentFilterHouseItem> parentListData = new ArrayList<>();

	public List<List<SonFilterHouseModel>> getSonListDatas() {
		return sonListDatas;
	}

	public void setSonListDatas(List<List<SonFilterHouseModel>> sonListDatas) {
		this.sonListDatas = sonListDatas;
	}

	public List<ParentFilterHouseItem> getParentListData() {
		return parentListData;
	}

	public void setParentListData(List<ParentFilterHouseItem> parentListData) {
		this.parentListData = parentListData;
	}

}
