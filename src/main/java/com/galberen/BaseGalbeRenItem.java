package com.galberen;

/**
 * Item of a picture wall. The wall scales the image to its column width (imageHeight) and keeps the
 * item's rectangle in the wall (mLeft..mBottom, mWidth, mHeight) to know when it is visible.
 */
public abstract class BaseGalbeRenItem {

	public int mLeft;
	public int mTop;
	public int mRight;
	public int mBottom;
	public int mWidth;
	public int mHeight;
	public int imageHeight;

	public abstract int getImageWidth();

	public abstract int getImageHeight();
}
