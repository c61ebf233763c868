package com.belnelia.utils.httpbase;

/**
 * 公共参数的键和值, sent with every request by MyHttpBasePostAsyncTask.
 */
public class MyHttpBaseServletPublicParamsKeyValues {

	public static final String Key_UuId = "uuid";
	public static final String Key_ToKen = "token";
	public static final String Key_IsIos = "isIos";
	public static final String Key_IsTeacher = "isTeacher";

	/** 0: 安卓客户端 */
	public static final int Value_IsIos = 0;
	/** 1: 老师端 */
	public static final int Value_IsTeacher = 1;
}
