// Stand-in for the Baidu Map SDK search module (com.baidu.mapapi.search.poi): searches the place list in
// stubs/data/baidu_places.txt (name|address|city|lat|lng) and reports the result on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Searches a place list bundled on the class path instead of Baidu's online POI service, so
 * results depend only on that file.
 */
public class PoiSearch {
	private static List<PoiInfo> sPlaces;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener mListener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		mListener = listener;
	}

	/** 搜索 option.location 周围 option.radius 米内名称或地址含关键字的地点；没有中心点时返回 false */
	public boolean searchNearby(PoiNearbySearchOption option) {
		if (option.mLocation == null) {
			return false;
		}
		final LatLng center = option.mLocation;
		final List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (PoiInfo poi : places()) {
			// Plain substring test; an empty keyword matches every place.
			boolean matches = poi.name.contains(option.mKeyword) || poi.address.contains(option.mKeyword);
			if (matches && distance(center, poi.location) <= option.mRadius) {
				found.add(poi);
			}
		}
		Collections.sort(found, new Comparator<PoiInfo>() {
			@Override
			public int compare(PoiInfo a, PoiInfo b) {
				return Double.compare(distance(center, a.location), distance(center, b.location));
			}
		});
		// All matches come back in one result, with no paging as Baidu's service has.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onGetPoiResult(new PoiResult(found));
				}
			}
		});
		return true;
	}

	public void destroy() {
		mListener = null;
	}

	/** 两点间球面距离（米） */
	static double distance(LatLng a, LatLng b) {
		double dLat = Math.toRadians(b.latitude - a.latitude);
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
				* Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
	}

	private static synchronized List<PoiInfo> places() {
		if (sPlaces == null) {
			sPlaces = new ArrayList<PoiInfo>();
			InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream("stubdata/baidu_places.txt");
			if (in != null) {
				try {
					BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
					String line;
					while ((line = reader.readLine()) != null) {
						String[] parts = line.split("\\|");
						if (line.startsWith("#") || parts.length != 5) {
							continue;
						}
						PoiInfo poi = new PoiInfo();
						poi.name = parts[0];
						poi.address = parts[1];
						poi.city = parts[2];
						poi.location = new LatLng(Double.parseDouble(parts[3]), Double.parseDouble(parts[4]));
						sPlaces.add(poi);
					}
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sPlaces;
	}
}
