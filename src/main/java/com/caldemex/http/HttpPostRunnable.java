/*
 * Sends one JSON POST and reports the outcome on an Activity's UI thread. The constructor builds
 * the absolute URL and the Gson body through HttpRequestBase and installs HttpResponseHandler as
 * the parser. run blocks on the network and parses a 200 body into responseModelClass. It stores
 * the result in Object or the error in exception, then posts successRunnable, failRunnable or
 * cancleRunnable through runOnUiThread. Those runnables read the fields after run has set them.
 */
package com.caldemex.http;

import android.app.Activity;

import com.caldemex.util.LogManager;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class HttpPostRunnable<T> extends HttpBaseRequest {

	private static final long serialVersionUID = 2L;
	/**
	 * Shut down and set to null after every run, so a repeated run creates a fresh client at the
	 * top of run.
	 */
	private DefaultHttpClient httpClient;
	private Activity mContext;
	private String parameter;
	private Class<T> responseModelClass;
	private HttpException exception;
	private java.lang.Object Object = null;
	private String result;

	public HttpPostRunnable(Activity context,
			java.lang.Object requstModel, String requestUrl, Class<T> cls,
			HttpRequestResultCallback requestResultCallback) {
		HttpRequestBase requestParamer = new HttpRequestBase();
		requestParamer.setRequestModel(requstModel);
		requestParamer.setRequestUrl(requestUrl);
		mContext = context;
		handler = new HttpResponseHandler();
		url = requestParamer.getRequestUrl();
		parameter = requestParamer.getParameter();
		requestCallback = requestResultCallback;
		responseModelClass = cls;
		if (httpClient == null)
			httpClient = new DefaultHttpClient();
	}

	@Override
	public void run() {
		if (httpClient == null)
			httpClient = new DefaultHttpClient();
		try {
			request = new HttpPost(url);
			LogManager.LogShow("AsyncHttp  request url :" + url);
			request.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
			request.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, readTimeout);
			request.setHeader("Content-Type", "application/json");

			// A null model serializes to the text "null", which is not empty, so that text is sent
			// as the body.
			if (null != parameter && parameter.length() > 0) {
				StringEntity reqEntity = new StringEntity(parameter, "UTF-8");

				((HttpPost) request).setEntity(reqEntity);
			}
			LogManager.LogShow("AsyncHttp  request Content :" + parameter);
			HttpResponse response = httpClient.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			// Only status 200 counts as success; any other code, including other 2xx codes, goes
			// to the failure path.
			if (statusCode == 200) {
				// 业务处理/ 指定编码
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
				LogManager.LogShow("AsyncHttp  request result:" + result);

				// isCancle is checked before every report, so a cancelled request gets only
				// onCancle even after a response has arrived.
				if (handler == null) {
					if (isCancle()) {
						mContext.runOnUiThread(cancleRunnable);
						return;
					}
					exception = new HttpException(8, "ParseHandler为null");
					exception
							.setErrorType(HttpException.ERROR_OTHER);
					mContext.runOnUiThread(failRunnable);
					return;
				}
				// HttpResponseHandler returns null when Gson throws, so malformed JSON ends in the
				// parse-failure branch.
				Object = handler.handle(result,
						responseModelClass);
				if (Object == null) {
					if (isCancle()) {
						mContext.runOnUiThread(cancleRunnable);
						return;
					}
					exception = new HttpException(8, "数据解析异常");
					exception
							.setErrorType(HttpException.ERROR_OTHER);
					mContext.runOnUiThread(failRunnable);
				} else {
					if (isCancle()) {
						mContext.runOnUiThread(cancleRunnable);
						return;
					}
					mContext.runOnUiThread(successRunnable);
				}
			} else {
				if (response.getEntity() != null)
					response.getEntity().consumeContent();
				if (isCancle()) {
					mContext.runOnUiThread(cancleRunnable);
					return;
				}
				// 网络异常处理
				exception = new HttpException(8, "响应码异常,响应码："
						+ statusCode);
				exception
						.setErrorType(HttpException.ERROR_NETWork);
				mContext.runOnUiThread(failRunnable);
			}
		} catch (Exception e) {
			if (isCancle()) {
				mContext.runOnUiThread(cancleRunnable);
				return;
			}
			// Appending "" turns a null exception message into the text "null".
			exception = new HttpException(8, e.getMessage() + "");
			exception
					.setErrorType(HttpException.ERROR_NETWork);
			mContext.runOnUiThread(failRunnable);
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
			httpClient = null;
		}
		// Reached only when no branch returned early, so it is skipped after a cancellation or the
		// null-handler failure.
		super.run();
	}

	private Runnable successRunnable = new Runnable() {
		public void run() {
			requestCallback.onSuccess(Object);
		}
	};

	private Runnable failRunnable = new Runnable() {
		public void run() {
			LogManager.LogShow("AsyncHttp  request Error :"
					+ exception.getMessage());
			requestCallback.onFail(exception);
		}
	};
	private Runnable cancleRunnable = new Runnable() {
		public void run() {
			requestCallback.onCancle();
		}
	};

}
