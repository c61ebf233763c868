package com.belnelia.utils.includebase;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * include 布局封装基类：构造时按容器 id 在 Activity 里找到 include 的根 View(mView)。<br>
 * 子类在 super 返回后自行调用 myFindView() 查找子 View。
 */
public abstract class MyBaseInclude implements View.OnClickListener
{
	protected View mView = null;
	protected Activity mMyActivity = null;
	protected Context mMyContext = null;

	public MyBaseInclude(Activity activity, int includeViewId)
	{
		mMyActivity = activity;
		mMyContext = activity;
		mView = activity.findViewById(includeViewId);
	}

	/**
	 * 查找 mView 里的子 View
	 */
	public abstract void myFindView();

	public View getView()
	{
		return mView;
	}
}
