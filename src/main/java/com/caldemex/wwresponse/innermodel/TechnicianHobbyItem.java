/*
 * Describes one designer for display: name, post, fee as text, score, years of work, case count,
 * and two further counters, dpQuantity and quantity. TechnicianListTypeDataListItem extends this
 * class, so the designer list rows share these fields.
 */
package com.caldemex.wwresponse.innermodel;

/**
 * des :推荐设计师 (102003)
 */
public class TechnicianHobbyItem {

	private int id;
	private String name;
	private String post;
	private String designFee;
	private float score;
	private int jobYear;
	private int caseQuantity;
	private int dpQuantity;
	private int quantity;
	private String avatar;

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getPost() {
		return post;
	}
	public String getDesignFee() {
		return designFee;
	}
	public float getScore() {
		return score;
	}
	public int getJobYear() {
		return jobYear;
	}
	public int getCaseQuantity() {
		return caseQuantity;
	}
	public int getDpQuantity() {
		return dpQuantity;
	}
	public int getQuantity() {
		return quantity;
	}
	public String getAvatar() {
		return avatar;
	}
}
