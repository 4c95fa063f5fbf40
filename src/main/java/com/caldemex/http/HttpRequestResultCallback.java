/*
 * Outcome of one HTTP request: the parsed object, an HttpException, or cancellation.
 */
package com.caldemex.http;

/**
 * http 请求结果回调接口
 * 
 */
public interface HttpRequestResultCallback {

	public void onSuccess(Object obj);

	public void onFail(HttpException exception);

	public void onCancle();
}
