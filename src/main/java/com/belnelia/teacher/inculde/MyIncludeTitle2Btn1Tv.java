/*
 * Title bar with a fixed TextView title between a left and a right button, used by subclassing.
 * myFindView finds the views, registers this object on both buttons and shows setTitle's value
 * when it is not null. onClick routes left clicks to onClickLeft, which by default finishes the
 * activity, and right clicks to onClickRight, which does nothing unless overridden.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.includebase.MyBaseInclude;

/**
 * 2个button,1个TextView<br>
 * 1、复写 onClickLeft() onClickRight() 方法<br>
 */
public abstract class MyIncludeTitle2Btn1Tv extends MyBaseInclude
{
	private TextView mTv_title = null;
	private Button mBtn_left = null;
	private Button mBtn_right = null;

	public MyIncludeTitle2Btn1Tv(Activity mMyActivity, int R_layout)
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
	protected void onClickRight()
	{

	}

	@Override
	public void myFindView()
	{
		if (mView != null)
		{
			mTv_title = (TextView) mView.findViewById(R.id.include_title_2btn_1tv_tv_title);
			mBtn_left = (Button) mView.findViewById(R.id.include_title_2btn_1tv_btn_left);
			mBtn_right = (Button) mView.findViewById(R.id.include_title_2btn_1tv_btn_right);
			mBtn_left.setOnClickListener(this);
			mBtn_right.setOnClickListener(this);

			// setTitle is queried twice, so an override should return the same string each time;
			// null leaves the layout's text unchanged.
			if (setTitle() != null)
			{
				mTv_title.setText(setTitle());
			}
		}
	}

	/**
	 * This is a hook rather than a setter: subclasses return the title text, and the default null
	 * means no title is applied.
	 */
	protected String setTitle()
	{
		return null;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.include_title_2btn_1tv_btn_left:
			onClickLeft();
			break;
		case R.id.include_title_2btn_1tv_btn_right:
			onClickRight();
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
		// Like the other visibility setters, this does nothing before myFindView has found the
		// view.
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
		if (mTv_title != null)
		{
			mTv_title.setVisibility(pIntVisibilityType);
		}
	}

	public void setName(String name)
	{
		// No null check here, so this must follow myFindView.
		mTv_title.setText(name);
	}
}
