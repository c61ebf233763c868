/*
 * Base for selector dialogs built on AlertDialog. show adds a positive left button and a "取消"
 * negative right button, then build fills in a single-choice list from the subclass's count and
 * text. One onClick handles both list taps and buttons: tapped rows go to mIndex, and buttons go
 * to onButton, which calls the listener.
 */
package com.belnelia.teacher.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 选择器对话框的共同部分：左键（默认"完成"）确认，右键"取消"。
 * 列表类选择器给出 count/text，所选下标在 mIndex。
 */
public abstract class MySeltorDialog implements DialogInterface.OnClickListener {

	/** 左键、右键回调；各选择器的监听接口都继承它 */
	public interface OnSeltorButtonListening {
		void onClickLeft();

		void onClickRight();
	}

	protected final Context mContext;
	/**
	 * Chosen row, starting at 0. It is kept across show calls, so a reopened list starts at the
	 * last pick.
	 */
	protected int mIndex = 0;
	protected OnSeltorButtonListening mListening;
	private String mLeftText = "完成";

	protected MySeltorDialog(Context context) {
		mContext = context;
	}

	public void setLeftButtonText(String text) {
		mLeftText = text;
	}

	/** 列表项数 */
	protected abstract int count();

	/** 第 i 项的文字 */
	protected abstract String text(int i);

	/** 填对话框内容：默认是单选列表，日期选择器改成自己的 View */
	protected void build(AlertDialog.Builder builder) {
		String[] items = new String[count()];
		for (int i = 0; i < items.length; i++) {
			items[i] = text(i);
		}
		// mIndex preselects the row, and this object receives the taps.
		builder.setSingleChoiceItems(items, mIndex, this);
	}

	public void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
				.setPositiveButton(mLeftText, this).setNegativeButton("取消", this);
		build(builder);
		builder.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// List taps pass indexes 0 and up, while dialog buttons use negative constants, so the
		// sign tells them apart. E.g. tapping row 2 sets mIndex to 2 and leaves the dialog open.
		if (which >= 0) {
			mIndex = which;
		} else {
			// Any negative value other than the positive button, including the negative button,
			// counts as the right button.
			onButton(which == DialogInterface.BUTTON_POSITIVE);
		}
	}

	/** 左键（true）或右键（false）被点 */
	protected void onButton(boolean left) {
		if (mListening != null) {
			if (left) {
				mListening.onClickLeft();
			} else {
				mListening.onClickRight();
			}
		}
	}
}
