// Stand-in for the Baidu Location SDK (com.baidu.location): one position fix as LocationClient reports it.
package com.baidu.location;

public class BDLocation {
	private double mLatitude;
	private double mLongitude;
	private float mRadius;
	private String mCity;
	private String mAddrStr;

	BDLocation(double latitude, double longitude, float radius, String city, String addrStr) {
		mLatitude = latitude;
		mLongitude = longitude;
		mRadius = radius;
		mCity = city;
		mAddrStr = addrStr;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	/** 定位精度，单位米 */
	public float getRadius() {
		return mRadius;
	}

	/** 城市名，未要求地址时为 null */
	public String getCity() {
		return mCity;
	}

	/** 详细地址，未要求地址时为 null */
	public String getAddrStr() {
		return mAddrStr;
	}
}
