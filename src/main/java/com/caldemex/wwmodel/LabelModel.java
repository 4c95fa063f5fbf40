/*
 * One picture tag: its offset position, its text and the brand id it refers to, all read-only.
 */
package com.caldemex.wwmodel;

public class LabelModel {

	private float offsetX;
	private float offsetY;
	private String content;
	private int objId;//品牌id

	public float getOffsetX() {
		return offsetX;
	}
	public float getOffsetY() {
		return offsetY;
	}
	public String getContent() {
		return content;
	}
	public int getObjId() {
		return objId;
	}
}
