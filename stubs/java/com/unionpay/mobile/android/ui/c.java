// Stand-in for the UnionPay payment plug-in (com.unionpay.mobile.android.ui.c): the close icon of a HintPopup.
package com.unionpay.mobile.android.ui;

import android.view.View;

final class c implements View.OnClickListener {
	private final HintPopup mPopup;

	c(HintPopup popup) {
		mPopup = popup;
	}

	@Override
	public void onClick(View v) {
		if (mPopup.dialog != null) {
			mPopup.dialog.b();
		}
	}
}
