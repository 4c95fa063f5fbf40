package com.solraria;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Image of a picture-wall cell, loaded at the size the item gives for it.
 */
public class WaterfallImageView extends ImageView {

	public WaterfallImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads the url, resized to width x height and centre-cropped; a width or height of 0 or less
	 * loads it unresized.
	 */
	public void setImageUrlNeedResize(String url, int width, int height) {
		if (width > 0 && height > 0) {
			Picasso.with(getContext()).load(url).resize(width, height).centerCrop().into(this);
		} else {
			Picasso.with(getContext()).load(url).into(this);
		}
	}
}
