package com.caldemex.wwresponse.innermodel;

import java.util.ArrayList;
import java.util.List;

public class TechnicianListTypeDataListItem {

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
	private List<TechnicianListCaseItem> caseBase = new ArrayList<TechnicianListCaseItem>();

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
	public List<TechnicianListCaseItem> getCaseBase() {
		return caseBase;
	}
}
