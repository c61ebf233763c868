/*
 * Holds the views of one monthly-teacher row and resets them to defaults. myFindView inflates a
 * new row layout on every call and looks up the nine child views. It then tags the row with this
 * holder, so a recycled row can be mapped back to it, and clears the row before returning it.
 */
package com.belnelia.teacher.activity.vipTeacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class VipTeacherAdapterItem extends MyBaseAdapterItem
{
	public VipTeacherAdapterItem(Context context)
	{
		super(context);
	}

	/**
	 * The activity attaches click listeners to mRlAll and mTvTiWen for each row.
	 */
	public RelativeLayout mRlAll = null;
	protected ImageView mIvIcon = null;
	protected ImageView mIvLevel = null;
	protected TextView mTvName = null;
	protected ImageView mIvDengJi = null;
	protected TextView mTvCity = null;
	protected TextView mTvVipTime = null;
	protected TextView mTvJiGou = null;
	protected TextView mTvTiWen = null;

	@Override
	public View myFindView(int position, View convertView)
	{
		View view = myGetResourceLayout(R.layout.item_listview_focus_teacher);
		mRlAll = (RelativeLayout) view.findViewById(R.id.item_listview_focus_teacher_rl_all);
		mIvIcon = (ImageView) view.findViewById(R.id.item_listview_focus_teacher_iv_icon);
		mIvLevel = (ImageView) view.findViewById(R.id.item_staggered_gridview_teacher_iv_level);
		mTvName = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_name);
		mIvDengJi = (ImageView) view.findViewById(R.id.item_listview_focus_teacher_iv_dengJi);
		mTvCity = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_city);
		mTvVipTime = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_vipTime);
		mTvJiGou = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_jigou);
		mTvTiWen = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_tiwen);
		view.setTag(this);
		myFormatView();
		return view;
	}

	@Override
	public void myFormatView()
	{
		mIvIcon.setImageResource(R.drawable.teather_unknown);
		mTvName.setText("");
		mIvDengJi.setImageResource(R.drawable.teacher_class1_01);
		mTvCity.setText("");
		mTvVipTime.setText("");
		mTvJiGou.setText("");
		mTvTiWen.setVisibility(View.VISIBLE);
	}

}
