/*
 * Abstract grid adapter for teacher search results; the activity supplies the click handling and
 * the load-more hook. mySetList stores a list, cut to a maximum when one is set, and refreshes the
 * grid. myInitItem builds a new SearchTeacherAdapterItem or takes the one tagged on a recycled
 * view and resets it, then passes it to setBaseItemT. mySetView fills one cell from one teacher.
 */
package com.belnelia.teacher.activity.searchTeacher;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.teacher.javabean.OnLineTeacherItemJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchTeacherAdapterTT extends MyBaseAdapterTT<SearchTeacherAdapterItem, OnLineTeacherItemJavaBean>
{
	/**
	 * -1 means no cap; any other value keeps only that many leading items.
	 */
	private int mIntPicMaxCount = -1;
	private String					mStr_kongGe	=	"\t\t";
	private String					mStr_Gang	=	"-";
	
	public SearchTeacherAdapterTT(Context context,Activity activity)
	{
		super(context,activity);
	}
	
	@Override
	public void mySetList(List<OnLineTeacherItemJavaBean> list)
	{
		if (list != null)
		{
			mList = setMaxList(list);
			super.notifyDataSetChanged();
		}
	}
	
	private List<OnLineTeacherItemJavaBean> setMaxList(List<OnLineTeacherItemJavaBean> list)
	{
		// For example, a cap of 3 with 5 items copies items 0 to 2 into a new list; with -1 the
		// caller's list itself is kept.
		if (mIntPicMaxCount != -1)
		{
			ArrayList<OnLineTeacherItemJavaBean> tempList = new ArrayList<OnLineTeacherItemJavaBean>();
			for (int i = 0; i < list.size(); i++)
			{
				if (i < mIntPicMaxCount)
				{
					tempList.add(list.get(i));
				}
			}
			return tempList;
		}
		else
		{
			return list;
		}
	}
	
	@Override
	protected View myInitItem(int position, View convertView)
	{
		SearchTeacherAdapterItem myBaseAdapterItem = null;
		if (convertView == null)
		{
			myBaseAdapterItem = new SearchTeacherAdapterItem(mContext);
			convertView = myBaseAdapterItem.myFindView(position, convertView);
		}
		else
		{
			// The tag set by SearchTeacherAdapterItem.myFindView is the only way back to the
			// holder, and the reset clears what the previous teacher showed.
			myBaseAdapterItem = (SearchTeacherAdapterItem) convertView.getTag();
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
	public void mySetView(OnLineTeacherItemJavaBean itemData, SearchTeacherAdapterItem myBaseAdapterItem, int position)
	{
		//头像设置
		if(!MyString.isEmptyStr(itemData.icon))
		{
			MyImageDownLoader.displayImage(itemData.icon, myBaseAdapterItem.mIvIcon, true,2);			
		}
		//昵称
		myBaseAdapterItem.mTvNickName.setText(itemData.nickName);
		//城市
		myBaseAdapterItem.mTvCity.setVisibility(View.VISIBLE);
		// Builds gradePart, a dash, subject, two tabs, then area; for example "A", "B" and "C"
		// give "A-B\t\tC".
		myBaseAdapterItem.mTvCity.setText(itemData.gradePart+mStr_Gang+itemData.subject+mStr_kongGe+itemData.area);
		// Only monthly 1 shows the VIP tag; any other value leaves the tags as myFormatView left
		// them, hidden.
		if(itemData.monthly == 1)
		{
			//月表为1为Vip
			myBaseAdapterItem.mTvVip.setVisibility(View.VISIBLE);
			myBaseAdapterItem.mTvMiLing.setVisibility(View.GONE);
		}
		//机构
		if(!MyString.isEmptyStr(itemData.school))
		{
			myBaseAdapterItem.mTvJiGou.setVisibility(View.VISIBLE);
			myBaseAdapterItem.mTvJiGou.setText("机构："+itemData.school);
		}
	}

}
