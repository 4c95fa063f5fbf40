// Stand-in for the Alipay payment glue (com.alipay.android.msp.ExternalPartner): no payment can be made here, so every
// order is answered unpaid (the pay screen shows it and stays). Only test code sets ExternalPartner.paid = true: then the order is paid,
// notifyUrl gets the trade-success notice and the calling screen's payResultSucc() is called.
package com.alipay.android.msp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class ExternalPartner {
	/** 支付结果：false（默认）未支付；只有测试代码置为 true */
	public static volatile boolean paid = false;
	/** 最近一次支付请求：金额、订单号、通知地址、来源 */
	public static String lastMoney, lastNo, lastNotifyUrl;
	public static int lastSource;

	private final Activity mActivity;
	private final int mSource;

	public ExternalPartner(Activity activity, int source) {
		mActivity = activity;
		mSource = source;
	}

	public void android_pay(final String money, final String no, final String notifyUrl) {
		lastMoney = money;
		lastNo = no;
		lastNotifyUrl = notifyUrl;
		lastSource = mSource;
		final boolean answerPaid = paid;
		// The result comes back later, as from the payment app.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!answerPaid) {
					Toast.makeText(mActivity, "支付未完成", Toast.LENGTH_SHORT).show();
					return;
				}
				notifyServer(notifyUrl, no, money);
				try {
					mActivity.getClass().getMethod("payResultSucc").invoke(mActivity);
				} catch (Exception e) {
					throw new IllegalStateException(mActivity.getClass().getName() + " has no payResultSucc()", e);
				}
			}
		});
	}

	/** 向商户通知地址发送交易成功通知（支付宝服务器的异步通知） */
	private static void notifyServer(String notifyUrl, String no, String money) {
		if (notifyUrl == null || !notifyUrl.startsWith("http")) {
			return;
		}
		try {
			String body = "out_trade_no=" + URLEncoder.encode(no, "UTF-8") + "&total_fee="
					+ URLEncoder.encode(String.valueOf(money), "UTF-8") + "&trade_status=TRADE_SUCCESS";
			HttpURLConnection conn = (HttpURLConnection) new URL(notifyUrl).openConnection();
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			conn.getResponseCode();
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
