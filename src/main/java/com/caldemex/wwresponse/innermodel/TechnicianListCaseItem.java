/*
 * Holds one case's ID and main image, shown in a designer row.
 */
package com.caldemex.wwresponse.innermodel;

public class TechnicianListCaseItem {

	private int id;
	private String mainImg;

	public int getId() {
		return id;
	}
	public String getMainImg() {
		return mainImg;
	}
}
