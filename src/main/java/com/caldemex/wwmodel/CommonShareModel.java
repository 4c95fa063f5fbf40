/*
 * Serializable description of a share: its type and object id, an optional object number, and the
 * platform set afterwards through setSharePlat.
 */
package com.caldemex.wwmodel;

import java.io.Serializable;

public class CommonShareModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String type;//分享类型
	private String objId;//分享对象id
	private String shareObjNo;
	private int sharePlat;//分享平台

	public CommonShareModel(String type, String objId) {
		this.type = type;
		this.objId = objId;
	}

	/**
	 * Runs the two-argument constructor, then adds the object number. Through the shorter
	 * constructor, shareObjNo stays null.
	 */
	public CommonShareModel(String type, String objId, String shareObjNo) {
		this(type, objId);
		this.shareObjNo = shareObjNo;
	}

	public String getType() {
		return type;
	}
	public String getObjId() {
		return objId;
	}
	public String getShareObjNo() {
		return shareObjNo;
	}
	public int getSharePlat() {
		return sharePlat;
	}
	public void setSharePlat(int sharePlat) {
		this.sharePlat = sharePlat;
	}
}
