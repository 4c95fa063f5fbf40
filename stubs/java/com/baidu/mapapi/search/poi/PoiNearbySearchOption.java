// Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search.poi): a search for places near a point.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
	String mKeyword = "";
	LatLng mLocation;
	int mRadius = 1000;

	/** 关键字，出现在名称或地址中；空串表示不限 */
	public PoiNearbySearchOption keyword(String keyword) {
		mKeyword = keyword == null ? "" : keyword.trim();
		return this;
	}

	public PoiNearbySearchOption location(LatLng location) {
		mLocation = location;
		return this;
	}

	/** 半径，单位米 */
	public PoiNearbySearchOption radius(int radius) {
		mRadius = radius;
		return this;
	}
}
