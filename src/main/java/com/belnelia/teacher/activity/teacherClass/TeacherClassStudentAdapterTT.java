/*
 * Grid adapter over TeacherClassDetailListItemJavaBean seats, used by TeacherClassActivity.
 * mySetList swaps in a new list, capped when a maximum is set, and redraws. myInitItem creates a
 * TeacherClassStudentAdapterItem or reuses one through the view tag, and mySetView draws each seat
 * from its uid, path and select fields. Taps and page loading come from the subclass that
 * TeacherClassActivity creates.
 */
package com.belnelia.teacher.activity.teacherClass;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.teacher.R;
import com.belnelia.teacher.javabean.TeacherClassDetailListItemJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：
 * BaseAdapterT的使用模板
 */
public abstract class TeacherClassStudentAdapterTT extends MyBaseAdapterTT<TeacherClassStudentAdapterItem, TeacherClassDetailListItemJavaBean> {

	/** 最大的图片列表数量 */
	private int mIntPicMaxCount = -1;

	public TeacherClassStudentAdapterTT(Context context, Activity myBaseActivity) {
		super(context, myBaseActivity);
	}

	@Override
	public void myAddListData(int pages) {
	}

	@Override
	public void mySetList(List<TeacherClassDetailListItemJavaBean> list) {
		if (list != null) {
			/** 1.如过有最大值，则让其是最大值 */
			mList = setMaxList(list);

			/** 2.更新显示 */
			super.notifyDataSetChanged();
		}
	}

	private List<TeacherClassDetailListItemJavaBean> setMaxList(List<TeacherClassDetailListItemJavaBean> list) {
		// A cap of -1 returns the same list object, so later edits through mList change the
		// caller's list; a cap of N keeps only the first N seats.
		if (mIntPicMaxCount != -1) {
			ArrayList<TeacherClassDetailListItemJavaBean> tempList = new ArrayList<TeacherClassDetailListItemJavaBean>();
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
		TeacherClassStudentAdapterItem myBaseAdapterItem = null;
		if (convertView == null) {
			myBaseAdapterItem = new TeacherClassStudentAdapterItem(mContext);
			// 注明这里的findView，我传入了convertView
			convertView = myBaseAdapterItem.myFindView(position, convertView);
		} else {
			// The holder comes back from the tag, and myFormatView resets its image and marker
			// before mySetView repaints it.
			myBaseAdapterItem = (TeacherClassStudentAdapterItem) convertView.getTag();
			myBaseAdapterItem.myFormatView();
		}
		setBaseItemT(myBaseAdapterItem, position, convertView);
		return convertView;
	}

	protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position) {
	}

	protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem, int position) {
	}

	@Override
	public void mySetView(TeacherClassDetailListItemJavaBean itemData, TeacherClassStudentAdapterItem myBaseAdapterItem, int position) {
		/** 1.设置默认背景 */
		if (itemData.uid == -1) {
			// An empty seat shows a chair; any other seat keeps the default student image until a
			// path loads.
			myBaseAdapterItem.mIvIcon.setImageResource(R.drawable.chair);
		}
		
		/** 2.设置头像 */
		if (!MyString.isEmptyStr(itemData.path)) {
			// A non-empty path replaces the image with the downloaded one; a seat the user takes
			// gets the user's own icon path.
			MyImageDownLoader.displayImage(itemData.path, myBaseAdapterItem.mIvIcon, true, 1);
		}
		
		/** 3.设置 选中标志 */
		if (itemData.select) {
			// Both branches set the marker explicitly, so a recycled cell never keeps a marker
			// from another seat.
			myBaseAdapterItem.mIvSelect.setVisibility(View.VISIBLE);
		} else {
			myBaseAdapterItem.mIvSelect.setVisibility(View.GONE);
		}
		
	}
}
