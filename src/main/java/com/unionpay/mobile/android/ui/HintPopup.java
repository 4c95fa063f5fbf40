/*
 * Builds a hint popup whose content is a tinted row with scrollable text on the left and a close
 * icon on the right, sized from the text height. The constructor measures the message's pixel
 * height, sets iconSize to twice it, and passes that height and a b built from this instance to a
 * new d. createContentView fills the textView field that show writes into. Both show and isShowing
 * go through dialog.a.
 */
package com.unionpay.mobile.android.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class HintPopup {
	
	Context context = null;
	d dialog = null;
	TextView textView = null;
	/**
	 * Side of the square close icon in pixels: twice the measured text height, so text 20 px high
	 * gives a 40 by 40 icon, and a null string gives 0.
	 */
	int iconSize;
	
	public HintPopup(Context context, String str) {
		this.context = context;
		
		iconSize = measureTextHeight(str) * 2;
		
    	b dlgHandler = new b(this);
    	
    	// Text width is measured but not used
    	TextPaint paint = createTextView().getPaint();
    	if (null != paint && null != str) {
    		Rect bounds = new Rect();
    		paint.getTextBounds(str, 0, str.length(), bounds);
    		bounds.width();
    	}
    	
		dialog = new d(measureTextHeight(str), dlgHandler);
		
	}
	
	/**
	 * Uses a fresh 14-size TextView's paint, so the height is that of the glyphs actually in the
	 * string; a null string yields 0.
	 */
	private int measureTextHeight(String str) {
		TextView tv = createTextView();
		TextPaint tp = tv.getPaint();
		Rect bounds = new Rect();
		int textHeight = 0;
		
		if (null != tp && null != str) {
		    tp.getTextBounds(str, 0, str.length(), bounds);
		    textHeight = bounds.height();
		}
		return textHeight;
	}
	
	/**
	 * Builds the popup content: a scrollable text on the left and a close icon on the right.
	 */
	static View createContentView(HintPopup popup, int iconId) {
		RelativeLayout layout = new RelativeLayout(popup.context);
		layout.setBackgroundColor(0xE1FBE9B8);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		Drawable icon = com.unionpay.mobile.android.resource.c.a(popup.context).a(iconId);
		ImageView closeView = new ImageView(popup.context);
		// The id is taken from hashCode so the text can be placed LEFT_OF the icon below.
		closeView.setId(closeView.hashCode());
		if (icon != null) {
			closeView.setBackgroundDrawable(icon);
		} else {
			closeView.setBackgroundResource(android.R.drawable.ic_delete);
		}
		closeView.setOnClickListener(new c(popup));
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(popup.iconSize, popup.iconSize);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		closeParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layout.addView(closeView, closeParams);
		
		// Overwrites the popup's textView, so each call redirects show to the newest content view.
		popup.textView = popup.createTextView();
		ScrollView scrollView = new ScrollView(popup.context);
		scrollView.addView(popup.textView);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		textParams.addRule(RelativeLayout.LEFT_OF, closeView.getId());
		textParams.leftMargin = com.unionpay.mobile.android.global.a.c_2;
		layout.addView(scrollView, textParams);
		return layout;
	}
	
	final TextView createTextView() {
		TextView tv = new TextView(context);
		tv.setTextColor(0xFF604A0F);
		tv.setTextSize(14);
    	return tv;
    }
	
	public final void show(View view, String str) {
		// Before createContentView has run, or with a null string, the text is left as it was.
		if (null != str && null != textView) {
			textView.setText(str);
		}
		
		dialog.a(view);
	}
	
	public final boolean isShowing() {
		// A null dialog or a null result from a() counts as not showing.
		return (dialog != null && dialog.a() != null && dialog.a().isShowing())? true : false;
	}
	
}
