/*
 * Binds a list of type/icon/name maps to BoxAdapterItem grid cells and reuses recycled cell views
 * through their tag. This class only sets each cell's icon, and concrete subclasses add the click
 * binding.
 */
package com.belnelia.teacher.activity.box;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterT;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BoxAdapter extends
		MyBaseAdapterT<BoxAdapterItem> {

	private int mIntPicMaxCount = -1;// 给最大的限值（-1代表不限）

	public BoxAdapter(Context context, Activity mBaseActivity) {
		super(context, mBaseActivity);

	}

	@Override
	public void mySetList(List<Map<String, Object>> myList) {

		// A null list is ignored, and the data shown before stays in place.
		if (myList != null) {
			mList = setMaxList(myList);// 限值

			super.notifyDataSetChanged();
		}
	}

	/**
	 * 给list 设置最大 限值
	 * */
	private List<Map<String, Object>> setMaxList(List<Map<String, Object>> myList) {

		// With a cap of 3 and a five-item list, indices 0 to 2 are copied into a new list. With -1
		// the caller's own list object is stored, not a copy.
		if (mIntPicMaxCount != -1) {
			ArrayList<Map<String, Object>> tempList = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < myList.size(); i++) {

				if (i < mIntPicMaxCount) {
					tempList.add(myList.get(i));
				}
			}

			return tempList;
		} else {
			return myList;
		}
	}

	@Override
	protected View myInitItem(int position, View convertView) {

		BoxAdapterItem myBaseAdapterItem = null;

		// A new cell builds and formats its views in myFindView. A recycled one is recovered from
		// its tag and reset by myFormatView, so the previous row's icon does not carry over.
		if (convertView == null) {
			// 创建一个新的对象view
			myBaseAdapterItem = new BoxAdapterItem(mContext);

			convertView = myBaseAdapterItem.myFindView(position, convertView);
		} else {
			myBaseAdapterItem = (BoxAdapterItem) convertView.getTag();

			myBaseAdapterItem.myFormatView();
		}

		setBaseItemT(myBaseAdapterItem, position, convertView);

		return convertView;
	}

	@Override
	public void mySetView(Map<String, Object> mapItem,
			BoxAdapterItem myBaseAdapterItem, int position) {

		if (mapItem != null) {
			// 设置小图
			if (mapItem.containsKey("icon")) {
				// The value must be an Integer resource id. Without "icon" the image stays blank,
				// because myFormatView cleared it.
				myBaseAdapterItem.mIvIcon.setBackgroundResource((Integer) mapItem
						.get("icon"));
			}
		}
	}

	/**
	 * These overloads take no map and do nothing; they do not replace the map-based methods above.
	 */
	protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, final int position) {

	}

	protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem, final int position) {

	}

	@Override
	public void myAddListData(int count) {

	}

}
