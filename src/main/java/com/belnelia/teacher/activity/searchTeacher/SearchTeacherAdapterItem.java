/*
 * Holds the views of one teacher cell in the search grid. myFindView inflates the item layout,
 * looks up each child and stores this holder as the view's tag so a recycled view can find it
 * again. It then resets the cell with myFormatView. That reset sets default icon and level images,
 * empties the texts and hides every optional part, so data from a previously bound teacher never
 * shows on a reused cell.
 */
package com.belnelia.teacher.activity.searchTeacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

/**
 * UI显示及适配器Adapter
 */
public class SearchTeacherAdapterItem extends MyBaseAdapterItem
{
	/** 子项总布局  */
	public LinearLayout mLlAll				=	null;
	/** 在线教师头部  */
	protected View	 	mViewHead			=	null;
	/** 在线教师头部底部  */
	protected View	 	mViewFoot			=	null;
	/**　在线教师图标 */
	protected ImageView mIvIcon				=	null;
	/**　在线教师等级 */
	protected ImageView mIvLevel			=	null;
	/**　在线老师名字 */
	protected TextView  mTvNickName			=	null;
	/**　在线教师所在城市 */
	protected TextView  mTvCity				=	null;
	/**　Vip标签 */
	protected TextView  mTvVip				=	null;
	/**　米领标签 */
	protected TextView  mTvMiLing			=	null;
	/**　机构标签 */
	protected TextView  mTvJiGou			=	null;
	
	public SearchTeacherAdapterItem(Context context)
	{
		super(context);//构造方法
	}

	@Override
	public View myFindView(int position, View convertView)
	{
		View view = myGetResourceLayout(R.layout.item_staggered_gridview_teacher);//开始布局
		mLlAll		=		(LinearLayout) view.findViewById(R.id.item_staggered_gridview_teacher_rl_all);

		mViewHead   =   	view.findViewById(R.id.item_staggered_gridview_teacher_view_head);
		mViewFoot   =   	view.findViewById(R.id.item_staggered_gridview_teacher_view_foot);
		mIvIcon		=		(ImageView)view.findViewById(R.id.item_staggered_gridview_teacher_iv_icon);
		mIvLevel	=		(ImageView)view.findViewById(R.id.item_staggered_gridview_teacher_iv_level);
		mTvNickName	=		(TextView)view.findViewById(R.id.item_staggered_gridview_teacher_tv_nickName);
		mTvCity	=		(TextView)view.findViewById(R.id.item_staggered_gridview_teacher_tv_city);
		mTvVip	=		(TextView)view.findViewById(R.id.item_staggered_gridview_teacher_tv_vip);
		mTvMiLing	=		(TextView)view.findViewById(R.id.item_staggered_gridview_teacher_tv_miling);
		mTvJiGou	=		(TextView)view.findViewById(R.id.item_staggered_gridview_teacher_tv_jigou);
		
		// The adapter reads this tag back when the grid hands it a recycled view, so a holder must
		// be set on every inflated view.
		view.setTag(this);
		
		myFormatView();
		return view;
	}

	@Override
	public void myFormatView()
	{
		mIvIcon		.setImageResource(R.drawable.teather_unknown);
		mIvLevel	.setImageResource(R.drawable.teacher_class1_01);
		mTvNickName	.setText("");
		mTvCity		.setText("");
		mTvJiGou	.setText("");
		// The head and foot views are only hidden here; nothing in the adapter shows them again.
		mViewHead   .setVisibility(View.GONE);
		mViewFoot   .setVisibility(View.GONE);
		mTvCity		.setVisibility(View.GONE);
		mTvVip		.setVisibility(View.GONE);
		mTvMiLing	.setVisibility(View.GONE);
		mTvJiGou	.setVisibility(View.GONE);
	}

}
