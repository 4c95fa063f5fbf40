/*
 * Holds one advertisement's image and URL, both read-only strings.
 */
package com.caldemex.wwresponse.innermodel;

public class FaxianAdListItem {

	private String img;
	private String url;

	public String getImg() {
		return img;
	}
	public String getUrl() {
		return url;
	}
}
