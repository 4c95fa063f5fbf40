/*
 * Contract for request parameters: a JSON body string and the full request URL, with URLROOT as
 * the shared base address.
 */
package com.caldemex.http;

/*
 * 请求参数基类
 * 
 */
public interface HttpParamerBase {
	// 正式服务器；系统属性 caldemex.urlroot 可指向别的服务器（类加载时读取一次）
	public static final String URLROOT = System.getProperty("caldemex.urlroot", "http://api.example/interface/");

	/**
	 * 获取请求的参数，采用json格式
	 */
	public String getParameter();

	public String getRequestUrl();

}
