/*
 * Text dialog builder. The subclass supplies title, message and button labels, and initText writes
 * them into four TextViews found by id, hiding any whose text is null. Both buttons go through
 * onClickBtn, which calls the matching listener set on the base builder, if any, and then cancels
 * the dialog. The ids are parameters so MyBuilderTextEdit can reuse this logic on its own layout.
 */
package com.belnelia.utils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.belnelia.teacher.R;

/**
 * 文字对话框：标题、信息、确定、取消，文字为 null 的部分不显示。<br>
 * 确定调用 positive 监听，取消调用 negative 监听，然后关闭。
 */
public abstract class MyBuilderText extends MyBaseBuilder
{
	public static class ItemDataMyBuilderText
	{
		public String myTitle;
		public String myMsg;
		public String myOk;
		public String myCancel;
	}

	public MyBuilderText(Context context)
	{
		super(context);
	}

	public abstract ItemDataMyBuilderText setItemDataMyBuilderText();

	@Override
	public int setResource()
	{
		return R.layout.dialog_item_text;
	}

	@Override
	public MyBaseDialog initView(MyBaseDialog dialog, View layout)
	{
		return initText(dialog, layout, R.id.dialog_item_text_tv_title, R.id.dialog_item_text_tv_msg,
				R.id.dialog_item_text_btn_ok, R.id.dialog_item_text_btn_cancel);
	}

	/**
	 * 按 id 填入文字、设置按钮（确定 code 1，取消 code 0）
	 */
	MyBaseDialog initText(final MyBaseDialog dialog, View layout, int titleId, int msgId, int okId, int cancelId)
	{
		// This runs on every create(), so the subclass may return new text each time; it must not
		// return null.
		ItemDataMyBuilderText data = setItemDataMyBuilderText();
		showText(layout, titleId, data.myTitle);
		showText(layout, msgId, data.myMsg);
		showText(layout, okId, data.myOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				onClickBtn(dialog, 1);
			}
		});
		showText(layout, cancelId, data.myCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				onClickBtn(dialog, 0);
			}
		});
		dialog.setContentView(layout);
		return dialog;
	}

	private TextView showText(View layout, int id, String text)
	{
		TextView tv = (TextView) layout.findViewById(id);
		tv.setText(text);
		// GONE rather than INVISIBLE, so a missing title or button takes up no space.
		tv.setVisibility(text == null ? View.GONE : View.VISIBLE);
		return tv;
	}

	/**
	 * 按钮点击：code 1 确定，0 取消
	 */
	void onClickBtn(MyBaseDialog dialog, int code)
	{
		DialogInterface.OnClickListener listener = code == 1 ? positiveButtonClickListener : negativeButtonClickListener;
		if (listener != null)
		{
			listener.onClick(dialog, code == 1 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
		}
		// The listener runs while the dialog is still open; cancel() then closes the dialog and
		// also fires any cancel listener set on it.
		dialog.cancel();
	}
}
