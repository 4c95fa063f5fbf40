/*
 * Extends the map SDK's PoiInfo with one extra integer flag, isLocation, defaulting to 0.
 */
package com.caldemex.wwmodel;

import com.baidu.mapapi.search.core.PoiInfo;

/**自定义poiinfo*/
public class WW_MyPoiInfo extends PoiInfo{
	/**是否定位*/
	private int isLocation;

	public int getIsLocation() {
		return isLocation;
	}
	public void setIsLocation(int isLocation) {
		this.isLocation = isLocation;
	}

}
