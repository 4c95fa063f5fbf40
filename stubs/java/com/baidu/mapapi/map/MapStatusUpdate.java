// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): a change of centre and/or zoom (MapStatusUpdateFactory).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	private final LatLng mTarget;
	private final Float mZoom;
	private final float mZoomBy;

	MapStatusUpdate(LatLng target, Float zoom, float zoomBy) {
		mTarget = target;
		mZoom = zoom;
		mZoomBy = zoomBy;
	}

	MapStatus applyTo(MapStatus status) {
		LatLng target = mTarget != null ? mTarget : status.target;
		float zoom = mZoom != null ? mZoom.floatValue() : status.zoom + mZoomBy;
		return new MapStatus(target, zoom);
	}
}
