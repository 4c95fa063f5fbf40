/*
 * Holds one recommended decoration company for display: record ID, name, image and score, all
 * read-only.
 */
package com.caldemex.wwresponse.innermodel;

/**
 * des :按关注户型推荐的装修公司 (100002)
 */
public class CompHobbyListItem {

	private int rid;
	private String name;
	private String img;
	private float score;

	public int getRid() {
		return rid;
	}
	public String getName() {
		return name;
	}
	public String getImg() {
		return img;
	}
	public float getScore() {
		return score;
	}
}
