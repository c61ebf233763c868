/*
 * Binds the live-teacher list to grid cells. mySetList takes the list, cuts it to a maximum length
 * when one is set, and refreshes the grid. myInitItem creates or recycles an
 * OnLineTeacherAdapterItem and passes it, with its position and view, to setBaseItemT. mySetView
 * fills a cell from one teacher, starting from the blank state that myFormatView leaves. The
 * activity subclasses this adapter anonymously to supply the click handler and the paging
 * callback.
 */
package com.belnelia.teacher.activity.onlineTeacher;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.teacher.javabean.OnLineTeacherItemJavaBean;
import com.belnelia.teacher.utils.level.LevelTeacher;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.List;

public abstract class OnLineTeacherAdapterTT extends MyBaseAdapterTT<OnLineTeacherAdapterItem, OnLineTeacherItemJavaBean> {

	/**
	 * Upper limit on the rows shown; -1 means no limit, and nothing in this class changes it.
	 */
	private int mIntPicMaxCount = -1;
	private String mStr_kongGe ="\t\t";
	private String mStr_Gang ="-";

	public OnLineTeacherAdapterTT(Context mContext, Activity activity) {
		super(mContext, activity);
	}

	@Override
	public void mySetList(List<OnLineTeacherItemJavaBean> mList) {
		// A null list is ignored, so the previous rows stay on screen.
		if (mList != null) {
			this.mList = setMaxList(mList);
			super.notifyDataSetChanged();
		}
	}

	private List<OnLineTeacherItemJavaBean> setMaxList(List<OnLineTeacherItemJavaBean> mList) {
		// With a limit of 3 and 5 rows, a new list of the first 3 is returned; with -1 the
		// caller's own list is kept, so the adapter and the caller share one list object.
		if (mIntPicMaxCount != -1) {
			List<OnLineTeacherItemJavaBean> mList_Temp = new ArrayList<OnLineTeacherItemJavaBean>();
			for (int i = 0; i < mList.size(); i++) {
				if (i < mIntPicMaxCount) {
					mList_Temp.add(mList.get(i));
				}
			}
			return mList_Temp;
		} else {
			return mList;
		}
	}

	@Override
	protected View myInitItem(int position, View convertView) {
		OnLineTeacherAdapterItem baseItem = null;
		if (convertView == null) {
			baseItem = new OnLineTeacherAdapterItem(mContext);
			convertView = baseItem.myFindView(position, convertView);
		} else {
			baseItem = (OnLineTeacherAdapterItem) convertView.getTag();
			// A recycled view is reset first, so fields the new teacher lacks do not keep the
			// previous teacher's values.
			baseItem.myFormatView();
		}
		setBaseItemT(baseItem, position, convertView);
		return convertView;
	}

	protected void mySetView(MyBaseAdapterItem item, int position) {

	}

	protected void mySetOnClick(MyBaseAdapterItem item, int position) {

	}

	@Override
	public void myAddListData(int pages) {

	}

	@Override
	public void mySetView(OnLineTeacherItemJavaBean data, OnLineTeacherAdapterItem item, int position) {
		if (!MyString.isEmptyStr(data.icon)) {
			MyImageDownLoader.displayImage(data.icon, item.mIvIcon, true,
					2);
		}
		item.mTvNickName.setText(data.nickName);
		// 设置老师等级标识
		item.mIvLevel.setImageResource(LevelTeacher
				.getLevelDrawableId(data.level));
		item.mTvCity.setVisibility(View.VISIBLE);
		// For gradePart A, subject B and area C, the label reads A-B, then two tabs, then C.
		item.mTvCity.setText(data.gradePart+mStr_Gang+data.subject+mStr_kongGe+data.area);
		// 米领老师和VIP
		if(data.monthly == 1 ){
			item.mTvVip.setVisibility(View.VISIBLE);
			item.mTvMiLing.setVisibility(View.GONE);
		} 

		if (!MyString.isEmptyStr(data.school)) {
			item.mTvJiGou.setVisibility(View.VISIBLE);
			item.mTvJiGou.setText("机构："+data.school);
		}

	}

}
