/*
 * Row with a title, an optional hint and an image, driven only by its public setters. myFindView
 * just finds the views and registers no listeners, so clicks are not handled. Each setter needs
 * myFindView to have run first.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.string.MyString;

public class MyIncludeTvTvIvLayout extends MyBaseInclude
{
	public RelativeLayout mRl_All = null;
	private TextView mTv_title = null;
	private TextView mTv_hint = null;
	private ImageView mImageSan = null;

	public MyIncludeTvTvIvLayout(Activity mMyActivity, int R_layout)
	{
		super(mMyActivity, R_layout);
	}

	@Override
	public void myFindView()
	{
		if (mView != null)
		{
			mRl_All = (RelativeLayout) mView.findViewById(R.id.include_tv_tv_iv_layout_rl_all);
			mTv_title = (TextView) mView.findViewById(R.id.include_tv_tv_iv_layout_tv_txt);
			mTv_hint = (TextView) mView.findViewById(R.id.include_tv_tv_iv_layout_tv_hint);
			mImageSan = (ImageView) mView.findViewById(R.id.include_tv_tv_iv_layout_iv_tun);
		}
	}

	@Override
	public void onClick(View v)
	{

	}

	/**
	 * 设置顶部title
	 * 
	 * @param s
	 */
	public void setTitle(String s)
	{
		mTv_title.setText(s);
	}

	/**
	 * 设置顶部title颜色
	 * 
	 * @param s
	 *            颜色字符串
	 */
	public void setTitleColor(String s)
	{
		// Color.parseColor accepts strings such as "#FF0000" or "red" and throws
		// IllegalArgumentException on anything it cannot parse.
		mTv_title.setTextColor(Color.parseColor(s));
	}

	/**
	 * 设置顶部提示
	 * 
	 * @param s
	 */
	public void setHint(String s)
	{
		// An empty string, as MyString.isEmptyStr judges it, hides the hint with GONE so it takes
		// no space; any other text is set and the hint shown.
		if (!MyString.isEmptyStr(s))
		{
			mTv_hint.setText(s);
			mTv_hint.setVisibility(View.VISIBLE);
		}
		else
		{
			mTv_hint.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置是否显示三角
	 * 
	 * @param is
	 */
	public void setSanJiaoShow(boolean is)
	{
		if (is)
		{
			mImageSan.setVisibility(View.VISIBLE);
		}
		else
		{
			mImageSan.setVisibility(View.GONE);
		}
	}

}
