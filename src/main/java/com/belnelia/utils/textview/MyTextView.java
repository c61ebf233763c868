package com.belnelia.utils.textview;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * TextView工具: strike-through and compound drawables.
 */
public class MyTextView {

	/**
	 * 中划线
	 */
	public static void setZhongHuaXian(TextView tv) {
		tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
	}

	/**
	 * 设置图标 position: 0左 1上 2右 3下; the other sides are kept
	 */
	public static void setDrawable(TextView tv, int drawableResId, int position, Activity activity) {
		Drawable drawable = activity.getResources().getDrawable(drawableResId);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		Drawable[] drawables = tv.getCompoundDrawables();
		drawables[position] = drawable;
		tv.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
	}
}
