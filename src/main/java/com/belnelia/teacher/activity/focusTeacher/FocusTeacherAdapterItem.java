/*
 * Holds the views of one followed-teacher row. myFindView inflates the row layout and caches its
 * children, then tags the root view with this holder so the adapter can reuse it. myFormatView
 * resets every child to a blank default. The adapter calls it on recycled rows so that data from a
 * previous teacher never shows through.
 */
package com.belnelia.teacher.activity.focusTeacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

/**
 * 我已关注的老师列表item
 * 
 */
public class FocusTeacherAdapterItem extends MyBaseAdapterItem {

	/**
	 * This field is public because the activity attaches the row click listener to it.
	 */
	public RelativeLayout mRlAll = null;
	protected ImageView mIvIcon = null;
	protected TextView mTvName = null;
	protected ImageView mIvDengJi = null;
	protected TextView mTvCity = null;
	protected TextView mTvVipTime = null;
	protected TextView mTvJiGou = null;
	protected TextView mTvTiWen = null;
	

	public FocusTeacherAdapterItem(Context context) {
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView) {
		View view = myGetResourceLayout(R.layout.item_listview_focus_teacher);
		mRlAll = (RelativeLayout) view.findViewById(R.id.item_listview_focus_teacher_rl_all);
		mIvIcon = (ImageView) view.findViewById(R.id.item_listview_focus_teacher_iv_icon);
		mTvName = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_name);
		mIvDengJi=(ImageView) view.findViewById(R.id.item_listview_focus_teacher_iv_dengJi);
		mTvCity = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_city);
		mTvVipTime = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_vipTime);
		mTvJiGou = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_jigou);
		mTvTiWen = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_tiwen);
		// The tag is how FocusTeacherAdapterTT.myInitItem gets this holder back from a recycled
		// convertView.
		view.setTag(this);
		myFormatView();
		return view;
	}

	@Override
	public void myFormatView() {
		// These are placeholders. A row whose teacher has no icon URL keeps this default image,
		// because mySetView then skips loading.
		mIvIcon.setImageResource(R.drawable.teather_unknown);
		mTvName.setText("");
		//老师等级
		mIvDengJi.setImageResource(R.drawable.teacher_class1_01);
		mTvCity.setText("");
		mTvVipTime.setText("");
		mTvJiGou.setText("");
		//提问按钮
		mTvTiWen.setVisibility(View.VISIBLE);
	}

}
