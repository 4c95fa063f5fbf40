/*
 * Accepts a 1, then one digit from 3 to 9, then nine more digits: 11 digits in all. null returns
 * false.
 */
package com.caldemex.util;

/**
 * 字符串校验
 */
public class StringUtil {

	/**
	 * 是否为 11 位手机号
	 */
	public static boolean isPhone(String phone) {
		return phone != null && phone.matches("^1[3-9]\\d{9}$");
	}
}
