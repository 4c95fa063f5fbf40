/*
 * Logs debug messages and exceptions under one tag, and only when the build's DEBUG flag is set.
 */
package com.caldemex.util;

import android.util.Log;

import com.caldemex.BuildConfig;

/**
 * 调试日志：只在 debug 包中输出
 */
public class LogManager {

	private static final String TAG = "caldemex";

	public static void LogShow(String msg) {
		if (BuildConfig.DEBUG) {
			// String.valueOf turns a null message into "null" instead of failing.
			Log.d(TAG, String.valueOf(msg));
		}
	}

	public static void LogShow(Throwable e) {
		if (BuildConfig.DEBUG) {
			Log.e(TAG, String.valueOf(e), e);
		}
	}
}
