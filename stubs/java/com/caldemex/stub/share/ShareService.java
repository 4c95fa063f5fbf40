// Stand-in for the social share SDK (WeChat friend / Moments, SMS, link) that ShareActivity hands shares to: no share
// platform can be reached here, so it records each share ("platform|type|objId|shareObjNo") and reports success on the
// main looper.
package com.caldemex.stub.share;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class ShareService {
	public static final int WEIXIN = 1;
	public static final int WEIXIN_CIRCLE = 2;
	public static final int SMS = 3;
	public static final int LINK = 4;

	private static final List<String> sShares = new ArrayList<String>();

	private ShareService() {
	}

	public static void share(final int platform, String type, String objId, String shareObjNo,
			final ShareListener listener) {
		synchronized (sShares) {
			sShares.add(platform + "|" + type + "|" + objId + "|" + shareObjNo);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(platform);
			}
		});
	}

	/** 已分享记录，先后顺序 */
	public static List<String> getShares() {
		synchronized (sShares) {
			return new ArrayList<String>(sShares);
		}
	}

	public interface ShareListener {
		void onComplete(int platform);
	}
}
