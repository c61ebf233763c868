/*
 * Holds the views of one teacher cell and resets them to a blank default. myFindView inflates the
 * cell layout, keeps each child view in a field, stores this holder as the view's tag and then
 * calls myFormatView. myFormatView restores the placeholder icon and the first-level badge and
 * hides the head and foot views and the optional labels, so nothing from a previously bound
 * teacher shows through. The adapter's mySetView then turns on only what the new teacher needs.
 */
package com.belnelia.teacher.activity.onlineTeacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class OnLineTeacherAdapterItem extends MyBaseAdapterItem {

	/**
	 * Public because the activity attaches each cell's click listener to it.
	 */
	public LinearLayout mLlAll = null;
	protected View mViewHead = null;
	protected View mViewFoot = null;
	protected ImageView mIvIcon = null;
	protected ImageView mIvLevel = null;
	protected TextView mTvNickName = null;
	protected TextView mTvCity = null;
	protected TextView mTvVip = null;
	protected TextView mTvMiLing = null;// 米领老师
	protected TextView mTvJiGou = null;

	public OnLineTeacherAdapterItem(Context context) {
		super(context);
	}
	
	@Override
	public View myFindView(int position, View convertView) {
		View view = myGetResourceLayout(R.layout.item_staggered_gridview_teacher);

		mLlAll = (LinearLayout) view.findViewById(R.id.item_staggered_gridview_teacher_rl_all);
		mViewHead = view.findViewById(R.id.item_staggered_gridview_teacher_view_head);
		mViewFoot = view.findViewById(R.id.item_staggered_gridview_teacher_view_foot);
		mIvIcon = (ImageView) view.findViewById(R.id.item_staggered_gridview_teacher_iv_icon);
		mIvLevel = (ImageView) view.findViewById(R.id.item_staggered_gridview_teacher_iv_level);
		mTvNickName = (TextView) view.findViewById(R.id.item_staggered_gridview_teacher_tv_nickName);
		mTvCity = (TextView) view.findViewById(R.id.item_staggered_gridview_teacher_tv_city);
		mTvVip = (TextView) view.findViewById(R.id.item_staggered_gridview_teacher_tv_vip);
		mTvMiLing = (TextView) view.findViewById(R.id.item_staggered_gridview_teacher_tv_miling);
		mTvJiGou = (TextView) view.findViewById(R.id.item_staggered_gridview_teacher_tv_jigou);
		// The tag must be set before the view is returned, because the adapter casts getTag() back
		// to this type when it reuses convertView.
		view.setTag(this);
		myFormatView();
		return view;
	}

	@Override
	public void myFormatView() {
		mIvIcon.setImageResource(R.drawable.teather_unknown);
		mIvLevel.setImageResource(R.drawable.teacher_class1_01);
		mTvNickName.setText("");
		mTvCity.setText("");
		mTvJiGou.setText("");
		mViewHead.setVisibility(View.GONE);
		mViewFoot.setVisibility(View.GONE);
		mTvCity.setVisibility(View.GONE);
		mTvVip.setVisibility(View.GONE);
		mTvMiLing.setVisibility(View.GONE);
		mTvJiGou.setVisibility(View.GONE);
	}

}
