/*
 * Serializable filter category with a name and a checked flag. ParentFileterHouseAdapter reads the
 * flag to choose each row's colours.
 */
package com.caldemex.wwmodel;

import java.io.Serializable;

public class ParentFilterHouseItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name;//分类名称
	private boolean checked;//是否选中

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
