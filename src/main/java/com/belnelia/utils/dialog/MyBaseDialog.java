/*
 * A plain Dialog that asks for no title bar in its constructor, before any content is set.
 */
package com.belnelia.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 自定义对话框：无标题栏，内容由 MyBaseBuilder 的子类设置。
 */
public class MyBaseDialog extends Dialog
{
	public MyBaseDialog(Context context)
	{
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
