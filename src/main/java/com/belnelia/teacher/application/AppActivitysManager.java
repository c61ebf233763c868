/*
 * Keeps one process-wide stack of activities, with the last one added treated as the current
 * screen. getAppManager creates the single instance lazily under a lock. finishActivity removes an
 * activity from the stack and finishes it, and finishOthersActivity applies finishActivity to
 * every activity whose class differs from the one given.
 */
package com.belnelia.teacher.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 堆栈管理：基类 onCreate 时入栈，onDestroy 时出栈；栈顶即当前界面。
 */
public class AppActivitysManager {

	private static AppActivitysManager instance;
	private final Stack<Activity> mStack = new Stack<Activity>();

	private AppActivitysManager() {
	}

	public static synchronized AppActivitysManager getAppManager() {
		if (instance == null) {
			instance = new AppActivitysManager();
		}
		return instance;
	}

	/** 入栈 */
	public void addActivity(Activity activity) {
		mStack.add(activity);
	}

	/** 栈顶的 Activity，栈空时为 null */
	public Activity currentActivity() {
		return mStack.isEmpty() ? null : mStack.lastElement();
	}

	/** 出栈并结束；onDestroy 里调用时（正在结束或因配置变化重建）只出栈 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			mStack.remove(activity);
			// Skipping finish when the activity is already finishing or being recreated lets
			// onDestroy call this method just to pop the entry.
			if (!activity.isFinishing() && !activity.isChangingConfigurations()) {
				activity.finish();
			}
		}
	}

	/** 结束除 cls 类以外的所有 Activity */
	public void finishOthersActivity(Class<?> cls) {
		// Iterates over a copy because finishActivity removes entries from mStack, which would
		// break iteration over the stack itself.
		for (Activity activity : new ArrayList<Activity>(mStack)) {
			if (!activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}
}
