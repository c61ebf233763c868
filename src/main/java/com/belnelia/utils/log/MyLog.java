package com.belnelia.utils.log;

import android.util.Log;

/**
 * 日志工具: silent unless the MySPLog switch is on; also holds the server environment switch.
 */
public class MyLog {

	/**
	 * 服务器环境 [-1 内网, 0 外网测试, 1 正式]
	 */
	private static final int WANG_LUO = 1;

	private static boolean mIsShow = false;

	/**
	 * Application启动时读取日志开关
	 */
	public static void appLicationInit() {
		mIsShow = MySPLog.getInstance().getIsLogShow();
	}

	public static int getIntWangLuo() {
		return WANG_LUO;
	}

	public static String getStrWangLuo() {
		switch (WANG_LUO) {
		case -1:
			return "内网";
		case 0:
			return "外网测试";
		default:
			return "正式";
		}
	}

	public static void d(Object tag, String msg) {
		if (mIsShow) Log.d(getTag(tag), "" + msg);
	}

	public static void i(Object tag, String msg) {
		if (mIsShow) Log.i(getTag(tag), "" + msg);
	}

	public static void v(Object tag, String msg) {
		if (mIsShow) Log.v(getTag(tag), "" + msg);
	}

	public static void w(Object tag, String msg) {
		if (mIsShow) Log.w(getTag(tag), "" + msg);
	}

	public static void e(Object tag, String msg) {
		if (mIsShow) Log.e(getTag(tag), "" + msg);
	}

	/**
	 * A String is the tag itself, any other object gives its class name.
	 */
	private static String getTag(Object tag) {
		if (tag instanceof String) return (String) tag;
		if (tag == null) return "MyLog";
		String name = tag.getClass().getName();
		return name.substring(name.lastIndexOf('.') + 1);
	}
}
