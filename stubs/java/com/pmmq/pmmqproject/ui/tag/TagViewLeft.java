// Stand-in for the picture-tag library (com.pmmq.pmmqproject.ui.tag): a tag whose dot is on the left, text to its right.
package com.pmmq.pmmqproject.ui.tag;

import android.content.Context;
import android.util.AttributeSet;

import com.caldemex.R;

public class TagViewLeft extends TagView {
	public TagViewLeft(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tag_view_left;
	}
}
