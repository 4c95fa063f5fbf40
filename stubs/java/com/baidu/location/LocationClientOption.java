// Stand-in for the Baidu Location SDK (com.baidu.location): the options a LocationClient runs with.
package com.baidu.location;

public class LocationClientOption {
	boolean mOpenGps;
	String mCoorType = "gcj02";
	int mScanSpan;
	boolean mNeedAddress;

	public void setOpenGps(boolean openGps) {
		mOpenGps = openGps;
	}

	public void setCoorType(String coorType) {
		mCoorType = coorType;
	}

	/** 定位间隔毫秒；小于1000时只定位一次 */
	public void setScanSpan(int scanSpan) {
		mScanSpan = scanSpan;
	}

	/** "all" 表示结果带地址信息 */
	public void setAddrType(String addrType) {
		mNeedAddress = "all".equals(addrType);
	}

	public void setIsNeedAddress(boolean needAddress) {
		mNeedAddress = needAddress;
	}
}
