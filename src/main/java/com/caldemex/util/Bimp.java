/*
 * A thin wrapper over BitmapFactory.decodeFile with default options, so the whole image is decoded
 * at full size.
 */
package com.caldemex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 本地图片读取
 */
public class Bimp {

	/**
	 * 读取本地图片；文件不存在或不是图片时返回 null
	 */
	public static Bitmap getLoacalBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}
}
