/*
 * Row holder for the class-details list. myFindView inflates the row layout, binds its views,
 * hides the age label and attaches itself as the view's tag so the adapter can reuse it.
 * myFormatView resets the views to their defaults before each rebind.
 */
package com.belnelia.teacher.activity.myClassDetails;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.imageview.RoundedImageView;

public class MyClassDetailsItem extends MyBaseAdapterItem
{

	/** 背景 */
	protected RelativeLayout mRlAll;
	/** 头像 */
	protected RoundedImageView mIvHeadIcon;
	/** 姓名 */
	protected TextView mTvName;
	/** 年龄 */
	protected TextView mTvAge;
	/** 科目 */
	protected TextView mTvSubject;

	public MyClassDetailsItem(Context context) {
		super(context);
	}

	@Override
	public View myFindView(final int position, View convertView)
	{
		convertView = myGetResourceLayout(R.layout.item_listview_class_details);
		// / / 获取控件
		mRlAll = (RelativeLayout) convertView.findViewById(R.id.item_listview_class_details_rl_all);
		mIvHeadIcon = (RoundedImageView) convertView.findViewById(R.id.item_listview_class_details_iv_head);
		mTvName = (TextView) convertView.findViewById(R.id.item_listview_class_details_tv_name);
		mTvAge = (TextView) convertView.findViewById(R.id.item_listview_class_details_tv_age);
		mTvSubject = (TextView) convertView.findViewById(R.id.item_listview_class_details_tv_sub);

		// Age is not shown in this list, so the label stays hidden in every row this holder
		// creates.
		mTvAge.setVisibility(View.GONE);
		
		convertView.setTag(this);
		// Defaults are applied once on creation as well, matching the reset that recycled rows
		// get.
		myFormatView();
		return convertView;
	}

	@Override
	public void myFormatView()
	{
		// / / 默认信息
		mIvHeadIcon.setImageResource(R.drawable.student);
		mTvName.setText("");
		mTvAge.setText("");
		mTvSubject.setText("");
	}


}
