/*
 * Title bar with an editable title between a left and a right button, used by subclassing.
 * myFindView finds the three views, registers this object as click listener on both buttons and
 * applies a hint if the subclass returns one. onClick sends left clicks to onClickLeft, which by
 * default finishes the hosting activity, and sends right clicks to onClickRight with the typed
 * text.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belnelia.teacher.R;
import com.belnelia.utils.includebase.MyBaseInclude;

/**
 * 2个button,1个输入框<br>
 * 1、复写 onClickLeft() onClickRight(String edTitle) 方法<br>
 */
public abstract class MyIncludeTitle2Btn1Edit extends MyBaseInclude
{
	private EditText mEdit_title = null;
	private Button mBtn_left = null;
	private Button mBtn_right = null;

	public MyIncludeTitle2Btn1Edit(Activity mMyActivity, int R_layout)
	{
		super(mMyActivity, R_layout);
	}

	/**
	 * 点击左边按钮后
	 */
	protected void onClickLeft()
	{
		if (mMyActivity != null)
		{
			mMyActivity.finish();
		}
	}

	/**
	 * 点击右边按钮后
	 */
	protected void onClickRight(String pEditTitle)
	{

	}

	@Override
	public void myFindView()
	{
		if (mView != null)
		{
			mEdit_title = (EditText) mView.findViewById(R.id.include_title_2btn_1edit_tv_title);
			mBtn_left = (Button) mView.findViewById(R.id.include_title_2btn_1edit_btn_left);
			mBtn_right = (Button) mView.findViewById(R.id.include_title_2btn_1edit_btn_right);
			mBtn_left.setOnClickListener(this);
			mBtn_right.setOnClickListener(this);

			// setTitleHint is called twice, once to test and once to apply, so an override should
			// return the same value both times. A null result keeps the layout's own hint.
			if (setTitleHint() != null)
			{
				mEdit_title.setHint(setTitleHint());
			}
		}
	}

	/***
	 * 输入框内提示文字
	 * 
	 * @return
	 */
	protected String setTitleHint()
	{
		return null;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.include_title_2btn_1edit_btn_left:
			onClickLeft();
			break;
		case R.id.include_title_2btn_1edit_btn_right:
			// The text arrives trimmed, so "  abc " is passed as "abc" and blank input as an empty
			// string.
			onClickRight(mEdit_title.getText().toString().trim());
			break;
		default:
			break;
		}
	}

	public Button getLeftBtn()
	{
		return mBtn_left;
	}

	public Button getRightBtn()
	{
		return mBtn_right;
	}

	/**
	 * 设置左边按钮可见
	 * 
	 * @param pIntVisibilityType
	 *            :View.VISIBLE, View.INVISIBLE, View.GONE
	 */
	public void setVisibilityLeft(int pIntVisibilityType)
	{
		// The three visibility setters do nothing if called before myFindView has found the views.
		if (mBtn_left != null)
		{
			mBtn_left.setVisibility(pIntVisibilityType);
		}
	}

	/**
	 * 设置右边按钮可见
	 * 
	 * @param pIntVisibilityType
	 *            :View.VISIBLE, View.INVISIBLE, View.GONE
	 */
	public void setVisibilityRight(int pIntVisibilityType)
	{
		if (mBtn_right != null)
		{
			mBtn_right.setVisibility(pIntVisibilityType);
		}
	}

	/**
	 * 设置标题可见
	 * 
	 * @param pIntVisibilityType
	 *            :View.VISIBLE, View.INVISIBLE, View.GONE
	 */
	public void setVisibilityTitle(int pIntVisibilityType)
	{
		if (mEdit_title != null)
		{
			mEdit_title.setVisibility(pIntVisibilityType);
		}
	}

	public void setName(String name)
	{
		// Unlike the visibility setters this has no null check, so it needs myFindView to have run
		// first.
		mEdit_title.setText(name);
	}

	public EditText getEditTitle()
	{
		return mEdit_title;
	}

}
