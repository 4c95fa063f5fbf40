/*
 * Adds a collect record to the base code and info; data has no default and may be null.
 */
package com.caldemex.wwresponse.model;

import com.caldemex.wwresponse.innermodel.CollectData;

/**
 * des :关注、收藏、打标签 (300006/300007/300008)
 */
public class ResponseCollect extends ResponseBaseModel {

	private CollectData data;//收藏/关注记录

	public CollectData getData() {
		return data;
	}
}
