/*
 * Title bar that switches between two top-level tabs, online teachers and my teachers, with a
 * second row of focus and vip sub-tabs shown only for my teachers. The constructor finds the views
 * and registers this object as listener. onClick dispatches by view id, updates backgrounds,
 * colors and visibility first, then calls one of six abstract hooks. mIsFocus holds which sub-tab
 * to highlight when the second row reappears; it starts true and only setIsFocus changes it, so
 * sub-tab clicks alone do not alter what is restored.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.utils.color.MyColor;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class ItemMyIncludeTeacherTabTitle extends MyBaseInclude{
	/**
	 * Read only when the my-teachers tab is chosen, to pick which sub-tab is painted slate blue.
	 */
	private boolean mIsFocus = true;
	public LinearLayout mLlFocusAndVip =null;//关注和会员
	public View mViewLine = null;
	public TextView mTvOnLineTeacher = null;
	public TextView mTvMyTeacher = null;
	public TextView mTvFocusTeacher = null;
	public TextView mTvVipTeacher = null;
	public TextView mTv_right = null;

	protected boolean isFocus() {
		return mIsFocus;
	}

	public void setIsFocus(boolean isFocus) {
		this.mIsFocus = isFocus;
	}
	
	public ItemMyIncludeTeacherTabTitle(Activity activity,int layoutId) {
		super(activity , layoutId);
		myFindView();
	}

	
	@Override
	public void myFindView() {
		// The search button is not kept in a field; it only needs this listener, since onClick
		// matches it by id.
		mView.findViewById(R.id.include_layout_teachertab_title_item_btn_search).setOnClickListener(this);
		mTv_right = (TextView) mView.findViewById(R.id.include_layout_teachertab_title_item_btn_select);
		mTv_right.setOnClickListener(this);
		mTvOnLineTeacher = (TextView)mView.findViewById(R.id.include_layout_teachertab_title_item_tv_onlineteacher);
		mTvOnLineTeacher.setOnClickListener(this);
		mTvMyTeacher = (TextView)mView.findViewById(R.id.include_layout_teachertab_title_item_tv_myteacher);
		mTvMyTeacher.setOnClickListener(this);
		mTvFocusTeacher = (TextView)mView.findViewById(R.id.include_layout_teachertab_title_item_tv_focus);
		mTvFocusTeacher.setOnClickListener(this);
		mTvVipTeacher = (TextView)mView.findViewById(R.id.include_layout_teachertab_title_item_tv_vip);
		mTvVipTeacher.setOnClickListener(this);
		mLlFocusAndVip = (LinearLayout) mView.findViewById(R.id.include_layout_teachertab_title_item_ll);
		mViewLine = mView.findViewById(R.id.include_layout_teachertab_title_item_view_line_below);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.include_layout_teachertab_title_item_btn_search:
			myOnClickSearch();
			break;
		case R.id.include_layout_teachertab_title_item_btn_select:
			myOnClickSelect();
			break;
		case R.id.include_layout_teachertab_title_item_tv_onlineteacher:
			// Selecting online teachers gives that tab the rounded background and white text,
			// strips the other tab's background, and hides the sub-tab row and its divider line.
			mTvOnLineTeacher.setBackgroundResource(R.drawable.bg_c_rounded_wrap);
			mTvOnLineTeacher.setTextColor(MyColor.white);
			mTvMyTeacher.setBackgroundDrawable(null);
			mTvMyTeacher.setTextColor(MyColor.gray);
			mLlFocusAndVip.setVisibility(View.GONE);
			mViewLine.setVisibility(View.GONE);
			myOnClickOnLineTeacher();
			break;
		case R.id.include_layout_teachertab_title_item_tv_myteacher:
			mTvMyTeacher.setBackgroundResource(R.drawable.bg_c_rounded_wrap);
			mTvMyTeacher.setTextColor(MyColor.white);
			mTvOnLineTeacher.setBackgroundDrawable(null);
			mTvOnLineTeacher.setTextColor(MyColor.gray);
			mLlFocusAndVip.setVisibility(View.VISIBLE);
			mViewLine.setVisibility(View.VISIBLE);
			// Restores the sub-tab highlight from mIsFocus rather than from the last sub-tab
			// click; e.g. with the default true, the focus tab turns slate blue and vip turns
			// gray.
			if (isFocus()) {
				mTvVipTeacher.setTextColor(MyColor.gray);
				mTvFocusTeacher.setTextColor(MyColor.slateBlue);
			}else{
				mTvFocusTeacher.setTextColor(MyColor.gray);
				mTvVipTeacher.setTextColor(MyColor.slateBlue);
			}
			myOnClickMyTeacher();
			break;
		case R.id.include_layout_teachertab_title_item_tv_focus:
			mTvVipTeacher.setTextColor(MyColor.gray);
			mTvFocusTeacher.setTextColor(MyColor.slateBlue);
			myOnClickFocusTeacher();
			break;
		case R.id.include_layout_teachertab_title_item_tv_vip:
			mTvFocusTeacher.setTextColor(MyColor.gray);
			mTvVipTeacher.setTextColor(MyColor.slateBlue);
			myOnClickVipTeacher();
			break;
		default:
			break;
		}
	}
	public abstract void myOnClickSearch();
	public abstract void myOnClickSelect();
	public abstract void myOnClickOnLineTeacher();
	public abstract void myOnClickMyTeacher();
	public abstract void myOnClickFocusTeacher();
	public abstract void myOnClickVipTeacher();


}
