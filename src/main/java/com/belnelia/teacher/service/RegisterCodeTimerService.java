/*
 * Runs the SMS code countdown inside a service. The screen first stores its Handler and the length
 * in seconds through the static setHandler. Each start command then replaces any running
 * RegisterCodeTimer with a fresh one, and destroying the service cancels it.
 */
package com.belnelia.teacher.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.belnelia.teacher.utils.RegisterCodeTimer;

/**
 * 短信验证码倒计时服务：界面先 setHandler(handler, 秒数)，发码成功后 startService，
 * 每次启动重新开始倒计时，stopService 时取消。
 */
public class RegisterCodeTimerService extends Service {

	private static Handler mHandler;
	private static long mSeconds = 60L;
	private RegisterCodeTimer mCodeTimer;

	/** 设置接收倒计时消息的 Handler 和倒计时秒数 */
	public static void setHandler(Handler handler, long seconds) {
		mHandler = handler;
		mSeconds = seconds;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A second start during a countdown cancels the old timer, so only one timer sends ticks
		// to the Handler.
		if (mCodeTimer != null) {
			mCodeTimer.cancel();
		}
		// Seconds become milliseconds with a one-second tick; e.g. the default 60 gives 60000 ms.
		mCodeTimer = new RegisterCodeTimer(mSeconds * 1000, 1000, mHandler);
		mCodeTimer.start();
		// Not sticky: if the process is killed, the countdown is not restarted.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (mCodeTimer != null) {
			mCodeTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
