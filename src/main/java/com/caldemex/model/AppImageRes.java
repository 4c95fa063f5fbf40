/*
 * Serializable record of an image URL, a link URL and three integer values. Each is stored and
 * returned unchanged by its accessor pair, with no range checks on the integers.
 */
package com.caldemex.model;

import java.io.Serializable;

public class AppImageRes implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String ImageUrl;
	private String LinkUrl;
	private int HoldTime;
	/**
	 * Interval and State are public while the other three fields are private, so these two can
	 * also be written directly. A maintainer cannot rely on the setters seeing every change.
	 */
	public int Interval;
	public int State;
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public String getLinkUrl() {
		return LinkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}
	public int getHoldTime() {
		return HoldTime;
	}
	public void setHoldTime(int holdTime) {
		HoldTime = holdTime;
	}
	public int getInterval() {
		return Interval;
	}
	public void setInterval(int interval) {
		Interval = interval;
	}
	public int getState() {
		return State;
	}
	public void setState(int state) {
		State = state;
	}
	
	

}
