/*
 * Turns a JSON string into an instance of the given class with Gson; any parsing exception is
 * printed and null is returned instead.
 */
package com.caldemex.http;

import com.google.gson.Gson;

/**
 * 实现http参数的处理类
 *
 */
public class HttpResponseHandler implements HttpParseHandler {

	@Override
	public <T> Object handle(String content, Class<T> cls) {

		Object object = null;
		try {
			Gson gson = new Gson();
			object = gson.fromJson(content, cls);
			return object;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
}
