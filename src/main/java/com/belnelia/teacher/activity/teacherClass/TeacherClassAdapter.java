/*
 * Grid adapter over map rows whose "icon" entry is a drawable resource id, like the maps built by
 * TeacherClassActivity.getItemData. mySetList stores the rows, capped when a maximum is set, and
 * redraws. myInitItem creates a TeacherClassAdapterItem or reuses one through the view tag, then
 * mySetView paints the icon as the cell background.
 */
package com.belnelia.teacher.activity.teacherClass;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterT;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述：
 * BaseAdapter的使用模板
 */
public abstract class TeacherClassAdapter extends
		MyBaseAdapterT<TeacherClassAdapterItem> {

	/** 最大的图片列表数量 */
	private int mIntPicMaxCount = -1;

	public TeacherClassAdapter(Context context, Activity myBaseActivity) {
		super(context, myBaseActivity);
	}

	@Override
	public void myAddListData(int pages) {
	}

	@Override
	public void mySetList(List<Map<String, Object>> list) {
		// A null list is ignored, and the previous rows stay shown.
		if (list != null) {
			/** 1.如过有最大值，则让其是最大值 */
			mList = setMaxList(list);

			/** 2.更新显示 */
			super.notifyDataSetChanged();
		}
	}

	private List<Map<String, Object>> setMaxList(List<Map<String, Object>> list) {
		// A cap of -1 keeps the list as given; otherwise only the first entries are kept, e.g. a
		// cap of 4 with 6 rows keeps indexes 0 to 3.
		if (mIntPicMaxCount != -1) {
			ArrayList<Map<String, Object>> tempList = new ArrayList<Map<String, Object>>();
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
		TeacherClassAdapterItem myBaseAdapterItem = null;
		if (convertView == null) {
			myBaseAdapterItem = new TeacherClassAdapterItem(mContext);
			// 注明这里的findView，我传入了convertView
			convertView = myBaseAdapterItem.myFindView(position, convertView);
		} else {
			// Reused views carry their holder as the tag set in myFindView, and myFormatView
			// clears them so an old icon does not show before the new one.
			myBaseAdapterItem = (TeacherClassAdapterItem) convertView.getTag();
			myBaseAdapterItem.myFormatView();
		}
		setBaseItemT(myBaseAdapterItem, position, convertView);
		return convertView;
	}

	@Override
	public void mySetView(Map<String, Object> mapItem,
			TeacherClassAdapterItem myBaseAdapterItem, int position) {
		/** 3.setView */
		if (mapItem != null && mapItem.containsKey("icon")) {
			// The "icon" value is cast to Integer, so it must hold a resource id, or the cast
			// throws ClassCastException.
			myBaseAdapterItem.mIvIcon.setBackgroundResource((Integer) mapItem.get("icon"));
		}
	}

	protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position) {
	}

	protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem, int position) {
	}

}
