/*
 * Groups the share content for four targets, each a ShareMsgParent holding an order message and a
 * product message. Every target field is independent and may stay null, so callers must check the
 * target they use before reading its messages.
 */
package com.caldemex.model;

import java.io.Serializable;

public class ShareMsgGranda  implements Serializable {

	 
	private static final long serialVersionUID = 1L;

	private ShareMsgParent WeixinHaoYou;//邀请朋友
	private ShareMsgParent PengYouQuan; //朋友圈
	private ShareMsgParent WeiBo;//微博
	private ShareMsgParent QqKongJian;//QQ空间
	public ShareMsgParent getWeixinHaoYou() {
		return WeixinHaoYou;
	}
	public void setWeixinHaoYou(ShareMsgParent weixinHaoYou) {
		WeixinHaoYou = weixinHaoYou;
	}
	public ShareMsgParent getPengYouQuan() {
		return PengYouQuan;
	}
	public void setPengYouQuan(ShareMsgParent pengYouQuan) {
		PengYouQuan = pengYouQuan;
	}
	public ShareMsgParent getWeiBo() {
		return WeiBo;
	}
	public void setWeiBo(ShareMsgParent weiBo) {
		WeiBo = weiBo;
	}
	public ShareMsgParent getQqKongJian() {
		return QqKongJian;
	}
	public void setQqKongJian(ShareMsgParent qqKongJian) {
		QqKongJian = qqKongJian;
	} 
	
	
	
}
