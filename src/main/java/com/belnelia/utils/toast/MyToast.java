/*
 * Shows messages through one shared Toast whose text is replaced on each call, so quick successive
 * messages overwrite each other instead of queueing. Calls from other threads are reposted to the
 * main looper first.
 */
package com.belnelia.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belnelia.teacher.application.MyAppLication;

/**
 * 统一的Toast: one reused Toast, shown on the main thread whatever thread calls.
 */
public class MyToast {

	private static Toast mToast = null;
	private static final Handler mHandler = new Handler(Looper.getMainLooper());

	public static void showToast(String msg) {
		showToast(MyAppLication.getInstance(), msg);
	}

	public static void showToast(final Context context, final String msg) {
		// Off the main thread the same call is posted to the main looper and this one returns,
		// since the Toast is created and shown there.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					showToast(context, msg);
				}
			});
			return;
		}
		if (mToast == null) {
			// The application context keeps the cached Toast from holding an activity.
			mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(msg);
		}
		mToast.show();
	}

	/**
	 * 取消当前显示的Toast
	 */
	public static void cleanToast() {
		if (mToast != null) {
			mToast.cancel();
			mToast = null;
		}
	}
}
