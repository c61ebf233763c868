/*
 * Wraps a rating row made of a title, a RatingBar and a divider line. myFindView binds them,
 * clears the title text and puts the subclass's setTitle value into the hint. Callers read the
 * score through myGetNumStars and toggle the divider with mySetViewLineShow.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class MyIncludeRatingBar  extends MyBaseInclude
{
	public RelativeLayout mRl_All = null;
	
	private TextView mTvTitle = null;

		
	private RatingBar mRatingBar = null;
	
	private View mViewLine = null;
	
	public MyIncludeRatingBar(Activity this_Activity, int R_layout)
	{
		super(this_Activity, R_layout);
	}

	@Override
	public void myFindView()
	{
		if (mView != null)
		{
			mRl_All = (RelativeLayout) mView.findViewById(R.id.include_layout_rating_bar_item_rl_all);
			mTvTitle = (TextView) mView.findViewById(R.id.include_layout_rating_bar_item_tv_title);
			mRatingBar = (RatingBar) mView.findViewById(R.id.include_layout_rating_bar_item_rating);
			mViewLine = mView.findViewById(R.id.include_layout_rating_bar_item_line);
			
			// The text is cleared so that the hint from setTitle is what shows.
			mTvTitle.setText("");
			if (setTitle() != null)
				mTvTitle.setHint(setTitle());

		}
	}
	
	/**
	 * 获得评价多少颗星
	 * @return
	 */
	public int myGetNumStars()
	{
		// The cast truncates any fractional rating, so 3.5 stars yields 3.
		return (int) mRatingBar.getRating();
	}
	/**
	 * 设置标题
	 */
	protected String setTitle()
	{
		return null;
	}
	/**
	 * 设置是否显示 线
	 * @param isShowLine
	 */
	public void mySetViewLineShow(boolean isShowLine)
	{
		if(isShowLine)
			mViewLine.setVisibility(View.VISIBLE);
		else
			mViewLine.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v)
	{
		
	}

}
