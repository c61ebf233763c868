/*
 * Abstract header for the teacher detail screen that finds a head image, two text fields, a level
 * image and a focus view in the inflated layout. Only the focus view gets a click listener, and
 * its clicks reach onClickView.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class MyIncludeTeacherDetailTitle extends MyBaseInclude
{

	public ImageView mIv_HeadIcon = null;
	public TextView mTv_sex = null;
	public TextView mTv_city = null;
	public ImageView mIv_level = null;
	public TextView mTv_focus = null;

	public MyIncludeTeacherDetailTitle(Activity mMyActivity, int R_layout)
	{
		super(mMyActivity, R_layout);
	}

	@Override
	public void myFindView()
	{
		if (mView != null)
		{
			mIv_HeadIcon = (ImageView) mView.findViewById(R.id.include_teacher_detail_title_iv_head_pic);
			mTv_sex = (TextView) mView.findViewById(R.id.include_teacher_detail_title_tv_sex);
			mTv_city = (TextView) mView.findViewById(R.id.include_teacher_detail_title_tv_city);
			mIv_level = (ImageView) mView.findViewById(R.id.include_teacher_detail_title_iv_level);
			mTv_focus = (TextView) mView.findViewById(R.id.include_teacher_detail_title_tv_focus);
			mTv_focus.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// Only the focus view's id reaches the hook; any other id falls to default and is ignored.
		case R.id.include_teacher_detail_title_tv_focus:
			onClickView();
			break;

		default:
			break;
		}
	}

	/**
	 * Does nothing by default; subclasses override it to react to clicks on the focus view.
	 */
	protected void onClickView()
	{

	}

}
