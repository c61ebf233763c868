package com.easemob.chat;

import android.content.Context;

/**
 * Stand-in for the Easemob chat SDK 2.x entry point (com.easemob.chat.EMChat): init hands the
 * application context to the in-memory chat service; setAppInited releases the broadcasts held
 * until the app has registered its receivers.
 */
public class EMChat {
	private static final EMChat instance = new EMChat();

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		EMChatManager.getInstance().init(context);
	}

	/** 调试模式：打印每条到达的消息广播 */
	public void setDebugMode(boolean debugMode) {
		EMChatManager.getInstance().setDebugMode(debugMode);
	}

	public void setAppInited() {
		EMChatManager.getInstance().setAppInited();
	}
}
