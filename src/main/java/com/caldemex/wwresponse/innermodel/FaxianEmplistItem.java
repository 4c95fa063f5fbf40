/*
 * Holds one listed person for display: name, post, a capital string, score, image and record ID,
 * all read-only after parsing.
 */
package com.caldemex.wwresponse.innermodel;

public class FaxianEmplistItem {

	private String name;
	private String post;
	private String capital;
	private float score;
	private String img;
	private int rid;

	public String getName() {
		return name;
	}
	public String getPost() {
		return post;
	}
	public String getCapital() {
		return capital;
	}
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
