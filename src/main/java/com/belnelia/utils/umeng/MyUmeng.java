/*
 * onResume records a page tag and a start time, and a matching onPause logs the elapsed
 * milliseconds.
 */
package com.belnelia.utils.umeng;

import android.content.Context;
import android.os.SystemClock;

import com.belnelia.utils.log.MyLog;

/**
 * 友盟统计（页面时长）：这里不上报，只在本地记下当前页面和开始时间，离开时打出停留时长
 */
public class MyUmeng {
	private static String mStrPageTag = null;
	private static long mLongStartTime = 0;

	public static void onResume(Context context, String pageTag) {
		mStrPageTag = pageTag;
		// elapsedRealtime is monotonic, so clock changes don't skew the duration.
		mLongStartTime = SystemClock.elapsedRealtime();
	}

	public static void onPause(Context context, String pageTag) {
		// A pause for another tag, or a second pause, logs nothing, because the tag is cleared
		// after the first match.
		if (pageTag != null && pageTag.equals(mStrPageTag)) {
			MyLog.d("MyUmeng", pageTag + " 停留 " + (SystemClock.elapsedRealtime() - mLongStartTime) + " ms");
			mStrPageTag = null;
		}
	}
}
