/*
 * Holds one sale entry's image and its sale ID, which is kept as a string.
 */
package com.caldemex.wwresponse.innermodel;

public class FaxianActlistItem {

	private String img;
	private String no;//特卖ID

	public String getImg() {
		return img;
	}
	public String getNo() {
		return no;
	}
}
