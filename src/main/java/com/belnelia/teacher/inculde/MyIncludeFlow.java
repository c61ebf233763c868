/*
 * Binds a three-step flow header and highlights one step. myShowOption dims all three labels, then
 * sets the chosen label to MyColor.white. myFindView must run first, because the label fields are
 * public and are filled only there.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.utils.color.MyColor;
import com.belnelia.utils.includebase.MyBaseInclude;

/**
 * 流程图布局
 */
public class MyIncludeFlow extends MyBaseInclude
{
	public LinearLayout mLl_All;

	public TextView mTvOption1;

	public TextView mTvOption2;

	public TextView mTvOption3;

	public MyIncludeFlow(Activity activity, int R_layout)
	{
		super(activity, R_layout);
	}

	public void myFindView()
	{
		if (null != mView)
		{
			mLl_All = (LinearLayout) mView.findViewById(R.id.include_layout_flow_ll_all);

			mTvOption1 = (TextView) mView.findViewById(R.id.include_layout_flow_option_1);
			mTvOption2 = (TextView) mView.findViewById(R.id.include_layout_flow_option_2);
			mTvOption3 = (TextView) mView.findViewById(R.id.include_layout_flow_option_3);
		}
	}

	@Override
	public void onClick(View v)
	{
	}

	public void myShowOption(int mtype)
	{
		// Each label is reset first, so only one step is ever highlighted; "#66FFFFFF" is white
		// with alpha 0x66, about 40% opacity.
		mTvOption1.setTextColor(Color.parseColor("#66FFFFFF"));
		mTvOption2.setTextColor(Color.parseColor("#66FFFFFF"));
		mTvOption3.setTextColor(Color.parseColor("#66FFFFFF"));

		// An mtype outside 1–3 leaves all three labels dimmed.
		switch (mtype)
		{
		case 1:
			mTvOption1.setTextColor(MyColor.white);
			break;
		case 2:
			mTvOption2.setTextColor(MyColor.white);
			break;
		case 3:
			mTvOption3.setTextColor(MyColor.white);
			break;
		}
	}
}
