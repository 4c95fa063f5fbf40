package com.caldemex.http;

/*
 * 结果处理基类
 *
 */
public interface HttpParseHandler {
	<T> Object handle(String content, Class<T> type);

}
