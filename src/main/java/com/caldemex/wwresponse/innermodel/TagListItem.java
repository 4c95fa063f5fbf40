/*
 * Describes one tag with its ID, name, bundleId, pid, topId and level, plus a remark and two int
 * flags; all fields are read-only.
 */
package com.caldemex.wwresponse.innermodel;

/**
 * des :标签字典，对应 station 表一行
 */
public class TagListItem {

	private int id;
	private String name;
	private int bundleId;
	private int pid;
	private int topId;
	private int level;
	private String remark;
	/**
	 * Stored as an int, not a boolean; nothing here limits the value to 0 or 1.
	 */
	private int isHot;
	private int isDistribution;

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public int getBundleId() {
		return bundleId;
	}
	public int getPid() {
		return pid;
	}
	public int getTopId() {
		return topId;
	}
	public int getLevel() {
		return level;
	}
	public String getRemark() {
		return remark;
	}
	public int getIsHot() {
		return isHot;
	}
	public int getIsDistribution() {
		return isDistribution;
	}
}
