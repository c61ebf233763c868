/*
 * Base grid adapter for the settings screen. mySetList stores a list of row maps and refreshes the
 * grid, and myInitItem creates or recycles a SetAdapterItem for each cell. mySetView then paints
 * each cell's icon from the row's "icon" entry.
 */
package com.belnelia.teacher.activity.set;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterT;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: SetAdapter
 * @Description:TODO(适配器)
 * 
 */
public abstract class SetAdapter extends MyBaseAdapterT<SetAdapterItem> {

	public SetAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public void mySetList(List<Map<String, Object>> list) {
		// A null list is ignored, so the rows already shown stay on screen.
		if (list != null) {
			mList = setMaxList(list);
			super.notifyDataSetChanged();
		}
	}

	private List<Map<String, Object>> setMaxList(List<Map<String, Object>> list) {
		// A cap of -1 means no limit, and the same list is returned. Any other cap keeps only the
		// first mIntPicMaxCount rows; for example, a cap of 3 on 5 rows keeps rows 0 to 2.
		if (mIntPicMaxCount != -1) {
			List<Map<String, Object>> tempList = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < list.size(); i++) {
				if (i < mIntPicMaxCount) {
					tempList.add(list.get(i));
				}
			}
			list = tempList;
		}
		return list;
	}

	private int mIntPicMaxCount = -1;

	@Override
	public void myAddListData(int pages) {
	}

	@Override
	protected View myInitItem(int position, View convertView) {
		SetAdapterItem myBaseAdapterItem = null;
		if (convertView == null) {
			myBaseAdapterItem = new SetAdapterItem(mContext);
			convertView = myBaseAdapterItem.myFindView(position, convertView);

		} else {
			// A recycled cell carries its SetAdapterItem in the view tag that myFindView set. The
			// holder is reset before rebinding, so the previous icon does not linger.
			myBaseAdapterItem = (SetAdapterItem) convertView.getTag();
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
	public void mySetView(Map<String, Object> mapItem, SetAdapterItem myBaseAdapterItem, int position) {
		if (mapItem != null) {
			// The value must be an Integer drawable resource id, or the cast throws
			// ClassCastException.
			if (mapItem.containsKey("icon")) {
				myBaseAdapterItem.mIvIcon.setBackgroundResource((Integer) mapItem.get("icon"));
			}
		}
	}

}
