/*
 * Adds an EditText to the text dialog. initView stores it before the shared initText setup runs.
 * Each button click first runs the base path (listener, then cancel), and only then passes the
 * current text and the button code (1 ok, 0 cancel) to setEdittext.
 */
package com.belnelia.utils.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.belnelia.teacher.R;

/**
 * 带输入框的文字对话框：按钮点击时把输入的文字交给 setEdittext（确定 code 1，取消 code 0）。
 */
public abstract class MyBuilderTextEdit extends MyBuilderText
{
	private EditText mEdit = null;

	public MyBuilderTextEdit(Context context)
	{
		super(context);
	}

	public abstract void setEdittext(String strEditContent, int code);

	@Override
	public int setResource()
	{
		return R.layout.dialog_item_text_edit;
	}

	@Override
	public MyBaseDialog initView(MyBaseDialog dialog, View layout)
	{
		mEdit = (EditText) layout.findViewById(R.id.dialog_item_text_edit_edit);
		return initText(dialog, layout, R.id.dialog_item_text_edit_tv_title, R.id.dialog_item_text_edit_tv_msg,
				R.id.dialog_item_text_edit_btn_ok, R.id.dialog_item_text_edit_btn_cancel);
	}

	@Override
	void onClickBtn(MyBaseDialog dialog, int code)
	{
		super.onClickBtn(dialog, code);
		setEdittext(mEdit.getText().toString(), code);
	}
}
