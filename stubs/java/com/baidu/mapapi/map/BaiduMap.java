// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): the map of a MapView. Keeps markers, the shown info window,
// map status and my-location data; performMarkerClick / performMapClick / performInfoWindowClick do what a touch would.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	private final MapView mMapView;
	private final List<Marker> mMarkers = new ArrayList<Marker>();
	private InfoWindow mInfoWindow;
	private MapStatus mMapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
	private MyLocationData mLocationData;
	private boolean mMyLocationEnabled;
	private OnMapClickListener mMapClickListener;
	private OnMarkerClickListener mMarkerClickListener;

	BaiduMap(MapView mapView) {
		mMapView = mapView;
	}

	/**
	 * Markers are only kept in a list, not drawn on any map.
	 */
	public Marker addOverlay(MarkerOptions options) {
		Marker marker = new Marker(options);
		mMarkers.add(marker);
		return marker;
	}

	/** 清除所有覆盖物（标记和信息窗） */
	public void clear() {
		mMarkers.clear();
		hideInfoWindow();
	}

	public List<Marker> getMarkers() {
		return new ArrayList<Marker>(mMarkers);
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		hideInfoWindow();
		mInfoWindow = infoWindow;
		mMapView.showWindowView(infoWindow);
	}

	public void hideInfoWindow() {
		if (mInfoWindow != null) {
			mMapView.removeWindowView(mInfoWindow);
			mInfoWindow = null;
		}
	}

	/** 当前显示的信息窗，没有时为 null */
	public InfoWindow getInfoWindow() {
		return mInfoWindow;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mMapStatus = update.applyTo(mMapStatus);
	}

	/**
	 * Jumps straight to the new status, while Baidu's SDK animates the change.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return mMapStatus;
	}

	public void setMyLocationData(MyLocationData data) {
		mLocationData = data;
	}

	public MyLocationData getLocationData() {
		return mLocationData;
	}

	/**
	 * Only stores the flag; nothing draws a location layer as Baidu's map does.
	 */
	public void setMyLocationEnabled(boolean enabled) {
		mMyLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return mMyLocationEnabled;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mMapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		mMarkerClickListener = listener;
	}

	/** 点击地图上的标记（代替触摸）；返回监听者是否处理了点击 */
	public boolean performMarkerClick(Marker marker) {
		return mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(marker);
	}

	/** 点击地图空白处（代替触摸） */
	public void performMapClick(LatLng point) {
		if (mMapClickListener != null) {
			mMapClickListener.onMapClick(point);
		}
	}

	/** 点击当前信息窗（代替触摸）；没有信息窗时返回 false */
	public boolean performInfoWindowClick() {
		InfoWindow window = mInfoWindow;
		if (window == null) {
			return false;
		}
		if (window.mListener != null) {
			window.mListener.onInfoWindowClick();
		}
		return true;
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}
}
