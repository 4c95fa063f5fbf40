// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): a marker on the map.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {
	private LatLng mPosition;
	private String mTitle;
	private Bundle mExtraInfo;

	Marker(MarkerOptions options) {
		mPosition = options.mPosition;
	}

	public LatLng getPosition() {
		return mPosition;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public Bundle getExtraInfo() {
		return mExtraInfo;
	}

	public void setExtraInfo(Bundle extraInfo) {
		mExtraInfo = extraInfo;
	}
}
