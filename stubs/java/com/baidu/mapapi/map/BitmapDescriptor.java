// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): the picture of a marker or info window (a drawable or a view).
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
	final int mResId;
	final View mView;

	BitmapDescriptor(int resId, View view) {
		mResId = resId;
		mView = view;
	}
}
