// Stand-in for the Baidu Map SDK (com.baidu.mapapi): SDK start-up, done once by the application before any MapView.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static boolean sInitialized;

	public static void initialize(Context context) {
		sInitialized = context != null;
	}

	/** MapView 创建前必须已初始化 */
	public static boolean isInitialized() {
		return sInitialized;
	}
}
