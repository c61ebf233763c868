package com.belnelia.utils.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 列表 item 的 View holder 基类。<br>
 * 子类在 myFindView 里用 myGetResourceLayout 填充布局、找子 View、setTag(this)，myFormatView 复位复用的 item。
 */
public abstract class MyBaseAdapterItem
{
	private Context mItemContext = null;
	/** 最近填充的布局（页面适配器据此认出 item 的 View） */
	View mItemLayout = null;

	public MyBaseAdapterItem(Context context)
	{
		mItemContext = context;
	}

	/**
	 * 用保存的 context 填充布局
	 */
	protected View myGetResourceLayout(int layoutResId)
	{
		mItemLayout = LayoutInflater.from(mItemContext).inflate(layoutResId, null);
		return mItemLayout;
	}

	public abstract View myFindView(int position, View convertView);

	public abstract void myFormatView();
}
