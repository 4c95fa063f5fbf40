// Stand-in for the picture-tag library (com.pmmq.pmmqproject.ui.tag): a tag on a picture, a dot and a text
// bubble (layout from the subclass); a click reports the tag to its TagViewListener.
package com.pmmq.pmmqproject.ui.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldemex.R;

public abstract class TagView extends RelativeLayout implements View.OnClickListener {
	private TagInfo mInfo;
	private TagViewListener mListener;
	private TextView mText;

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(getLayoutId(), this, true);
		mText = (TextView) findViewById(R.id.text);
		setOnClickListener(this);
	}

	/** 标签布局：tag_view_left 或 tag_view_right */
	protected abstract int getLayoutId();

	public void setData(TagInfo info) {
		mInfo = info;
		mText.setText(info.bname);
	}

	public void setTagViewListener(TagViewListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (mListener != null) {
			mListener.onTagViewClicked(this, mInfo);
		}
	}

	public interface TagViewListener {
		void onTagViewClicked(View view, TagInfo info);
	}
}
