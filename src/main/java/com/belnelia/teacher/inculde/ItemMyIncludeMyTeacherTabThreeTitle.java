/*
 * Same pattern with three tabs: the constructor finds the back, select, name and three tab views,
 * and attaches this object as listener to all but the name. onClick dispatches by id. A tab click
 * paints that tab slate blue and the other two gray, then calls the matching abstract hook. The
 * starting colors come from the layout, since nothing here sets them before the first click.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.utils.color.MyColor;
import com.belnelia.utils.includebase.MyBaseInclude;

public abstract class ItemMyIncludeMyTeacherTabThreeTitle extends MyBaseInclude{
	public TextView mTvTab1 = null;
	public TextView mTvTab2 = null;
	public TextView mTvTab3 = null;
	public TextView mTvName = null;
	public Button mBtn_left = null;
	public Button mBtn_right = null;


	
	public ItemMyIncludeMyTeacherTabThreeTitle(Activity activity,int layoutId) {
		super(activity , layoutId);
		// Called after super returns and after the field initializers have run, so the view fields
		// it sets stay set.
		myFindView();
	}

	
	@Override
	public void myFindView() {
		mBtn_left = (Button)mView.findViewById(R.id.include_layout_my_teachertab_three_title_item_btn_back);
		mBtn_left.setOnClickListener(this);
		mBtn_right = (Button)mView.findViewById(R.id.include_layout_my_teachertab_three_title_item_btn_select);
		mBtn_right.setOnClickListener(this);
		mTvName = (TextView)mView.findViewById(R.id.include_layout_my_teachertab_three_title_item_tv_name);
		mTvTab1 = (TextView)mView.findViewById(R.id.include_layout_my_teachertab_three_title_item_tv_tab1);
		mTvTab1.setOnClickListener(this);
		mTvTab2 = (TextView)mView.findViewById(R.id.include_layout_my_teachertab_three_title_item_tv_tab2);
		mTvTab2.setOnClickListener(this);
		mTvTab3 = (TextView)mView.findViewById(R.id.include_layout_my_teachertab_three_title_item_tv_tab3);
		mTvTab3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.include_layout_my_teachertab_three_title_item_btn_back:
			myOnClickBack();
			break;
		case R.id.include_layout_my_teachertab_three_title_item_btn_select:
			myOnClickSelect();
			break;
		// Each tab case sets all three colors, not just the tapped one, so the result does not
		// depend on which tab was selected before; e.g. tab2 then tab3 leaves tab1 and tab2 gray
		// and tab3 slate blue.
		case R.id.include_layout_my_teachertab_three_title_item_tv_tab1:
			mTvTab1.setTextColor(MyColor.slateBlue);
			mTvTab2.setTextColor(MyColor.gray);
			mTvTab3.setTextColor(MyColor.gray);
			myOnClickTab1();
			break;
		case R.id.include_layout_my_teachertab_three_title_item_tv_tab2:
			mTvTab1.setTextColor(MyColor.gray);
			mTvTab2.setTextColor(MyColor.slateBlue);
			mTvTab3.setTextColor(MyColor.gray);
			myOnClickTab2();
			break;
		case R.id.include_layout_my_teachertab_three_title_item_tv_tab3:
			mTvTab1.setTextColor(MyColor.gray);
			mTvTab2.setTextColor(MyColor.gray);
			mTvTab3.setTextColor(MyColor.slateBlue);
			myOnClickTab3();
			break;
		default:
			break;
		}
	}
	public abstract void myOnClickSelect();
	public abstract void myOnClickBack();
	public abstract void myOnClickTab1();
	public abstract void myOnClickTab2();
	public abstract void myOnClickTab3();


}
