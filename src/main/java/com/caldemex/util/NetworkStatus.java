/*
 * Reports network state and type from ConnectivityManager and TelephonyManager. setNetType stores
 * a coarse state in the static connectState. getNetSubType and getNetType return "NoNetwork" while
 * that state is NETWORK_ERROR, so setNetType must run first for them to return a name.
 * getNetType4klx checks the active network itself and passes non-WiFi types to getNetSubType.
 * getProvidersName maps the IMSI prefix to a provider name.
 */
package com.caldemex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

@SuppressLint("DefaultLocale")
public class NetworkStatus {

	public static final int NETWORK_ERROR = 0;
	public static final int NETWORK_WIFI = 1;
	public static final int NETWORK_GPRS = 2;
	/**
	 * Starts as NETWORK_ERROR and only setNetType writes it; other methods here read it.
	 */
	public static int connectState = NETWORK_ERROR;

	/**
	 * 设置 connectState 为 NETWORK_WIFI、NETWORK_GPRS 或 NETWORK_ERROR
	 */
	public static void setNetType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 判断网络是否可用
		connectState = NETWORK_ERROR;
		if (cm != null) {
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if ((ni != null) && ni.isConnectedOrConnecting()) {
				try {
					// Compared in lower case, so "WIFI" gives NETWORK_WIFI; any other type name
					// counts as NETWORK_GPRS.
					String type = ni.getTypeName().toLowerCase();
					if (type.equals("wifi")) {
						connectState = NETWORK_WIFI;
					} else {
						connectState = NETWORK_GPRS;
					}
				} catch (Exception ex) {
				}
			}
			LogManager.LogShow("NetWorkUtil current net:" + connectState);
		}

	}

	/**
	 * 网络类型
	 * 
	 * @param context
	 * @return
	 */
	public static String getNetworkType(Context context) {
		getNetTypeID(context);
		// Joins type and subtype, for example "MOBILE:LTE", or "NoNetwork:NoNetwork" while
		// connectState is NETWORK_ERROR.
		return getNetType(context) + ":" + getNetSubType(context);
	}

	/**
	 * 0 means no network, 2 means any available network, and 1 means WiFi is connected; the WiFi
	 * check runs last, so it overrides 2.
	 */
	public static int getNetTypeID(Context context) {
		int mType = 0;
		// 判断是否有网络连接
		if (NetworkStatus.isAccessNetwork(context)) {
			mType = 2;
		}
		if (NetworkStatus.isWifiWork(context)) {
			mType = 1;
		}
		return mType;

	}

	@SuppressLint("UseSparseArrays")
	public static String getNetSubType(Context context) {

		HashMap<Integer, String> netSubType = new HashMap<Integer, String>();
		netSubType.put(TelephonyManager.NETWORK_TYPE_1xRTT, "1xRTT");
		netSubType.put(TelephonyManager.NETWORK_TYPE_CDMA, "CDMA:EitherIS95AorIS95B");
		netSubType.put(TelephonyManager.NETWORK_TYPE_EDGE, "EDGE");
		netSubType.put(TelephonyManager.NETWORK_TYPE_EHRPD, "eHRPD");
		netSubType.put(TelephonyManager.NETWORK_TYPE_EVDO_0, "EVDOrevision0");
		netSubType.put(TelephonyManager.NETWORK_TYPE_EVDO_A, "EVDOrevisionA");
		netSubType.put(TelephonyManager.NETWORK_TYPE_EVDO_B, "EVDOrevisionB");
		netSubType.put(TelephonyManager.NETWORK_TYPE_GPRS, "GPRS");
		netSubType.put(TelephonyManager.NETWORK_TYPE_HSDPA, "HSDPA");
		netSubType.put(TelephonyManager.NETWORK_TYPE_HSPA, "HSPA");
		netSubType.put(TelephonyManager.NETWORK_TYPE_HSPAP, "HSPA+");
		netSubType.put(TelephonyManager.NETWORK_TYPE_HSUPA, "HSUPA");
		netSubType.put(TelephonyManager.NETWORK_TYPE_IDEN, "iDen");
		netSubType.put(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
		netSubType.put(TelephonyManager.NETWORK_TYPE_UMTS, "UMTS");
		netSubType.put(TelephonyManager.NETWORK_TYPE_UNKNOWN, "unknown");

		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();

		if (connectState == NETWORK_ERROR || activeNetInfo == null) {
			return "NoNetwork";
		} else {
			// 获取当前网络类型的具体字符串描述
			for (Iterator<Integer> iterator = netSubType.keySet().iterator(); iterator
					.hasNext();) {
				int k = iterator.next();
				if (k == activeNetInfo.getSubtype()) {
					return netSubType.get(k);
				}
			}
		}
		return "Unkown";

	}

	@SuppressLint("UseSparseArrays")
	public static String getNetType(Context context) {

		HashMap<Integer, String> typeName = new HashMap<Integer, String>();
		typeName.put(ConnectivityManager.TYPE_MOBILE, "MOBILE");
		typeName.put(ConnectivityManager.TYPE_WIFI, "WIFI");
		typeName.put(ConnectivityManager.TYPE_MOBILE_MMS, "MOBILE_MMS");
		typeName.put(ConnectivityManager.TYPE_MOBILE_SUPL, "MOBILE_SUPL");
		typeName.put(ConnectivityManager.TYPE_MOBILE_DUN, "MOBILE_DUN");
		typeName.put(ConnectivityManager.TYPE_MOBILE_HIPRI, "MOBILE_HIPRI");
		typeName.put(ConnectivityManager.TYPE_WIMAX, "WIMAX");

		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
		if (connectState == NETWORK_ERROR || activeNetInfo == null) {
			return "NoNetwork";
		} else {
			for (Iterator<Integer> iterator = typeName.keySet().iterator(); iterator
					.hasNext();) {
				int k = iterator.next();
				if (k == activeNetInfo.getType()) {
					return typeName.get(k);
				}
			}
		}
		return "Unkown";

	}

	public static String getNetType4klx(Context context) {

		HashMap<Integer, String> typeName = new HashMap<Integer, String>();
		typeName.put(ConnectivityManager.TYPE_MOBILE, "MOBILE");
		typeName.put(ConnectivityManager.TYPE_WIFI, "WIFI");
		typeName.put(ConnectivityManager.TYPE_MOBILE_MMS, "MOBILE_MMS");
		typeName.put(ConnectivityManager.TYPE_MOBILE_SUPL, "MOBILE_SUPL");
		typeName.put(ConnectivityManager.TYPE_MOBILE_DUN, "MOBILE_DUN");
		typeName.put(ConnectivityManager.TYPE_MOBILE_HIPRI, "MOBILE_HIPRI");
		typeName.put(ConnectivityManager.TYPE_WIMAX, "WIMAX");

		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
		// With no active network this returns "Unkown", where getNetType returns "NoNetwork".
		if (activeNetInfo == null) {
			return "Unkown";
		}
		// WiFi and WiMAX return their type name; other types return the subtype, such as "LTE",
		// which can still be "NoNetwork" when connectState is NETWORK_ERROR.
		if ((activeNetInfo.getType() == ConnectivityManager.TYPE_WIMAX)
				|| (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI)) {
			for (Iterator<Integer> iterator = typeName.keySet().iterator(); iterator
					.hasNext();) {
				int k = iterator.next();
				if (k == activeNetInfo.getType()) {
					return typeName.get(k);
				}
			}
			return "Unkown";
		} else {
			return getNetSubType(context);
		}

	}

	public static String getProvidersName(Context context) {
		String ProvidersName = "Unkown";
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String IMSI = telephonyManager.getSubscriberId();
		// TextUtils.isEmpty covers a null subscriber id, so a missing SIM leaves "Unkown".
		if (!TextUtils.isEmpty(IMSI)) {
			// Two prefixes map to the same name; an id that matches none of the four prefixes
			// stays "Unkown".
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
				ProvidersName = "中国移动";
			} else if (IMSI.startsWith("46001")) {
				ProvidersName = "中国联通";
			} else if (IMSI.startsWith("46003")) {
				ProvidersName = "中国电信";
			}
		}
		return ProvidersName;
	}

	public static boolean isAccessNetwork(Context context) {
		// True only when an active network exists and reports isAvailable; the service is looked
		// up twice.
		return (((ConnectivityManager) context.getSystemService("connectivity"))
				.getActiveNetworkInfo() != null)
				&& (((ConnectivityManager) context
						.getSystemService("connectivity"))
						.getActiveNetworkInfo().isAvailable());
	}

	// 判断wifi是否连接
	private static boolean isWifiWork(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State wifiState = null;
		wifiState = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		// Only CONNECTED counts, so a WiFi network that is still connecting returns false.
		return wifiState == NetworkInfo.State.CONNECTED;
	}
}
