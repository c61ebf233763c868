/*
 * Wraps the chat SDK for the app. onInit must run first: it builds a DemoHXSDKModel from the
 * Context, reads its debug flag, starts the SDK and raises MyAppLication.mHxSDKInitOk. The helper
 * also keeps a user id and password set from outside, which logout clears before ending the chat
 * session.
 */
package com.belnelia.teacher;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.belnelia.teacher.application.MyAppLication;

/**
 * 环信SDK帮助类：MyAppLication 类加载时创建（此时还没有 Context），onCreate 里 onInit 用
 * DemoHXSDKModel 初始化聊天；保存当前环信用户名和密码，负责退出登录。
 */
public class DemoHXSDKHelper {
	/**
	 * Stays null until onInit runs, so nothing here may read it earlier.
	 */
	private DemoHXSDKModel hxModel = null;
	private String hxId = null;
	private String password = null;

	/**
	 * 初始化环信SDK：把应用 Context 交给聊天服务，调试模式按 DemoHXSDKModel
	 */
	public boolean onInit(Context context) {
		hxModel = new DemoHXSDKModel(context);
		// Debug mode is set before init so that it already applies while the SDK starts up.
		EMChat.getInstance().setDebugMode(hxModel.isDebugMode());
		EMChat.getInstance().init(context);
		// A static flag that other code can check; it is set only here and never cleared in this
		// class.
		MyAppLication.mHxSDKInitOk = true;
		return true;
	}

	/**
	 * 当前环信用户名：设过的优先，否则为已登录的用户
	 */
	public String getHXId() {
		// An id set through setHXId takes priority; once logout clears it, the SDK's logged-in
		// user is used again.
		return hxId != null ? hxId : EMChatManager.getInstance().getCurrentUser();
	}

	public void setHXId(String hxId) {
		this.hxId = hxId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * 退出环信登录，清除保存的用户名和密码
	 */
	public void logout(EMCallBack emCallBack) {
		// The saved credentials are cleared at once, before the SDK call, so getHXId falls back to
		// the SDK at once; the result of the logout itself comes only through emCallBack.
		hxId = null;
		password = null;
		EMChatManager.getInstance().logout(emCallBack);
	}
}
