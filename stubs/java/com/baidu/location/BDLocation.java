// Stand-in for the Baidu Location SDK (com.baidu.location): one position fix as LocationClient reports it.
package com.baidu.location;

/**
 * Success codes here are 1 to 4; Baidu's SDK uses 61, 161, 66 and 65.
 */
public class BDLocation {
	/** 定位结果类型：这四种为定位成功，其他值为失败 */
	public static final int TypeGpsLocation = 1;
	public static final int TypeNetWorkLocation = 2;
	public static final int TypeOffLineLocation = 3;
	public static final int TypeCacheLocation = 4;

	private int mLocType;
	private double mLatitude;
	private double mLongitude;
	private float mRadius;
	private String mCity;
	private String mAddrStr;

	BDLocation(int locType, double latitude, double longitude, float radius, String city, String addrStr) {
		mLocType = locType;
		mLatitude = latitude;
		mLongitude = longitude;
		mRadius = radius;
		mCity = city;
		mAddrStr = addrStr;
	}

	public int getLocType() {
		return mLocType;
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
