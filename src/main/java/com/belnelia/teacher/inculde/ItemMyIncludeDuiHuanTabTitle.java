/*
 * Wires a title bar of two buttons and two selectable text tabs to one click handler, and leaves
 * what each click means to a subclass through four abstract hooks. The constructor looks up the
 * views and registers this object as their listener. onClick routes by view id, and for the two
 * tabs it first recolors them so the tapped one shows slate blue and the other gray, then calls
 * the hook. Name and info texts are only looked up, for callers to fill.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.utils.color.MyColor;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class ItemMyIncludeDuiHuanTabTitle extends MyBaseInclude{
	public TextView mTvFocusTeacher = null;
	public TextView mTvVipTeacher = null;
	public TextView mTvName = null;
	public Button mBtn_left = null;
	public Button mBtn_right = null;
	public TextView mTvInfo = null;



	public ItemMyIncludeDuiHuanTabTitle(Activity activity,int layoutId) {
		super(activity , layoutId);
		// Runs after super(...) returns and after this class's field initializers, so the views it
		// assigns are not reset by the "= null" initializers above.
		myFindView();
	}

	
	@Override
	public void myFindView() {
		mBtn_left = (Button)mView.findViewById(R.id.include_layout_duihuantab_title_item_btn_back);
		mBtn_left.setOnClickListener(this);
		mBtn_right = (Button)mView.findViewById(R.id.include_layout_duihuantab_title_item_btn_select);
		mBtn_right.setOnClickListener(this);
		mTvName = (TextView)mView.findViewById(R.id.include_layout_duihuantab_title_item_tv_name);
		mTvInfo = (TextView)mView.findViewById(R.id.include_layout_duihuantab_title_item_tv_info);
		mTvFocusTeacher = (TextView)mView.findViewById(R.id.include_layout_duihuantab_title_item_tv_focus);
		mTvFocusTeacher.setOnClickListener(this);
		mTvVipTeacher = (TextView)mView.findViewById(R.id.include_layout_duihuantab_title_item_tv_vip);
		mTvVipTeacher.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.include_layout_duihuantab_title_item_btn_back:
			myOnClickBack();
			break;
		case R.id.include_layout_duihuantab_title_item_btn_select:
			myOnClickSelect();
			break;
		case R.id.include_layout_duihuantab_title_item_tv_focus:
			// Both tab colors are set before the hook runs, so a subclass that reads them sees the
			// new selection.
			mTvVipTeacher.setTextColor(MyColor.gray);
			mTvFocusTeacher.setTextColor(MyColor.slateBlue);
			myOnClickFocusTeacher();
			break;
		case R.id.include_layout_duihuantab_title_item_tv_vip:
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
