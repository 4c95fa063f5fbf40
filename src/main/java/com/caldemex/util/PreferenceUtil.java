/*
 * Static key names and typed get/set helpers over the single private preferences file "caldemex".
 * Each setter opens an editor and commits synchronously, so the value is written when the call
 * returns; getters return the given default when the key is absent. exit removes only the
 * "CommonAddress" entry from the ACache and leaves the preferences untouched.
 */
package com.caldemex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldemex.application.MeiwoApplication;

public class PreferenceUtil {

	public static String appCount = "appCount";
	public static String CustomerId = "CustomerId";
	/**
	 * LocationLogic writes this, together with address, Lat and Lng, only after a fix that
	 * includes a city.
	 */
	public static String city_name = "city_name";//（定位成功后才赋值）定位获取城市
	public static String is_login = "is_login";
	public static String Code = "Code";
	public static String MasterCustomerId = "MasterCustomerId";
	public static String CustomerName = "CustomerName";
	public static String RecommendCode = "RecommendCode";
	public static String VipCode = "VipCode";
	public static String AccountType = "AccountType";
	public static String LastLoginTime = "LastLoginTime";
	public static String UserFace = "UserFace";
	public static String Counts = "Counts";
	public static String address = "address"; // 定位的地址
	public static String Lat = "Lat";
	public static String Lng = "Lng";
	public static String IsFirstGuide = "IsFirstGuide";
	public static String oldVersionCode = "oldVersionCode";   //储存老版本
	public static String IsGrideTranClick = "IsGrideTranClick";
	/**
	 * Read by Contants.setShopCarCount with a default of 0.
	 */
	public static String ww_shop_car_count = "ww_shop_car_count";//购物车商品的数量
	
	public static String APPVERSION = "appversion";

	//2. 获取SharedPreferences  
	public static SharedPreferences getSharedPrefs() {
		return MeiwoApplication.getInstance().getSharedPreferences("caldemex", Context.MODE_PRIVATE);
	}

	//3. 获取Editor对象  
	public static SharedPreferences.Editor getSharedEditor() {
		// Returns a fresh editor; the caller must commit or apply it, or nothing is saved.
		return MeiwoApplication.getInstance().getSharedPreferences("caldemex", Context.MODE_PRIVATE).edit();
	}

	//4. 读键值对-读取  
	public static String getString(String key, String defValue) {
		return getSharedPrefs().getString(key, defValue);
	}

	//5. 读写键值对-写人  
	public static void setString(String key, String value) {
		// commit blocks until the write finishes; its boolean result is ignored.
		getSharedPrefs().edit().putString(key, value).commit();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return getSharedPrefs().getBoolean(key, defValue);
	}

	public static void setBoolean(String key, boolean value) {
		getSharedPrefs().edit().putBoolean(key, value).commit();
	}

	public static void setInt(String key, int value) {
		getSharedPrefs().edit().putInt(key, value).commit();
	}

	public static int getInt(String key, int defValue) {
		// Throws ClassCastException if the key was stored with a different type.
		return getSharedPrefs().getInt(key, defValue);
	}

	public static void setFloat(String key, float value) {
		getSharedPrefs().edit().putFloat(key, value).commit();
	}

	public static float getFloat(String key, float defValue) {
		return getSharedPrefs().getFloat(key, defValue);
	}

	public static void setLong(String key, long value) {
		getSharedPrefs().edit().putLong(key, value).commit();
	}

	public static long getLong(String key, long defValue) {
		return getSharedPrefs().getLong(key, defValue);
	}

	/**
	 * 清空缓存的常用地址
	 */
	public static void exit() {
		
		//清空缓存的地址信息
		Contants.getCache(MeiwoApplication.getInstance().getApplicationContext()).remove("CommonAddress");
	}

}
