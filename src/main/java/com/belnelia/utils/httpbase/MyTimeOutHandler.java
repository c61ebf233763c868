package com.belnelia.utils.httpbase;

import android.os.Handler;
import android.os.Message;

import com.belnelia.utils.handler.MyHandler;
import com.belnelia.utils.toast.MyToast;

/**
 * 超时/无网络提示: the Application registers a main-thread handler here; MyHttpTimeOutHandler
 * posts the code (msg.what) to it and the handler shows the message for the code.
 */
public class MyTimeOutHandler {

	static Handler mHandler = null;

	public static void registerTimeOutHandler(MyHandler handler) {
		mHandler = handler;
	}

	public static void myTimeOutHandlerMessage(Message msg) {
		MyToast.showToast(MyHttpBaseResultCode.onCodeToMsg(msg.what));
	}
}
