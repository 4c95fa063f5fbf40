/*
 * Bundles what a request needs: the Apache request object, its URL, a parse handler and a result
 * callback, plus timeouts and a cancel flag. As a Runnable it can be passed to
 * HttpClientCustom.execute.
 */
package com.caldemex.http;

import java.io.Serializable;

/**
 * http 请求基类：子类在 run() 中发出请求，请求结束后调用 super.run()
 */
public abstract class HttpBaseRequest implements Runnable, Serializable {

	private static final long serialVersionUID = 1L;

	protected HttpParseHandler handler;
	protected String url;
	protected HttpRequestResultCallback requestCallback;
	protected org.apache.http.client.methods.HttpRequestBase request;
	// 界面请求的超时（毫秒）
	protected int connectTimeout = 15000;
	protected int readTimeout = 20000;
	// 后台线程请求的超时（毫秒）
	protected int threadconnectTimeout = 30000;
	protected int threadreadTimeout = 30000;
	/**
	 * Volatile, so a cancel set on another thread is seen by the thread running the request.
	 */
	private volatile boolean cancle = false;

	public boolean isCancle() {
		return cancle;
	}

	public void setCancle(boolean cancle) {
		this.cancle = cancle;
	}

	public org.apache.http.client.methods.HttpRequestBase getRequest() {
		return request;
	}

	/**
	 * 请求结束：释放连接
	 */
	@Override
	public void run() {
		if (request != null) {
			// Runs only if a subclass set request.
			request.releaseConnection();
		}
	}
}
