/*
 * Counts down with the platform CountDownTimer and reports to a Handler. Every tick posts
 * IN_RUNNING with the remaining whole seconds plus "s", and the end posts END_RUNNING. A null
 * Handler silences both.
 */
package com.belnelia.teacher.utils;

import android.os.CountDownTimer;
import android.os.Handler;

/**
 * 短信验证码倒计时：每秒发 IN_RUNNING（obj 为按钮文字，如 "59s"），结束时发 END_RUNNING（obj 为 "重新获取"）。
 */
public class RegisterCodeTimer extends CountDownTimer {

	/** 正在倒计时 */
	public static final int IN_RUNNING = 1001;
	/** 倒计时结束 */
	public static final int END_RUNNING = 1002;

	private final Handler mHandler;

	public RegisterCodeTimer(long millisInFuture, long countDownInterval, Handler handler) {
		super(millisInFuture, countDownInterval);
		mHandler = handler;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (mHandler != null) {
			// Rounds up, so 59001 ms remaining gives (59001+999)/1000 = 60, shown as "60s".
			mHandler.obtainMessage(IN_RUNNING, (millisUntilFinished + 999) / 1000 + "s").sendToTarget();
		}
	}

	@Override
	public void onFinish() {
		if (mHandler != null) {
			mHandler.obtainMessage(END_RUNNING, "重新获取").sendToTarget();
		}
	}
}
