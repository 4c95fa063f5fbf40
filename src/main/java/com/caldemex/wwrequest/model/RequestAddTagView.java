/*
 * Request data for tagging an image: the image id, a type, and the label list already joined into
 * one string.
 */
package com.caldemex.wwrequest.model;

public class RequestAddTagView extends RequestBaseSonModel{

	private String imgId;
	private String type;
	private String labelListStr;

	public void setImgId(String imgId) {
		this.imgId = imgId;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setLabelListStr(String labelListStr) {
		this.labelListStr = labelListStr;
	}
}
