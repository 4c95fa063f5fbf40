// Stand-in for the UnionPay payment plug-in (com.unionpay.mobile.android.resource.c): looks up the plug-in's pictures.
package com.unionpay.mobile.android.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class c {
	private static c sInstance;
	private final Context mContext;

	private c(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized c a(Context context) {
		if (sInstance == null) {
			sInstance = new c(context);
		}
		return sInstance;
	}

	/** 按资源 id 取图片，找不到时为 null */
	public Drawable a(int id) {
		try {
			return mContext.getResources().getDrawable(id);
		} catch (Resources.NotFoundException e) {
			return null;
		}
	}
}
