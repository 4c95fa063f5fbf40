/*
 * Plain holder of counters, ids and type codes for one item, with likes, shares, picks and
 * comments kept as separate ints; unlike most of its neighbours it is not Serializable. Nothing
 * links the counters, so changing one never updates another.
 */
package com.caldemex.model;

public class ScriptMenuModel{
	
	//type消费券1/预付款2/赠送卡3/积分4/返点5
	private int type;
	//申请的形式 1 word   2  语音    3 视频
	private int reservationtype;
	/**
	 * The ids default to 0 until set, so 0 cannot be told apart from an id that was never filled.
	 */
	private int attentionId;
	private int oId;
	private int attentionType;
	private int pickimgId;

	private String pickimgurl;
	/**
	 * The counts are ints with no guard, so a negative value passed to a setter is accepted as is.
	 */
	private int likecount;
	private int sharecount;
	private int pickcount;
	private int isattention;
	private int commentcount;
	/**
	 * sharetype, picktype and pickimageType are open int codes, stored without checking against
	 * any list of values.
	 */
	private int sharetype;
	private int picktype;
	private int pickimageType;
	
	//是否申请成功 0 未申请 1已申请
	public int isIsattention() {
		return isattention;
	}
	
	
	public void setIsattention(int isattention) {
		this.isattention = isattention;
	}


	public int getSharetype() {
		return sharetype;
	}
	public void setSharetype(int sharetype) {
		this.sharetype = sharetype;
	}
	public int getPickcount() {
		return pickcount;
	}
	public void setPickcount(int pickcount) {
		this.pickcount = pickcount;
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getoId() {
		return oId;
	}

	public void setoId(int oId) {
		this.oId = oId;
	}

	public int getSharecount() {
		return sharecount;
	}

	public void setSharecount(int sharecount) {
		this.sharecount = sharecount;
	}

	public int getLikecount() {
		return likecount;
	}

	public void setLikecount(int likecount) {
		this.likecount = likecount;
	}

	public int getReservationtype() {
		return reservationtype;
	}

	public void setReservationtype(int reservationtype) {
		this.reservationtype = reservationtype;
	}

	public String getPickimgurl() {
		return pickimgurl;
	}

	public void setPickimgurl(String pickimgurl) {
		this.pickimgurl = pickimgurl;
	}

	public int getPickimgId() {
		return pickimgId;
	}

	public void setPickimgId(int pickimgId) {
		this.pickimgId = pickimgId;
	}

	public int getPicktype() {
		return picktype;
	}

	public void setPicktype(int picktype) {
		this.picktype = picktype;
	}

	public int getPickimageType() {
		return pickimageType;
	}

	public void setPickimageType(int pickimageType) {
		this.pickimageType = pickimageType;
	}

	public int getAttentionId() {
		return attentionId;
	}

	public void setAttentionId(int attentionId) {
		this.attentionId = attentionId;
	}

	public int getCommentcount() {
		return commentcount;
	}

	public void setCommentcount(int commentcount) {
		this.commentcount = commentcount;
	}

	public int getAttentionType() {
		return attentionType;
	}

	public void setAttentionType(int attentionType) {
		this.attentionType = attentionType;
	}

	public int getIsattention() {
		return isattention;
	}

}
