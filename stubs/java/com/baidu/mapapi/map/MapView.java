// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): the map view (a FrameLayout; the shown info window's view is
// its child, and tapping that view does what tapping the window would).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.SDKInitializer;

public class MapView extends FrameLayout {
	private final BaiduMap mMap = new BaiduMap(this);

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!SDKInitializer.isInitialized()) {
			throw new IllegalStateException("SDKInitializer.initialize(Context) must be called before a MapView is made");
		}
		setBackgroundColor(0xFFE8E4D8);
	}

	public BaiduMap getMap() {
		return mMap;
	}

	/**
	 * Empty here, while Baidu's MapView pauses and resumes map drawing in onPause and onResume.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		mMap.clear();
	}

	void showWindowView(final InfoWindow window) {
		View view = window.mBitmap != null ? window.mBitmap.mView : null;
		if (view == null) {
			return;
		}
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (window.mListener != null) {
					window.mListener.onInfoWindowClick();
				}
			}
		});
		// Centred in the view, not drawn at the window's LatLng as in Baidu's SDK.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		params.bottomMargin = -window.mYOffset;
		addView(view, params);
	}

	void removeWindowView(InfoWindow window) {
		if (window.mBitmap != null && window.mBitmap.mView != null) {
			removeView(window.mBitmap.mView);
		}
	}
}
