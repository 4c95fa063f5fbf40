/*
 * Plain GridView with only the constructor used for XML inflation; it adds no drawing.
 */
package com.caldemex.custom.wwview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class LineGridView1 extends GridView {
	public LineGridView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
