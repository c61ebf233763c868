/*
 * Counts taps on a logo. Each tap within CLICK_GAP ms of the previous one adds one, and a slower
 * tap starts again at one. The fifth quick tap flips the MySPLog switch, reloads MyLog's flag and
 * shows the new state with the server environment name.
 */
package com.belnelia.utils.log;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.belnelia.utils.toast.MyToast;

/**
 * 日志开关的隐藏入口: five quick taps on the logo turn the MySPLog switch on or off.
 */
public class MySetLogShowUtils {

	private static final int CLICK_COUNT = 5;
	private static final long CLICK_GAP = 1000;

	private int mIntCount = 0;
	private long mLongLastClick = 0;

	public MySetLogShowUtils(ImageView logo) {
		logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long now = SystemClock.elapsedRealtime();
				// Example: taps at 0, 800 and 1900 ms give counts 1, 2 and 1.
				mIntCount = now - mLongLastClick < CLICK_GAP ? mIntCount + 1 : 1;
				mLongLastClick = now;
				if (mIntCount >= CLICK_COUNT) {
					mIntCount = 0;
					boolean isShow = !MySPLog.getInstance().getIsLogShow();
					MySPLog.getInstance().setIsLogShow(isShow);
					MyLog.appLicationInit();
					MyToast.showToast((isShow ? "日志已开启 " : "日志已关闭 ") + MyLog.getStrWangLuo());
				}
			}
		});
	}
}
