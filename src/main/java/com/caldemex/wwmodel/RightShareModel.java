/*
 * Holds who shared content and how: a share method code, the sharer's id and the sharer's role
 * code, all plain ints with no range checks.
 */
package com.caldemex.wwmodel;

public class RightShareModel {
	/**分享方式微信，微信朋友圈，微信收藏，q群，微信二维码*/
	private int sharetype;
	/**转发者id*/
	private int id;
	/**转发者角色(0:会员,1:管理员,2:元勋,3:员工,4:客量,5:派单员)*/
	private int attentionType;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSharetype() {
		return sharetype;
	}

	public void setSharetype(int sharetype) {
		this.sharetype = sharetype;
	}

	public int getAttentionType() {
		return attentionType;
	}

	public void setAttentionType(int attentionType) {
		this.attentionType = attentionType;
	}
}
