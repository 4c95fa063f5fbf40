// Stand-in for the UnionPay payment plug-in (com.unionpay.mobile.android.ui.d): the popup window a HintPopup shows.
package com.unionpay.mobile.android.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

final class d {
	private final int mTextHeight;
	private final b mHandler;
	private PopupWindow mWindow;

	d(int textHeight, b handler) {
		mTextHeight = textHeight;
		mHandler = handler;
	}

	/** 在 anchor 下方显示 */
	void a(View anchor) {
		if (mWindow == null) {
			View content = mHandler.a();
			mWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, mTextHeight * 3);
			mWindow.setOutsideTouchable(true);
		}
		if (!mWindow.isShowing()) {
			mWindow.showAsDropDown(anchor);
		}
	}

	PopupWindow a() {
		return mWindow;
	}

	/** 关闭 */
	void b() {
		if (mWindow != null && mWindow.isShowing()) {
			mWindow.dismiss();
		}
	}
}
