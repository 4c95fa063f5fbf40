/*
 * Passes the code and message to the base exception; errorType stays ERROR_OTHER unless a caller
 * marks it ERROR_NETWork.
 */
package com.caldemex.http;

/**
 * http 请求异常，errorType 区分网络异常与其他异常
 */
public class HttpException extends HttpBaseException {

	private static final long serialVersionUID = 1L;

	public static final int ERROR_NETWork = 1;
	public static final int ERROR_OTHER = 2;

	private int errorType = ERROR_OTHER;

	public HttpException(int code, String msg) {
		super(code, msg);
	}

	public int getErrorType() {
		return errorType;
	}

	public void setErrorType(int errorType) {
		this.errorType = errorType;
	}
}
