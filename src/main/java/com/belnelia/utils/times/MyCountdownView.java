package com.belnelia.utils.times;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时: writes "last + remaining (minutes or seconds) + next" into the TextView on every tick
 * and calls MyTimeCallBack.stop() at the end.
 */
public abstract class MyCountdownView extends CountDownTimer {

	public interface MyTimeCallBack {
		void stop();
	}

	private TextView mTv;

	public MyCountdownView(long millisInFuture, long countDownInterval, TextView tv) {
		super(millisInFuture, countDownInterval);
		mTv = tv;
	}

	/** 是否按分钟显示 (false: seconds) */
	protected abstract boolean setShowFen();

	/** 数字前的文字 */
	protected abstract String getTimeLastStr();

	/** 数字后的文字 */
	protected abstract String getTimeNextStr();

	/** 结束时的回调 */
	protected abstract MyTimeCallBack getMyTimeCallBack();

	@Override
	public void onTick(long millisUntilFinished) {
		long unit = setShowFen() ? 60000 : 1000;
		// rounded up, so a fresh 30-minute countdown reads 30
		showTime((millisUntilFinished + unit - 1) / unit);
	}

	@Override
	public void onFinish() {
		showTime(0);
		MyTimeCallBack callBack = getMyTimeCallBack();
		if (callBack != null) {
			callBack.stop();
		}
	}

	private void showTime(long time) {
		mTv.setText(getTimeLastStr() + time + getTimeNextStr());
	}
}
