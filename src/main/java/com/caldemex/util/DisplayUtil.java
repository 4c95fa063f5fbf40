/*
 * Converts between dp and pixels using the display density. getScale and getWidth read the density
 * and width from the application's resources, for callers that have no Context.
 */
package com.caldemex.util;

import android.content.Context;

import com.caldemex.application.MeiwoApplication;

/**
 * 尺寸换算与屏幕信息
 */
public class DisplayUtil {

	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
		// 27.5 + 0.5, which becomes 28 px.
		return (int) (dipValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 屏幕密度（1dp 对应的像素数）
	 */
	public static float getScale() {
		return MeiwoApplication.getInstance().getResources().getDisplayMetrics().density;
	}

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getWidth() {
		return MeiwoApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
	}
}
