/*
 * Hides the soft keyboard using the window token of the activity's focused view; if no view has
 * focus, it does nothing.
 */
package com.belnelia.utils.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class MyKeyboardUtil {

	/**
	 * 隐藏软键盘 (of the view that has the focus)
	 */
	public static void hideKeyboard(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
