/*
 * Builds new bitmaps from a source: a circular crop, rounded corners, or proportional scaling to
 * the screen width or to a given height. The masked variants first draw an opaque shape on a fresh
 * ARGB_8888 canvas, then draw the source with SRC_IN, so only pixels inside the shape are kept.
 * The scaling methods return the source itself when no change is needed.
 */
package com.caldemex.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 图片变换（圆形头像、圆角、按宽/高缩放）；返回新图时原图由调用方回收
 */
public class ImageUtil {

	/**
	 * 取中间的正方形裁成圆形
	 */
	public static Bitmap getCircleBitmap(Bitmap source) {
		// For a 300x200 source, size is 200, left is 50 and top is 0, so the middle 200x200 square
		// is used.
		int size = Math.min(source.getWidth(), source.getHeight());
		int left = (source.getWidth() - size) / 2;
		int top = (source.getHeight() - size) / 2;
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// SRC_IN keeps source pixels only where the circle already put alpha. The mode is set
		// after the mask is drawn, because drawing the mask in SRC_IN onto the empty canvas would
		// leave nothing.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
		return output;
	}

	/**
	 * 圆角图片，radius 为圆角半径（像素）
	 */
	public static Bitmap getRoundCornerBitmap(Bitmap source, int radius) {
		Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
		// The rounded rectangle is the mask. Using the same rect as both source and destination
		// copies the image at its own size.
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, rect, rect, paint);
		return output;
	}

	/**
	 * 按屏幕宽度等比缩放
	 */
	public static Bitmap getScaleBitmap(Bitmap source) {
		int width = DisplayUtil.getWidth();
		// The same object is returned when no scaling is needed, so a caller must not recycle the
		// source when it is the result. A zero width also returns early, which keeps the division
		// below from dividing by zero.
		if (source.getWidth() == width || source.getWidth() == 0) {
			return source;
		}
		// Example: a 720x1280 source at screen width 1080 becomes 1080x1920. The max keeps a very
		// flat image at least one pixel tall.
		int height = Math.max(1, source.getHeight() * width / source.getWidth());
		return Bitmap.createScaledBitmap(source, width, height, true);
	}

	/**
	 * 按给定高度（像素）等比缩放
	 */
	public static Bitmap getScaleHBitmap(Bitmap source, int height) {
		if (source.getHeight() == height || source.getHeight() == 0) {
			return source;
		}
		// The same rule applies by height: a 400x200 source scaled to height 100 gives width 200.
		int width = Math.max(1, source.getWidth() * height / source.getHeight());
		return Bitmap.createScaledBitmap(source, width, height, true);
	}
}
