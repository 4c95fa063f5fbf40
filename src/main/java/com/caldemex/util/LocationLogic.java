/*
 * Wraps the location client. startLocation builds a new client with GPS, bd09ll coordinates, a
 * 5000 ms scan span and address lookup, then registers the inner listener. Each fix with a
 * non-empty address and city is written to preferences and passed to the caller's listener. In
 * one-shot mode the client is then stopped; in loop mode it keeps reporting each scan. Fixes
 * without an address or city give no callback.
 */
package com.caldemex.util;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.caldemex.application.MeiwoApplication;
import com.caldemex.model.LocationModel;

/**
 * 百度定位
 */
public class LocationLogic {


	/**
	 * False means stop after the first fix that passes the address and city checks.
	 */
	private boolean loopLocation;
	private LocationClient mLocClient;
	private LocationListenner listener;
	/**
	 * 开启定位并且只触发一次
	 * */
	public void startLocation(LocationListenner listener) {
		startLocation(listener, false);
	}
	
	//loopLocation-是否 循环定位(internal/5000)
	public void startLocation(LocationListenner listener, boolean loopLocation) {
		LogManager.LogShow("启动定位");		
		this.listener = listener;
		this.loopLocation = loopLocation;
		MyLocationListenner myListener = new MyLocationListenner();
		//采用Application 全局处理
		this.mLocClient = new LocationClient(MeiwoApplication.getInstance());
		this.mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(5000); // 定位间隔 5000ms


		option.setAddrType("all"); 
		option.setIsNeedAddress(true);  //是否需要地址

		this.mLocClient.setLocOption(option);
		this.mLocClient.start();
	}
	
	public void stopLocation() {
		try {
			
			LogManager.LogShow("关闭定位");
			// Stops only a client that exists and is started; any exception from stop is
			// swallowed.
			if (mLocClient != null && mLocClient.isStarted())
				mLocClient.stop();			
		} catch (Exception localException) {
		}
		
	}

	/**
	 * 百度定位回调
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null && mLocClient != null) {	
				if (!TextUtils.isEmpty(location.getAddrStr())) {

					if (TextUtils.isEmpty(location.getCity())) {

					}else {

						//获取信息成功存储本地
						PreferenceUtil.setString(PreferenceUtil.city_name,location.getCity());
						PreferenceUtil.setString(PreferenceUtil.address,location.getAddrStr());
						// Lat and Lng are stored as decimal strings built by concatenation.
						PreferenceUtil.setString(PreferenceUtil.Lat, location.getLatitude()+"");
						PreferenceUtil.setString(PreferenceUtil.Lng, location.getLongitude()+"");
						LogManager.LogShow("定位 lat="+location.getLatitude()+" lng="+location.getLongitude()+" city_name="+location.getCity()+" address="+location.getAddrStr());
						if (listener != null)
							listener.resultLocation(new LocationModel(location.getLatitude(), location.getLongitude(), location.getCity(), location.getAddrStr()));
						// One-shot mode stops here, after the first fix is stored and delivered.
						if (!loopLocation)
							stopLocation();
					}
				}
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * 定位信息返回
	 */
	public interface LocationListenner {
		void resultLocation(LocationModel locationModel);
	}
}
