// Stand-in for the picture-tag library (com.pmmq.pmmqproject.ui.tag): a tag whose dot is on the right, text to its
// left; it is placed from the parent's right edge (its rightMargin), so it lines itself up with that edge.
package com.pmmq.pmmqproject.ui.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.caldemex.R;

public class TagViewRight extends TagView {
	public TagViewRight(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tag_view_right;
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		if (params instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		super.setLayoutParams(params);
	}
}
