package com.belnelia.utils.string;

import android.app.Activity;

/**
 * 字符串工具: empty test and the activity name used as the page tag.
 */
public class MyString {

	/**
	 * null 或 "" 为空 (callers trim the text themselves)
	 */
	public static boolean isEmptyStr(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * 获取Activity的名字 (simple class name)
	 */
	public static String getActivityName(Activity activity) {
		return activity.getClass().getSimpleName();
	}
}
