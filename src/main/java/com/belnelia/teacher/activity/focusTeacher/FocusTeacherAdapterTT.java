/*
 * Adapter for the followed-teacher list. It builds or recycles a FocusTeacherAdapterItem for each
 * row, then fills in the avatar, the name and a single combined line for stage, subject and area.
 * Click wiring and paging are left abstract for the activity to supply. mySetList can cap how many
 * entries are shown, but the cap is off by default.
 */
package com.belnelia.teacher.activity.focusTeacher;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.teacher.javabean.FocusTeacherItemJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.List;

/**
 * 我已关注的老师列表适配器
 * 
 */
public abstract class FocusTeacherAdapterTT extends MyBaseAdapterTT<FocusTeacherAdapterItem, FocusTeacherItemJavaBean> {

	// 显示图片,最多个数,默认-1,不限制
	private int mIntPicMaxCount = -1;

	/**
	 * These are separators: " - " goes between stage and subject, and " | " goes before the area.
	 */
	private String mStr_ShuGang = " | ";
	private String mStr_Gang = " - ";

	public FocusTeacherAdapterTT(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public void mySetList(List<FocusTeacherItemJavaBean> list) {
		if (list != null) {
			// Setting the list always triggers a refresh. A null list is ignored, and the previous
			// data stays.
			mList = setMaxList(list);
			super.notifyDataSetChanged();
		}
	}

	private List<FocusTeacherItemJavaBean> setMaxList(List<FocusTeacherItemJavaBean> list) {
		// 图片,最多个数,默认-1,不限制
		if (mIntPicMaxCount != -1) {
			ArrayList<FocusTeacherItemJavaBean> tempList = new ArrayList<FocusTeacherItemJavaBean>();
			for (int i = 0; i < list.size(); i++) {
				if (i < mIntPicMaxCount) {
					tempList.add(list.get(i));
				}
			}
			return tempList;
		} else {
			return list;
		}

	}

	@Override
	protected View myInitItem(int position, View convertView) {
		FocusTeacherAdapterItem myBaseAdapterItem;
		// A new row inflates its views. A recycled row gets its holder from the view tag and is
		// blanked before it is rebound.
		if (convertView == null) {
			myBaseAdapterItem = new FocusTeacherAdapterItem(mContext);
			convertView = myBaseAdapterItem.myFindView(position, convertView);
		} else {
			myBaseAdapterItem = (FocusTeacherAdapterItem) convertView.getTag();
			myBaseAdapterItem.myFormatView();
		}
		setBaseItemT(myBaseAdapterItem, position, convertView);
		return convertView;
	}

	@Override
	public void mySetView(FocusTeacherItemJavaBean data,
			FocusTeacherAdapterItem myBaseAdapterItem, int position) {
		//头像
		if (!MyString.isEmptyStr(data.icon)) {
			MyImageDownLoader.displayImage(data.icon, myBaseAdapterItem.mIvIcon, true, 2);
		}
		//老师姓名
		myBaseAdapterItem.mTvName.setText(data.nickName);
		
		// 学段
		String myStr = MyString.isEmptyStr(data.gradePart) ? "" : data.gradePart;

		// 教学科目
		if (!MyString.isEmptyStr(data.subject)) {
			myStr += (myStr.length() > 0 ? mStr_Gang : "") + data.subject;
		}

		// 地区
		if (!MyString.isEmptyStr(data.area)) {
			myStr += (myStr.length() > 0 ? mStr_ShuGang : "") + data.area;
		}

		myBaseAdapterItem.mTvCity.setText(myStr);
		
	}

	protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position) {
	}

	protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem, int position) {
	}

	@Override
	public void myAddListData(int pages) {
	}

}
