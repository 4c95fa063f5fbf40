/*
 * Extends RelativeLayout with only the three standard view constructors, each passing straight to
 * super, so measuring and layout are RelativeLayout's own.
 */
package com.caldemex.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ProducSquareLayout extends RelativeLayout {

	public ProducSquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ProducSquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProducSquareLayout(Context context) {
		super(context);
	}
}
