/*
 * Adapter that binds gift data to rows built from DuiHuanChanPinAdapterItem. The hosting activity
 * subclasses it to supply item click wiring. mySetList optionally trims the list to a row limit,
 * then redraws. myInitItem creates a holder or reuses and resets one, then hands the row to the
 * base class for binding. mySetView fills the picture, name, coloured points and the collapsible
 * info text.
 */
package com.belnelia.teacher.activity.duiHuanChanPin;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.teacher.R;
import com.belnelia.teacher.javabean.GiftItemJavaBean;
import com.belnelia.teacher.utils.color.MyColor;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.textview.MyTextViewSetSpan;

import java.util.ArrayList;
import java.util.List;

public abstract class DuiHuanChanPinAdapterTT extends
		MyBaseAdapterTT<DuiHuanChanPinAdapterItem, GiftItemJavaBean> {

	/**
	 * 列表最多显示的条目数，-1为全部显示 mIntPicMaxCount
	 */
	private int mIntPicMaxCount = -1;

	public DuiHuanChanPinAdapterTT(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public void mySetList(List<GiftItemJavaBean> list) {
		if (list != null) {
			// With the limit at -1, the given list itself becomes mList, so changes the caller
			// makes to that list show after the next redraw.
			mList = setMaxList(list);
			super.notifyDataSetChanged();
		}
	}
	
	
	private List<GiftItemJavaBean> setMaxList(List<GiftItemJavaBean> list) {
		// With a limit of 5 and 12 items, only the first five are copied into a new list.
		if (mIntPicMaxCount != -1) {
			ArrayList<GiftItemJavaBean> templist = new ArrayList<GiftItemJavaBean>();
			for (int i = 0; i < list.size(); i++) {
				if (i < mIntPicMaxCount) {
					templist.add(list.get(i));
				}
			}
			return templist;
		} else {
			return list;
		}
	}

	@Override
	protected View myInitItem(int position, View convertView) {
		DuiHuanChanPinAdapterItem myBaseAdapterItem = null;
		if (convertView == null) {
			myBaseAdapterItem = new DuiHuanChanPinAdapterItem(mContext);
			convertView = myBaseAdapterItem.myFindView(position, convertView);
		} else {
			myBaseAdapterItem = (DuiHuanChanPinAdapterItem) convertView
					.getTag();
			// Resetting the reused row keeps the previous gift's info, arrow or picture from
			// appearing on a gift that lacks them.
			myBaseAdapterItem.myFormatView();
		}
		setBaseItemT(myBaseAdapterItem, position, convertView);
		return convertView;
	}

	protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position) {

	}

	protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem,
			int position) {

	}

	@Override
	public void myAddListData(int pages) {

	}

	@Override
	public void mySetView(final GiftItemJavaBean itemData,
			final DuiHuanChanPinAdapterItem myBaseAdapterItem, int position) {
		// With no picture URL, the placeholder set by myFormatView stays.
		if (!MyString.isEmptyStr(itemData.picture)) {
			MyImageDownLoader.displayImage(
					itemData.picture,
					myBaseAdapterItem.mIvIcon, false, false, 2);
		}
		myBaseAdapterItem.mTvName.setText(itemData.giftName);
		String tempStr = String.valueOf(itemData.points);
		// Only the digits are coloured: for 120 points the text is "120学分" and the span covers
		// indexes 0 to 3.
		new MyTextViewSetSpan(myBaseAdapterItem.mTvXueFen, itemData.points
				+ "学分").setForegroundColorSpan(0, tempStr.length(),
				MyColor.coral).show();
		if (!MyString.isEmptyStr(itemData.info)) {
			myBaseAdapterItem.mViewLine.setVisibility(View.VISIBLE);
			myBaseAdapterItem.mIvLaSheng.setVisibility(View.VISIBLE);
			myBaseAdapterItem.mTvInfo.setVisibility(View.VISIBLE);
			myBaseAdapterItem.mTvInfo.setText(itemData.info);
			// Two lines is reapplied on every bind, so a reused row that was expanded collapses
			// unless this gift's isSelect is set, which raises the limit to 100 and shows the up
			// arrow.
			myBaseAdapterItem.mTvInfo.setMaxLines(2);
			if (itemData.isSelect) {
				myBaseAdapterItem.mIvLaSheng
						.setImageResource(R.drawable.triangle_up);
				myBaseAdapterItem.mTvInfo.setMaxLines(100);
			}
		}
	}
}
