// Stand-in for the UnionPay payment plug-in (com.unionpay.mobile.android.global.a): layout sizes HintPopup uses.
package com.unionpay.mobile.android.global;

public class a {
	/** 提示文字左边距（像素） */
	public static int c_2 = 10;
}
