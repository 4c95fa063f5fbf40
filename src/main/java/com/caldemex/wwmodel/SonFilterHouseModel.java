/*
 * Serializable filter option tied to a parent category through pid, with a name and a checked
 * flag. PersonInfoChooseHouseTypeListAdapter shows its name.
 */
package com.caldemex.wwmodel;

import java.io.Serializable;

public class SonFilterHouseModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	/**
	 * Links the option to its category id. Nothing here checks that the id exists.
	 */
	private int pid;//所属分类id
	private String name;
	private boolean checked;//是否选中

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getPid() {
		return pid;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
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
