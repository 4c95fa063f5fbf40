/*
 * Keeps one custom-layout Toast and its TextView in static fields, built on the first showToast.
 * Later calls change the text and duration of that same toast and show it again instead of
 * stacking new ones. cancleToast hides the toast but keeps it for reuse.
 */
package com.caldemex.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.caldemex.R;
import com.caldemex.application.MeiwoApplication;

/**
 * 自己封装的Toast工具类
 */
public class ToastUtil {

	private static Toast toast = null;
	private static TextView tv;

	// 取消Toast显示
	public static void cancleToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	/**
	 * 显示一个toast
	 * @param pInfo
	 *            要提示的信息
	 * @param longth
	 *            显示时长
	 */
	public static void showToast(String pInfo, int longth) {
		// Built only once; later calls reuse the same toast and text view.
		if (toast == null) {
			View layout = LayoutInflater.from(MeiwoApplication.getInstance())
					.inflate(R.layout.toast_layout, null);
			tv = (TextView) layout.findViewById(R.id.tvTextToast);
			toast = new Toast(MeiwoApplication.getInstance());
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setView(layout);
		}
		tv.setText(pInfo);
		// longth should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
		toast.setDuration(longth);
		toast.show();
	}

	public static void showToast(String pInfo) {
		showToast(pInfo, Toast.LENGTH_SHORT);
	}

}
