/*
 * Abstract grid adapter for class students. mySetList can cut the list to mIntPicMaxCount entries
 * before telling the view to redraw. myInitItem reuses recycled cell views through their tag
 * holder and resets them. The typed mySetView then sets each cell's icon: a chair for uid -1, a
 * downloaded image for a non-empty path, and the select mark from the bean's select flag.
 */
package com.belnelia.teacher.activity.myClass;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.teacher.R;
import com.belnelia.teacher.javabean.MyClassStudentDetailListItemJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.List;

public abstract class MyClassStudentAdapterTT
		extends
		MyBaseAdapterTT<MyClassStudentAdapterItem, MyClassStudentDetailListItemJavaBean> {

	/**
	 * A value of -1 means no limit; nothing in this class changes it, so setMaxList returns the
	 * list as given.
	 */
	private int mIntPicMaxCount = -1;

	public MyClassStudentAdapterTT(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public void mySetList(List<MyClassStudentDetailListItemJavaBean> mList) {
		// A null list is ignored and the current data is kept.
		if (mList != null) {
			this.mList = setMaxList(mList);
			super.notifyDataSetChanged();
		}
	}

	private List<MyClassStudentDetailListItemJavaBean> setMaxList(
			List<MyClassStudentDetailListItemJavaBean> toList) {
		// Only the first mIntPicMaxCount entries are copied; for example, a limit of 3 with 5
		// students keeps entries 0 to 2, and a limit of 0 gives an empty list.
		if (this.mIntPicMaxCount != -1) {
			List<MyClassStudentDetailListItemJavaBean> mReturnList = new ArrayList<MyClassStudentDetailListItemJavaBean>();
			for (int i = 0; i < toList.size(); i++) {
				if (i < this.mIntPicMaxCount) {
					mReturnList.add(toList.get(i));
				}
			}
			return mReturnList;
		} else {
			return toList;
		}

	}

	protected void mySetView(MyBaseAdapterItem mi, int position) {


	}

	protected void mySetOnClick(MyBaseAdapterItem mi, int position) {


	}

	@Override
	public void myAddListData(int moreMaxCount) {// 添加数据

	}

	@Override
	protected View myInitItem(int position, View view) {
		MyClassStudentAdapterItem myBaseAdapterItem = null;
		// A null view gets a new holder that inflates the layout; a recycled view reuses its tag
		// holder and is reset before setBaseItemT binds it.
		if (view == null) {
			myBaseAdapterItem = new MyClassStudentAdapterItem(mContext);
			view = myBaseAdapterItem.myFindView(position, view);
		} else {
			myBaseAdapterItem = (MyClassStudentAdapterItem) view.getTag();
			myBaseAdapterItem.myFormatView();
		}
		this.setBaseItemT(myBaseAdapterItem, position, view);
		return view;
	}

	@Override
	public void mySetView(MyClassStudentDetailListItemJavaBean itemData,
			MyClassStudentAdapterItem myBaseAdapterItem, int position) {
		// uid -1 marks an empty seat with a chair icon; a non-empty path set afterwards still
		// replaces it with the downloaded image.
		if (itemData.uid==-1) {
			myBaseAdapterItem.mIvIcon.setImageResource(R.drawable.chair);
		}
		if (!MyString.isEmptyStr(itemData.path)) {
			MyImageDownLoader.displayImage(itemData.path,myBaseAdapterItem.mIvIcon,true, 1);
		}
		// Both cases set the visibility on purpose, so a recycled cell never shows a stale select
		// mark.
		if (itemData.select) {
			myBaseAdapterItem.mIvSelect.setVisibility(View.VISIBLE);
		}else{
			myBaseAdapterItem.mIvSelect.setVisibility(View.GONE);
		}
	}

	
}
