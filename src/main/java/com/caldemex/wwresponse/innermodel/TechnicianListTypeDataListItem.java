/*
 * Adds a designer's case thumbnails to the inherited designer fields; the case list starts empty.
 */
package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;

/**
 * des :设计师列表的一行 (102001)：设计师的字段加上案例图
 */
public class TechnicianListTypeDataListItem extends TechnicianHobbyItem {

	private List<TechnicianListCaseItem> caseBase = new ArrayList<TechnicianListCaseItem>();

	public List<TechnicianListCaseItem> getCaseBase() {
		return caseBase;
	}
}
