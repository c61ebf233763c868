/*
 * Adapter for the class-details student list. Each row is a MyClassDetailsItem holder, created
 * once per row view and reused through the view's tag. Each row is filled from a
 * MyClassStudentJavaBean with avatar, nickname and grade, and tapping a row opens
 * StudentDetailActivity.
 */
package com.belnelia.teacher.activity.myClassDetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.studentDetail.StudentDetailActivity;
import com.belnelia.teacher.javabean.MyClassStudentJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

public class MyClassDetailsAdapter extends MyBaseAdapterTT<MyClassDetailsItem, MyClassStudentJavaBean>
{
	public MyClassDetailsAdapter(Context context, Activity mActivity)
	{
		super(context, mActivity);
	}

	@Override
	protected View myInitItem(final int position, View convertView)
	{
		MyClassDetailsItem myBaseAdapterItem;
		// 1.创建ItemView
		if (convertView == null)
		{
			// 2.第一次创建时, 初始化view
			myBaseAdapterItem = new MyClassDetailsItem(mContext);
			// myFindView inflates the row and stores the holder as the view's tag, which the
			// recycled branch below reads back before resetting the row to its defaults.
			convertView = myBaseAdapterItem.myFindView(position, convertView);
		} else
		{
			// 3.不是第一次创建, 只需要初始化data数据就好.
			myBaseAdapterItem = (MyClassDetailsItem) convertView.getTag();
			// 4>.设置Item的默认背景 ,文字等内容.
			myBaseAdapterItem.myFormatView();
		}

		// 5.再设置View的数据
		setBaseItemT(myBaseAdapterItem, position, convertView);
		return convertView;
	}

	/**
	 * The paging hooks are empty, so no further pages are loaded by this adapter.
	 */
	@Override
	public void myAddPageData(int dataPageSize)
	{

	}

	@Override
	public void mySetView(final MyClassStudentJavaBean itemData, MyClassDetailsItem myBaseAdapterItem, int position)
	{
		// 设置头像
		if (!MyString.isEmptyStr(itemData.icon))
		{
			// A non-empty icon URL is loaded remotely; otherwise the default student drawable is
			// set, so a recycled row does not keep another student's picture.
			MyImageDownLoader.displayImage(itemData.icon, myBaseAdapterItem.mIvHeadIcon, false, true,
					2);
		} else
		{
			myBaseAdapterItem.mIvHeadIcon.setImageResource(R.drawable.student);
		}

		myBaseAdapterItem.mTvName.setText(itemData.nickName);
		myBaseAdapterItem.mTvSubject.setText(itemData.gradePart + " - " + itemData.grade
		);

	}

	@Override
	public void mySetOnClick(final MyClassStudentJavaBean itemData, MyClassDetailsItem myBaseAdapterItem, int position)
	{
		myBaseAdapterItem.mRlAll.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Rows with a studyId of 0 or below do nothing on tap; otherwise the student's sid
				// and studyId are passed as extras.
				if(itemData.studyId > 0)
				{
					Intent intent = new Intent(mContext, StudentDetailActivity.class);
					intent.putExtra("studentId",itemData.sid);
					intent.putExtra("studyId",itemData.studyId);
					mActivity.startActivity(intent);
				}
			}
		});
	}

	@Override
	public void myAddListData(int pages)
	{

	}
}
