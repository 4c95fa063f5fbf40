/*
 * Carries the single record ID returned after a follow, collect or tag action.
 */
package com.caldemex.wwresponse.innermodel;

public class CollectData {

	private int id;//关注记录ID（取消关注时用）

	public int getId() {
		return id;
	}
}
