/*
 * Draws a 120x48 captcha of four random characters in random dark colours on a light grey
 * background, with four random lines as noise. The shared instance remembers the last text it
 * generated. Read getCode after createBitmap, because each new image replaces the code to compare
 * against.
 */
package com.caldemex.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码：createBitmap 生成新的 4 位验证码图片，getCode 取其文字
 */
public class PicCodeUtil {

	private static final char[] CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
	private static final int WIDTH = 120;
	private static final int HEIGHT = 48;
	private static final int CODE_LENGTH = 4;
	private static final int LINE_NUMBER = 4;

	private static PicCodeUtil instance;
	private Random random = new Random();
	private String code;

	public static synchronized PicCodeUtil getInstance() {
		if (instance == null) {
			instance = new PicCodeUtil();
		}
		return instance;
	}

	public Bitmap createBitmap() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < CODE_LENGTH; i++) {
			sb.append(CHARS[random.nextInt(CHARS.length)]);
		}
		code = sb.toString();

		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(238, 238, 238));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(HEIGHT * 0.6f);
		paint.setFakeBoldText(true);
		// The width is split into five steps of 24 px. Character i is drawn at an x between
		// 24*i+12 and 24*i+23.
		int step = WIDTH / (CODE_LENGTH + 1);
		for (int i = 0; i < CODE_LENGTH; i++) {
			paint.setColor(randomColor());
			// The baseline falls between 28.8 and 39.8 px: 48*0.6 plus 0 to 11.
			float y = HEIGHT * 0.6f + random.nextInt(HEIGHT / 4);
			canvas.drawText(String.valueOf(code.charAt(i)), step * i + step / 2 + random.nextInt(step / 2), y, paint);
		}
		paint.setStrokeWidth(2);
		for (int i = 0; i < LINE_NUMBER; i++) {
			paint.setColor(randomColor());
			canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH),
					random.nextInt(HEIGHT), paint);
		}
		return bitmap;
	}

	/**
	 * Returns null until createBitmap has run once.
	 */
	public String getCode() {
		return code;
	}

	private int randomColor() {
		// Each channel stays below 160, so the text and lines stay darker than the 238 grey
		// background.
		return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
	}
}
