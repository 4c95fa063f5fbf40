// Stand-in for the picture-tag library (com.pmmq.pmmqproject.ui.tag): what one tag on a picture holds.
package com.pmmq.pmmqproject.ui.tag;

public final class TagInfo {
	/** 标签文字 */
	public String bname;
	public int bid;
	/** 标签点在图片上的位置（0..1） */
	public double pic_x;
	public double pic_y;
	public Direction direct;
	public Type type;
	public int leftMargin;
	public int topMargin;
	public int rightMargin;
	public int bottomMargin;
	/** 标签指向的对象 id（0 表示打开 url） */
	public int objId;
	public String url;
	/** 标签类别 */
	public int tagtype;

	/** 文字在点的哪一边展开 */
	public enum Direction {
		Left, Right
	}

	public enum Type {
		CustomPoint
	}
}
