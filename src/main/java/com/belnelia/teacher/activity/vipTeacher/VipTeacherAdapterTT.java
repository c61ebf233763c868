/*
 * Adapts a list of monthly-teacher beans to rows built from VipTeacherAdapterItem, leaving click
 * wiring and page loading to an anonymous subclass. mySetList can truncate the incoming list to
 * mIntPicMaxCount before storing it and refreshing the view. With the count left at -1, the
 * caller's own list object is kept as it is. Each row shows an icon, a name, a grade image and a
 * combined grade, subject and area line. The expiry text and school text are added only when their
 * values are present.
 */
package com.belnelia.teacher.activity.vipTeacher;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.teacher.javabean.VipTeacherItemJavaBean;
import com.belnelia.teacher.utils.level.LevelTeacher;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.List;

public abstract class VipTeacherAdapterTT extends MyBaseAdapterTT<VipTeacherAdapterItem, VipTeacherItemJavaBean>
{
	private int mIntPicMaxCount = -1;
	private String mStr_ShuGang = " | ";
	private String mStr_Gang = " - ";
	public VipTeacherAdapterTT(Context context, Activity activity)
	{
		super(context, activity);
	}

	@Override
	public void mySetList(List<VipTeacherItemJavaBean> list)
	{
		// A null list is ignored, so the rows already shown remain.
		if (list != null)
		{
			mList = setMaxList(list);
			super.notifyDataSetChanged();
		}
	}

	/**
	 * 设置最大数量
	 */
	private List<VipTeacherItemJavaBean> setMaxList(List<VipTeacherItemJavaBean> list)
	{
		if (mIntPicMaxCount != -1)
		{
			List<VipTeacherItemJavaBean> tempList = new ArrayList<VipTeacherItemJavaBean>();
			for (int i = 0; i < list.size(); i++)
			{
				if (i < mIntPicMaxCount)
				{
					tempList.add(list.get(i));
				}
			}
			list = tempList;
		}

		return list;
	}

	@Override
	protected View myInitItem(int position, View convertView)
	{
		VipTeacherAdapterItem myBaseAdapterItem = null;
		// A new row gets a fresh holder. A recycled row recovers its holder from the tag and is
		// reset first, because mySetView leaves the icon, VIP time and school untouched when their
		// values are empty.
		if (convertView == null)
		{
			myBaseAdapterItem = new VipTeacherAdapterItem(mContext);
			convertView = myBaseAdapterItem.myFindView(position, convertView);
		} else
		{
			myBaseAdapterItem = (VipTeacherAdapterItem) convertView.getTag();
			myBaseAdapterItem.myFormatView();
		}
		setBaseItemT(myBaseAdapterItem, position, convertView);
		return convertView;
	}

	protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position)
	{

	}

	protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem, int position)
	{

	}

	@Override
	public void myAddListData(int pages)
	{

	}

	@Override
	public void mySetView(VipTeacherItemJavaBean itemData, VipTeacherAdapterItem myBaseAdapterItem, int position)
	{
		if (!MyString.isEmptyStr(itemData.icon))
		{
			MyImageDownLoader.displayImage(itemData.icon, myBaseAdapterItem.mIvIcon, true, 2);
		}
		myBaseAdapterItem.mTvName.setText(itemData.nickName);
		myBaseAdapterItem.mIvDengJi.setImageResource(LevelTeacher
				.getLevelDrawableId(1));
		// Non-empty parts are joined with " - ", and the area with " | ". For example, gradePart
		// A, grade B, subject C and area D give "A - B - C | D", while an area alone gives "D"
		// with no leading separator.
		String myStr = MyString.isEmptyStr(itemData.gradePart) ? "" : itemData.gradePart;
		if (!MyString.isEmptyStr(itemData.grade))
		{
			myStr += myStr.length() > 0 ? mStr_Gang : "";
			myStr += itemData.grade;
		}
		if (!MyString.isEmptyStr(itemData.subject))
		{
			myStr += myStr.length() > 0 ? mStr_Gang : "";
			myStr += itemData.subject;
		}
		if (!MyString.isEmptyStr(itemData.area))
		{
			myStr += myStr.length() > 0 ? mStr_ShuGang : "";
			myStr += itemData.area;
		}
		myBaseAdapterItem.mTvCity.setText(myStr);
		if(itemData.monthly==1&&!MyString.isEmptyStr(itemData.endTime))
		{
			myBaseAdapterItem.mTvVipTime.setText("Vip到期时间："+itemData.endTime);
		}
		if(!MyString.isEmptyStr(itemData.school))
		{
			myBaseAdapterItem.mTvJiGou.setText("机构："+itemData.school);
		}
	}
}
