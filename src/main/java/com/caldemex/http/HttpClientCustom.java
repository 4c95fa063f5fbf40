/*
 * A lazily created singleton holds one pool of four threads. Every Runnable passed to execute is
 * queued on it, so at most four requests run at once and the rest wait in order.
 */
package com.caldemex.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 在后台线程池中执行 http 请求
 */
public class HttpClientCustom {

	private static HttpClientCustom instance;
	private ExecutorService mExecutor = Executors.newFixedThreadPool(4, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "HttpClientCustom");
			// 后台请求不阻止进程退出
			thread.setDaemon(true);
			return thread;
		}
	});

	private HttpClientCustom() {
	}

	public static synchronized HttpClientCustom getInstance() {
		if (instance == null) {
			instance = new HttpClientCustom();
		}
		return instance;
	}

	public void execute(Runnable runnable) {
		mExecutor.execute(runnable);
	}
}
