package com.caldemex.http;

/*
 * 请求参数基类
 * 
 */
public interface HttpParamerBase {
	// 正式服务器
	public static final String URLROOT = "http://api.example/interface/";

	/**
	 * 获取请求的参数，采用json格式
	 */
	public String getParameter();

	public String getRequestUrl();

}
