package com.belnelia.utils.includebase;

import android.app.Activity;
import android.content.Context;

/**
 * Activity 界面逻辑封装基类：持有已存在的 Activity 和 Context，子类在 Activity 里查找和设置 View。
 */
public abstract class MyActivityUiView
{
	protected Activity mMyActivity = null;
	protected Context mMyContext = null;

	public MyActivityUiView(Activity activity, Context context)
	{
		mMyActivity = activity;
		mMyContext = context;
	}
}
