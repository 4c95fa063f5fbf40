/*
 * Holds one listed company's record ID, image and score, with no setters.
 */
package com.caldemex.wwresponse.innermodel;

public class FaxianComlistItem {

	private float score;
	private String img;
	private int rid;

	public float getScore() {
		return score;
	}
	public String getImg() {
		return img;
	}
	public int getRid() {
		return rid;
	}
}
