/*
 * Binds eight TextViews from the inflated include view and marks any of them with one of two
 * left-side icons chosen by a boolean. The constructor loads both drawables once, so every
 * TextView passed to setTvDr shares the same two instances. The public fields stay null until
 * myFindView runs with a non-null mView. Clicks are not handled here.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.includebase.MyBaseInclude;

/**
 * 老师详情的四个认证
 */
public class MyIncludeTeacherDetailCountZheng extends MyBaseInclude
{

	/**
	 * The eight TextView fields are public: callers read them directly and pass them to setTvDr to
	 * mark each one.
	 */
	public TextView mTv_YiJieJueNanTi = null;

	public TextView mTv_GuanZhuXueSheng = null;

	public TextView mTv_XueShengZanMei = null;

	public TextView mTv_ZaiXianShiChang = null;

	public TextView mTv_ShenFenZheng = null;

	public TextView mTv_XueLiZheng = null;

	public TextView mTv_JiaoShiZiGeZheng = null;

	public TextView mTv_RenZheng = null;

	private Drawable mDrawableYes = null;
	private Drawable mDrawableNo = null;

	public MyIncludeTeacherDetailCountZheng(Activity pActivity, int R_layout)
	{
		super(pActivity, R_layout);
		mDrawableYes = pActivity.getResources().getDrawable(R.drawable.symbolize);
		// setCompoundDrawables draws a drawable within the drawable's own bounds, so the bounds
		// are fixed here to its minimum size. Without this the icon would have empty bounds and
		// would not show.
		mDrawableYes.setBounds(0, 0, mDrawableYes.getMinimumWidth(), mDrawableYes.getMinimumHeight());

		mDrawableNo = pActivity.getResources().getDrawable(R.drawable.symbolize_no);
		mDrawableNo.setBounds(0, 0, mDrawableNo.getMinimumWidth(), mDrawableNo.getMinimumHeight());

	}

	@Override
	public void myFindView()
	{
		if (mView != null)
		{
			mTv_YiJieJueNanTi = (TextView) mView.findViewById(R.id.include_teacher_detail_count_tv_yijiejue);

			mTv_GuanZhuXueSheng = (TextView) mView.findViewById(R.id.include_teacher_detail_count_tv_guanzhu);

			mTv_XueShengZanMei = (TextView) mView.findViewById(R.id.include_teacher_detail_count_tv_zanmei);

			mTv_ZaiXianShiChang = (TextView) mView.findViewById(R.id.include_teacher_detail_count_tv_zaixian);

			mTv_ShenFenZheng = (TextView) mView.findViewById(R.id.include_teacher_detail_count_tv_shenfenzheng);

			mTv_XueLiZheng = (TextView) mView.findViewById(R.id.include_teacher_detail_count_tv_xuelizheng);

			mTv_JiaoShiZiGeZheng = (TextView) mView.findViewById(R.id.include_teacher_detail_count_tv_zigezheng);

			mTv_RenZheng = (TextView) mView.findViewById(R.id.include_teacher_detail_count_tv_renzheng);
		}
	}

	@Override
	public void onClick(View v)
	{

	}

	/**
	 * Puts the yes drawable on the left when b is true and the no drawable otherwise, clearing the
	 * top, right and bottom slots. A null TextView is ignored.
	 */
	public void setTvDr(TextView tv, boolean b)
	{
		if (tv != null)
		{
			if (b)
			{
				tv.setCompoundDrawables(mDrawableYes, null, null, null);// 设置上下左右图片
			}
			else
			{
				tv.setCompoundDrawables(mDrawableNo, null, null, null);// 设置上下左右图片
			}
		}
	}
}
