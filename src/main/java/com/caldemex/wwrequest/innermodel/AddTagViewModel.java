/*
 * Write-only tag description used in requests: content, offsets and tag type.
 */
package com.caldemex.wwrequest.innermodel;

public class AddTagViewModel {

	private String content;
	/**
	 * Offsets are strings here, while LabelModel reads them back as floats.
	 */
	private String offsetX;
	private String offsetY;
	private String tagType;

	public void setContent(String content) {
		this.content = content;
	}
	public void setOffsetX(String offsetX) {
		this.offsetX = offsetX;
	}
	public void setOffsetY(String offsetY) {
		this.offsetY = offsetY;
	}
	public void setTagType(String tagType) {
		this.tagType = tagType;
	}
}
