// Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search.poi): receives a POI search result.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
	void onGetPoiResult(PoiResult result);
}
