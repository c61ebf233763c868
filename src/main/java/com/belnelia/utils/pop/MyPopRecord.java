/*
 * Shows a bottom popup with a hold-to-talk button. Pressing starts an AudioRecorder, and releasing
 * stops it. A take of at least one second closes the popup and goes to the subclass's recordOK;
 * cancelled, too-short or interrupted takes have their file deleted. show() must run before any
 * touch, because it creates the title view and the popup that the recording steps update and
 * dismiss.
 */
package com.belnelia.utils.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.utils.AudioRecorder;
import com.belnelia.utils.keyboard.MyKeyboardUtil;
import com.belnelia.utils.toast.MyToast;

import java.io.File;
import java.io.IOException;

/**
 * 录音 POP：按住按钮录音（AudioRecorder），松开结束，录好后关闭并回调 recordOK(录音文件路径)。<br>
 * 不足 1 秒的录音删除，不回调。
 */
public abstract class MyPopRecord extends MyPopBaseView {
	private TextView mTvTitle = null;
	private AudioRecorder mRecorder = null;
	/**
	 * Wall-clock start of the current take, compared with the release time for the one-second
	 * minimum.
	 */
	private long mStartTime = 0;

	public MyPopRecord(Context context, Activity activity, View parentLayou) {
		super(context, activity, parentLayou);
		MyKeyboardUtil.hideKeyboard(activity);
	}

	/** 录音完成，strPath 为本地录音文件 */
	protected abstract void recordOK(String strPath);

	public MyPopRecord show() {
		mLayoutInflater = LayoutInflater.from(mContext);
		mView = mLayoutInflater.inflate(R.layout.pop_layout_myaudio_item, null);
		mTvTitle = (TextView) mView.findViewById(R.id.pop_layout_myaudio_item_tv_title);
		mTvTitle.setText("按住按钮开始录音");
		Button btnRecord = (Button) mView.findViewById(R.id.record_start);
		btnRecord.setText("按住 说话");
		btnRecord.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startRecord();
					break;
				case MotionEvent.ACTION_UP:
					stopRecord(true);
					break;
				case MotionEvent.ACTION_CANCEL:
					stopRecord(false);
					break;
				default:
					break;
				}
				// Consuming the DOWN keeps the UP or CANCEL that ends the take coming to this
				// listener.
				return true;
			}
		});

		mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// 录音中关闭则丢弃
				stopRecord(false);
				myDismiss();
				mPopupWindow = null;
			}
		});
		mPopupWindow.showAtLocation(mParentLayout, Gravity.BOTTOM, 0, 0);
		onPopShow(true);
		return this;
	}

	private void startRecord() {
		mRecorder = new AudioRecorder();
		try {
			mRecorder.start();
			mStartTime = System.currentTimeMillis();
			mTvTitle.setText("正在录音，松开结束");
		} catch (IOException e) {
			e.printStackTrace();
			// On a failed start the recorder is dropped, so the later UP finds mRecorder null and
			// does nothing.
			mRecorder.stop();
			mRecorder = null;
			MyToast.showToast("录音失败");
		}
	}

	/**
	 * 停止录音；isOk 时不足 1 秒提示太短，否则关闭 POP 并回调 recordOK
	 */
	private void stopRecord(boolean isOk) {
		// Null means no take is running, which makes repeated stops harmless.
		if (mRecorder == null) {
			return;
		}
		String path = mRecorder.stop();
		mRecorder = null;
		if (path == null) {
			return;
		}
		// Example: a release 800 ms after the start gives 800 < 1000, so the file is deleted and
		// the "too short" toast shown; a 1500 ms take passes.
		if (!isOk || System.currentTimeMillis() - mStartTime < 1000) {
			new File(path).delete();
			if (isOk) {
				MyToast.showToast("录音时间太短");
				mTvTitle.setText("按住按钮开始录音");
			}
			return;
		}
		// The dismiss listener's stopRecord(false) now sees mRecorder null and returns, so the
		// file survives for recordOK.
		mPopupWindow.dismiss();
		recordOK(path);
	}
}
