// Stand-in for the UnionPay payment plug-in (com.unionpay.mobile.android.ui.b): builds the content of a HintPopup.
package com.unionpay.mobile.android.ui;

import android.view.View;

final class b {
	private final HintPopup mPopup;

	b(HintPopup popup) {
		mPopup = popup;
	}

	/** 提示内容：文字和关闭图标 */
	View a() {
		return HintPopup.createContentView(mPopup, android.R.drawable.ic_menu_close_clear_cancel);
	}
}
