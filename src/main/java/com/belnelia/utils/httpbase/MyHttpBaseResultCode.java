package com.belnelia.utils.httpbase;

/**
 * 返回码 -> 提示文字 (server codes and the local time-out / no-network codes)
 */
public class MyHttpBaseResultCode {

	/** 连接超时 */
	public static final int CODE_TIME_OUT = 99991;
	/** 没有可用网络 */
	public static final int CODE_NO_NETWORK = 99992;

	public static String onCodeToMsg(int code) {
		switch (code) {
		case 1:
			return "操作成功";
		case 0:
			return "操作失败，请稍后再试";
		case CODE_TIME_OUT:
			return "连接服务器超时，请稍后再试";
		case CODE_NO_NETWORK:
			return "当前网络不可用，请检查网络设置";
		default:
			return "请求失败（错误码：" + code + "）";
		}
	}
}
