// Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search.poi): the places a POI search found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
	private final List<PoiInfo> mPois;

	PoiResult(List<PoiInfo> pois) {
		mPois = pois;
	}

	/** 找到的地点，按距离由近到远；没有时为空列表 */
	public List<PoiInfo> getAllPoi() {
		return mPois;
	}
}
