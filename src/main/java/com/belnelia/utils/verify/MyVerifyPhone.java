package com.belnelia.utils.verify;

/**
 * 手机号验证
 */
public class MyVerifyPhone {

	/**
	 * 中国大陆手机号: 11 digits starting with 13-19
	 */
	public static boolean isPhoneNumber(String s) {
		return s != null && s.matches("1[3-9]\\d{9}");
	}
}
