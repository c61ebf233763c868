/*
 * Title bar with back and select buttons and two text tabs, plus an unread text that starts
 * hidden. The constructor locates the views and registers this object as click listener. onClick
 * matches the view id, recolors the two tabs so the tapped one is slate blue, and hands off to one
 * of four abstract hooks that a subclass implements. The name and unread views are public fields
 * for callers to fill or show.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.utils.color.MyColor;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class ItemMyIncludeMyTeacherTabTitle extends MyBaseInclude{
	public TextView mTvFocusTeacher = null;
	public TextView mTvVipTeacher = null;
	public TextView mTvName = null;
	public Button mBtn_left = null;
	public Button mBtn_right = null;
	public TextView mTvUnread = null;


	
	public ItemMyIncludeMyTeacherTabTitle(Activity activity,int layoutId) {
		super(activity , layoutId);
		// Runs after the super constructor and the field initializers, so the assigned views are
		// not overwritten with null.
		myFindView();
	}

	
	@Override
	public void myFindView() {
		mBtn_left = (Button)mView.findViewById(R.id.include_layout_my_teachertab_title_item_btn_back);
		mBtn_left.setOnClickListener(this);
		mBtn_right = (Button)mView.findViewById(R.id.include_layout_my_teachertab_title_item_btn_select);
		mBtn_right.setOnClickListener(this);
		mTvName = (TextView)mView.findViewById(R.id.include_layout_my_teachertab_title_item_tv_name);
		mTvFocusTeacher = (TextView)mView.findViewById(R.id.include_layout_my_teachertab_title_item_tv_focus);
		mTvFocusTeacher.setOnClickListener(this);
		mTvVipTeacher = (TextView)mView.findViewById(R.id.include_layout_my_teachertab_title_item_tv_vip);
		mTvVipTeacher.setOnClickListener(this);
		// This id must exist inside the inflated layout, or the next line calls setVisibility on
		// the null that findViewById returns and throws a NullPointerException.
		mTvUnread = (TextView)mView.findViewById(R.id.my_messagetab_title_tv_unread);
		mTvUnread.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.include_layout_my_teachertab_title_item_btn_back:
			myOnClickBack();
			break;
		case R.id.include_layout_my_teachertab_title_item_btn_select:
			myOnClickSelect();
			break;
		case R.id.include_layout_my_teachertab_title_item_tv_focus:
			mTvVipTeacher.setTextColor(MyColor.gray);
			mTvFocusTeacher.setTextColor(MyColor.slateBlue);
			myOnClickFocusTeacher();
			break;
		case R.id.include_layout_my_teachertab_title_item_tv_vip:
			mTvFocusTeacher.setTextColor(MyColor.gray);
			mTvVipTeacher.setTextColor(MyColor.slateBlue);
			myOnClickVipTeacher();
			break;
		default:
			break;
		}
	}
	public abstract void myOnClickSelect();
	public abstract void myOnClickBack();
	public abstract void myOnClickFocusTeacher();
	public abstract void myOnClickVipTeacher();


}
