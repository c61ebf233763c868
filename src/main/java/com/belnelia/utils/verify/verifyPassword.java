package com.belnelia.utils.verify;

/**
 * 密码验证 (the length is checked by the callers)
 */
public class verifyPassword {

	/**
	 * 密码只能由数字和英文字母构成
	 */
	public static boolean isPassword(String s) {
		return s != null && s.matches("[0-9A-Za-z]+");
	}
}
