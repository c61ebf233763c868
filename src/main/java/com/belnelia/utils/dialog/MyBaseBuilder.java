/*
 * Base for dialog builders. The setters store a cancel flag and button listeners, and each returns
 * this for chaining, so they must run before create(). create() makes a title-less MyBaseDialog,
 * applies the flag, inflates the layout id from setResource() and returns whatever initView gives
 * back.
 */
package com.belnelia.utils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 自定义对话框 Builder 基类：create() 填充 setResource() 的布局，交给子类 initView 设置内容和按钮。
 */
public abstract class MyBaseBuilder
{
	protected Context mContext = null;
	protected DialogInterface.OnClickListener positiveButtonClickListener = null;
	protected DialogInterface.OnClickListener negativeButtonClickListener = null;
	protected DialogInterface.OnClickListener neutralButtonClickListener = null;
	private boolean mCancelable = true;

	public MyBaseBuilder(Context context)
	{
		mContext = context;
	}

	public MyBaseBuilder setCancelable(boolean cancelable)
	{
		mCancelable = cancelable;
		return this;
	}

	public MyBaseBuilder setPositiveButton(DialogInterface.OnClickListener listener)
	{
		positiveButtonClickListener = listener;
		return this;
	}

	public MyBaseBuilder setNegativeButton(DialogInterface.OnClickListener listener)
	{
		negativeButtonClickListener = listener;
		return this;
	}

	public MyBaseDialog create()
	{
		MyBaseDialog dialog = new MyBaseDialog(mContext);
		dialog.setCancelable(mCancelable);
		// With a null parent, the root's layout_ attributes are not applied; initView is expected
		// to make this view the dialog content.
		View layout = LayoutInflater.from(mContext).inflate(setResource(), null);
		return initView(dialog, layout);
	}

	/** 对话框布局 id */
	public abstract int setResource();

	/** 设置布局内容、按钮，并 dialog.setContentView(layout) */
	public abstract MyBaseDialog initView(MyBaseDialog dialog, View layout);
}
