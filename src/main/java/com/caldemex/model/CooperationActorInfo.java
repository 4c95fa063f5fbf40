/*
 * Holder for a name, an image URL and two integer dimensions called Width and High. The accessors
 * pass values through unchanged.
 */
package com.caldemex.model;

public class CooperationActorInfo {
	private String ActorName;

	private int Width;
	/**
	 * No units or bounds are enforced, so zero or negative sizes are stored as given.
	 */
	private int High;
	private String ImageUrl;

	public String getActorName() {
		return ActorName;
	}

	public void setActorName(String actorName) {
		ActorName = actorName;
	}

	public int getWidth() {
		return Width;
	}

	public void setWidth(int width) {
		Width = width;
	}

	public int getHigh() {
		return High;
	}

	public void setHigh(int high) {
		High = high;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	

}
