/*
 * Binds the widgets of a personal header layout to public fields so the owning screen can fill
 * them, and makes one info area clickable. myFindView does nothing when mView is null, and every
 * field then stays null. A tap on the info area passes through onClick to onClickView, which is
 * empty unless a subclass overrides it.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.log.MyLog;

public abstract class MyIncludePersonalTitle extends MyBaseInclude
{
	public ImageView mIv_HeadIcon = null;

	public TextView mTv_HeadIcon = null;

	public TextView mTv_Name = null;

	public TextView mTv_Id = null;

	public TextView mTv_level = null;
	public ImageView mIv_level = null;

	public ProgressBar mPb_exp = null;

	public TextView mTv_exp = null;
	
	public RelativeLayout mRl_3Tv = null;
	public TextView mTv_TiTi = null;
	public TextView mTv_XueFen = null;
	
	private View mView_OnClick = null;

	public MyIncludePersonalTitle(Activity this_Activity, int R_layout)
	{
		super(this_Activity, R_layout);
	}

	@Override
	public void myFindView()
	{
		if (mView != null)
		{
			mIv_HeadIcon = (ImageView) mView.findViewById(R.id.include_personal_title_iv_head_pic);
			mTv_HeadIcon = (TextView) mView.findViewById(R.id.include_personal_title_tv_set_head);
			mTv_Name = (TextView) mView.findViewById(R.id.include_personal_title_tv_name);
			mTv_Id = (TextView) mView.findViewById(R.id.include_personal_title_tv_id);
			mTv_level = (TextView) mView.findViewById(R.id.include_personal_title_tv_level);
			mIv_level = (ImageView) mView.findViewById(R.id.include_personal_title_iv_level);
			mPb_exp = (ProgressBar) mView.findViewById(R.id.include_personal_title_pb_experience);
			mTv_exp = (TextView) mView.findViewById(R.id.include_personal_title_tv_experience);
			
			mRl_3Tv = (RelativeLayout) mView.findViewById(R.id.include_personal_title_rl_3tv);
			mTv_TiTi = (TextView) mView.findViewById(R.id.include_personal_title_titi);
			mTv_XueFen = (TextView) mView.findViewById(R.id.include_personal_title_xuefen);
			// The layout must contain this id. Otherwise findViewById returns null and the next
			// setVisibility call throws.
			mView_OnClick = mView.findViewById(R.id.include_personal_title_view_info);
			
			MyLog.d(this, "mView_OnClick = "+mView_OnClick);
			mView_OnClick.setVisibility(View.VISIBLE);
			// The include itself is the listener, so taps arrive in onClick below.
			mView_OnClick.setOnClickListener(this);
			
		}
	}
	
	/**
	 * Hook for subclasses; it runs only for taps on the info area.
	 */
	protected void onClickView(){}

	@Override
	public void onClick(View v)
	{
		// Only the info area is registered in this class, so any other id falls through to the
		// empty default.
		switch (v.getId())
		{
		case R.id.include_personal_title_view_info:
			onClickView();
			break;

		default:
			break;
		}
	}

}
