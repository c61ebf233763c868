/*
 * Stores one boolean, whether log output is shown, in a private SharedPreferences file named
 * MySPLog. getInstance must run before setIsLogShow, because each call to it fetches a fresh
 * editor into the static field that the setter writes through.
 */
package com.belnelia.utils.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnelia.teacher.application.MyAppLication;

/**
 * 
 * 日志显示相关的SharedPreferences
 * 
 */
public class MySPLog {

	public static final String PREFERENCE_NAME = "MySPLog";
	private static MySPLog myNotifyPreference = null;
	private static SharedPreferences mSharedPreferences = null;
	private static SharedPreferences.Editor editor = null;

	private String SHARE_KEY_IS_LOG_SHOW = "share_key_is_log_show";

	private MySPLog() {
		// The preferences come from the application instance, so they do not depend on any
		// activity's lifetime.
		mSharedPreferences = MyAppLication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static MySPLog getInstance() {
		if(myNotifyPreference == null)
			myNotifyPreference = new MySPLog();
		// This runs on every call, not only the first, so the setter always uses the editor from
		// the latest getInstance.
		editor = mSharedPreferences.edit();
		return myNotifyPreference;
	}
	
	/**
	 * 设置日志是否显示[true-显示log]，默认值false
	 * @param isShowLog
	 */
	public void setIsLogShow(boolean isShowLog){
		editor.putBoolean(SHARE_KEY_IS_LOG_SHOW, isShowLog);
		// commit writes synchronously, so a following getIsLogShow sees the new value.
		editor.commit();
	}
	
	/**
	 * 获取日志打印是否显示[true-显示log]
	 * @return 是否可以显示log日志
	 */
	public boolean getIsLogShow(){
		// The result is false when the key has never been written.
		return mSharedPreferences.getBoolean(SHARE_KEY_IS_LOG_SHOW, false);
	}
}
