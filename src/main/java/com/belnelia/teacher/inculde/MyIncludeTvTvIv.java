/*
 * Abstract clickable row with two text fields and an image. myFindView finds the views, empties
 * both texts and registers this object on the whole row. A click on the row reaches the abstract
 * myClick, which subclasses implement.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class MyIncludeTvTvIv extends MyBaseInclude
{
	public RelativeLayout mRlAll = null;
	private TextView mTvContent1 = null;
	private TextView mTvContent2 = null;
	private ImageView mIvSan = null;

	public MyIncludeTvTvIv(Activity mMyActivity, int R_layout)
	{
		super(mMyActivity, R_layout);
	}

	@Override
	public void myFindView()
	{
		if (mView != null)
		{
			mRlAll = (RelativeLayout) mView.findViewById(R.id.include_tv_tv_iv_all);
			mTvContent1 = (TextView) mView.findViewById(R.id.include_tv_tv_iv_text1);
			mTvContent2 = (TextView) mView.findViewById(R.id.include_tv_tv_iv_text2);
			mIvSan = (ImageView) mView.findViewById(R.id.include_tv_tv_iv_san);
			mySetContent1Text("");
			mySetContent2Text("");

			mRlAll.setOnClickListener(this);
		}
	}

	public void mySetContent1Text(String s)
	{
		// Both text setters need myFindView to have run, as the fields have no null check.
		mTvContent1.setText(s);
	}

	public void mySetContent2Text(String s)
	{
		mTvContent2.setText(s);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.include_tv_tv_iv_all:
			myClick();
			break;

		default:
			break;
		}
	}

	/**
	 * Called from onClick on the UI thread, once for each click on the row container.
	 */
	protected abstract void myClick();
}
