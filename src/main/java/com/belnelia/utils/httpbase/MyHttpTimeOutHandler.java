package com.belnelia.utils.httpbase;

import android.content.Context;

import com.belnelia.utils.toast.MyToast;

/**
 * 发送超时/无网络类型 (99991 time-out, 99992 no network) to the handler registered in MyTimeOutHandler.
 */
public class MyHttpTimeOutHandler {

	public static void sendTimeOutType(int type, Context context) {
		if (MyTimeOutHandler.mHandler != null) {
			MyTimeOutHandler.mHandler.sendEmptyMessage(type);
		} else {
			MyToast.showToast(context, MyHttpBaseResultCode.onCodeToMsg(type));
		}
	}
}
