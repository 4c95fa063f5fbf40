/*
 * Checked base exception for HTTP errors; each constructor accepts an int code, and only the
 * message and cause are passed on to Exception.
 */
package com.caldemex.http;

/**
 * HTTP协议 异常基类
 */
public class HttpBaseException extends Exception {
	private static final long serialVersionUID = 1L;

	public HttpBaseException(int code) {
	}

	public HttpBaseException(int code, String msg) {
		super(msg);
	}

	public HttpBaseException(int code, String message, Throwable cause) {
		super(message,cause);
	}

	public HttpBaseException(int code, Throwable cause) {
		super(cause);
	}
}
