/*
 * dip2px forwards to DisplayUtil, and bitmapCovertByte encodes a bitmap as JPEG at quality 90 into
 * a byte array.
 */
package com.caldemex.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 常用工具
 */
public class CommonUtil {

	public static int dip2px(Context context, float dpValue) {
		return DisplayUtil.dip2px(context, dpValue);
	}

	/**
	 * 图片转为 JPEG 字节（头像上传）
	 */
	public static byte[] bitmapCovertByte(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}
}
