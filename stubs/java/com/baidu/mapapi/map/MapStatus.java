// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): where the map looks (centre and zoom level 3..21).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
	public final LatLng target;
	public final float zoom;

	MapStatus(LatLng target, float zoom) {
		this.target = target;
		this.zoom = Math.max(3f, Math.min(21f, zoom));
	}
}
