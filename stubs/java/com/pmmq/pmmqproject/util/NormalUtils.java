// Stand-in for the picture-tag library's helpers (com.pmmq.pmmqproject.util): text measuring.
package com.pmmq.pmmqproject.util;

import android.graphics.Paint;

public class NormalUtils {
	/** 文字以 textSize 像素字号绘制时的宽度（像素） */
	public static float GetTextWidth(String text, float textSize) {
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		return paint.measureText(text == null ? "" : text);
	}
}
