// Stand-in for the Baidu Location SDK (com.baidu.location): reports the device position given by system properties
// caldemex.lat / caldemex.lng / caldemex.city / caldemex.address (default: 人民广场, 上海市) to the listeners on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	public static final String DEFAULT_LAT = "31.236302";
	public static final String DEFAULT_LNG = "121.480237";
	public static final String DEFAULT_CITY = "上海市";
	public static final String DEFAULT_ADDRESS = "上海市黄浦区人民大道200号";

	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private LocationClientOption mOption = new LocationClientOption();
	private boolean mStarted;

	private final Runnable mReport = new Runnable() {
		@Override
		public void run() {
			if (!mStarted) {
				return;
			}
			BDLocation location = currentLocation();
			// A listener may stop the client while it is told, so the others are told from a copy.
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
				if (mStarted) {
					listener.onReceiveLocation(location);
				}
			}
			if (mStarted && mOption.mScanSpan >= 1000) {
				mHandler.postDelayed(this, mOption.mScanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		mOption = option;
	}

	public void start() {
		if (mStarted) {
			return;
		}
		mStarted = true;
		mHandler.post(mReport);
	}

	public void stop() {
		mStarted = false;
		mHandler.removeCallbacks(mReport);
	}

	public boolean isStarted() {
		return mStarted;
	}

	private BDLocation currentLocation() {
		double lat = Double.parseDouble(System.getProperty("caldemex.lat", DEFAULT_LAT));
		double lng = Double.parseDouble(System.getProperty("caldemex.lng", DEFAULT_LNG));
		String city = null;
		String address = null;
		if (mOption.mNeedAddress) {
			city = System.getProperty("caldemex.city", DEFAULT_CITY);
			address = System.getProperty("caldemex.address", DEFAULT_ADDRESS);
		}
		int type = mOption.mOpenGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
		return new BDLocation(type, lat, lng, 30f, city, address);
	}
}
