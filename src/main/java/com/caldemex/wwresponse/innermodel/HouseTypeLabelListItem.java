/*
 * Describes one label: its text, the ID of the object it points to, a flag marking company labels,
 * and its X and Y offsets. Every field has a setter, so labels can be built or moved on the client
 * as well as parsed.
 */
package com.caldemex.wwresponse.innermodel;

public class HouseTypeLabelListItem {

	private String content;
	private int objId;
	private int tagFlag;//1 公司标签
	private float offsetX;
	private float offsetY;

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getObjId() {
		return objId;
	}
	public void setObjId(int objId) {
		this.objId = objId;
	}
	public int getTagFlag() {
		return tagFlag;
	}
	public void setTagFlag(int tagFlag) {
		this.tagFlag = tagFlag;
	}
	public float getOffsetX() {
		return offsetX;
	}
	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}
	public float getOffsetY() {
		return offsetY;
	}
	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}
}
