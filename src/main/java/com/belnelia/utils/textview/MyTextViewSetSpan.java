/*
 * Wraps the text in a SpannableString, lets chained setForegroundColorSpan calls color ranges of
 * it, and writes it into the TextView only when show() is called.
 */
package com.belnelia.utils.textview;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 给TextView的部分文字设置颜色: new MyTextViewSetSpan(tv, text).setForegroundColorSpan(...).show()
 */
public class MyTextViewSetSpan {

	private TextView mTv;
	private SpannableString mSpan;

	public MyTextViewSetSpan(TextView tv, String text) {
		mTv = tv;
		mSpan = new SpannableString(text);
	}

	public MyTextViewSetSpan setForegroundColorSpan(int start, int end, int argbColor) {
		// start and end index the original text, with end exclusive; text typed at either edge
		// does not take the color.
		mSpan.setSpan(new ForegroundColorSpan(argbColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}

	public void show() {
		mTv.setText(mSpan);
	}
}
