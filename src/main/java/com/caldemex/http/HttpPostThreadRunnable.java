/*
 * Runs the same JSON POST flow as HttpPostRunnable, but calls the HttpRequestResultCallback
 * directly on whatever thread executes run. Callbacks therefore have to switch to the UI thread
 * themselves before touching views. It uses threadconnectTimeout and threadreadTimeout from
 * HttpBaseRequest and logs each error before calling onFail.
 */
package com.caldemex.http;

import com.caldemex.util.LogManager;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class HttpPostThreadRunnable<T> extends HttpBaseRequest {

	private static final long serialVersionUID = 2L;
	/**
	 * Created once in the constructor; the finally block shuts its connection manager down but
	 * keeps the reference.
	 */
	private DefaultHttpClient httpClient;
	private String parameter;
	private Class<T> responseModelClass;
	private HttpException exception;
	private java.lang.Object Object = null;
	private String result;

	public HttpPostThreadRunnable(java.lang.Object requstModel,
			String requestUrl, Class<T> cls,
			HttpRequestResultCallback requestResultCallback) {
		HttpRequestBase requestParamer = new HttpRequestBase();
		requestParamer.setRequestModel(requstModel);
		requestParamer.setRequestUrl(requestUrl);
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
		try {
			request = new HttpPost(url);
			LogManager.LogShow("AsyncHttp  request url :" + url);
			// Uses the thread-specific timeouts inherited from HttpBaseRequest instead of
			// connectTimeout and readTimeout.
			request.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT,
					threadconnectTimeout);
			request.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, threadreadTimeout);
			request.setHeader("Content-Type", "application/json");

			if (null != parameter && parameter.length() > 0) {
				StringEntity reqEntity = new StringEntity(parameter, "UTF-8");

				((HttpPost) request).setEntity(reqEntity);
			}
			LogManager.LogShow("AsyncHttp  request Content :" + parameter);
			HttpResponse response = httpClient.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			// Any status other than 200 is reported through onFail with ERROR_NETWork, and the
			// status code appears in the message.
			if (statusCode == 200) {
				// 业务处理 指定编码
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
				LogManager.LogShow("AsyncHttp  request result:" + result);
				if (handler == null) {
					if (isCancle()) {
						requestCallback.onCancle();
						return;
					}
					exception = new HttpException(8, "ParseHandler为null");
					exception
							.setErrorType(HttpException.ERROR_OTHER);
					LogManager.LogShow("AsyncHttp  request Error :"
							+ exception.getMessage());
					requestCallback.onFail(exception);
					return;
				}
				// A null result means Gson could not parse the body, since the handler swallows
				// the exception; it is reported as ERROR_OTHER.
				Object = handler.handle(result,
						responseModelClass);
				if (Object == null) {
					if (isCancle()) {
						requestCallback.onCancle();
						return;
					}
					exception = new HttpException(8, "数据解析异常");
					exception
							.setErrorType(HttpException.ERROR_OTHER);
					LogManager.LogShow("AsyncHttp  request Error :"
							+ exception.getMessage());
					requestCallback.onFail(exception);
				} else {
					if (isCancle()) {
						requestCallback.onCancle();
						return;
					}
					// Called on this thread inside the try block, so an exception thrown by
					// onSuccess is caught below and leads to onCancle or onFail as well.
					requestCallback.onSuccess(Object);
				}

			} else {
				// 网络异常处理
				if (isCancle()) {
					requestCallback.onCancle();
					return;
				}
				exception = new HttpException(8, "响应码异常,响应码："
						+ statusCode);
				exception
						.setErrorType(HttpException.ERROR_NETWork);
				LogManager.LogShow("AsyncHttp  request Error :"
						+ exception.getMessage());
				requestCallback.onFail(exception);
			}
		} catch (Exception e) {
			// Cancellation takes precedence over the error, so a cancelled request that times out
			// reports only onCancle.
			if (isCancle()) {
				requestCallback.onCancle();
				return;
			}
			exception = new HttpException(8, e.getMessage() + "");
			exception
					.setErrorType(HttpException.ERROR_NETWork);
			LogManager.LogShow("AsyncHttp  request Error :"
					+ exception.getMessage());
			requestCallback.onFail(exception);
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// Not reached after an early return for cancellation or a missing handler.
		super.run();

	}

}
