/*
 * Adapter for the list dialog's rows: it reuses row views through their tag, shows each row's
 * name, and forwards a tap on the row text to the one registered MyListViewOnItemClick.
 */
package com.belnelia.teacher.utils.dialog.listview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.utils.baseadapter.MyBaseAdapterTT;

public class MyListViewAdapter extends MyBaseAdapterTT<MyListViewItemView, MyListViewItemData> {

	private MyListViewOnItemClick mItemClick = null;

	public MyListViewAdapter(Context context, Activity _this) {
		super(context, _this);
	}

	public void setOnItemClick(MyListViewOnItemClick itemConten) {
		mItemClick = itemConten;
	}

	@Override
	protected View myInitItem(int position, View view) {
		MyListViewItemView myBaseAdapterItem = null;
		// A new row inflates its layout and stores its holder as the view's tag; a recycled row
		// gets the holder back from the tag and is cleared before rebinding.
		if (view == null) {
			myBaseAdapterItem = new MyListViewItemView(mContext);
			view = myBaseAdapterItem.myFindView(position, view);
		} else {
			myBaseAdapterItem = (MyListViewItemView) view.getTag();
			myBaseAdapterItem.myFormatView();
		}
		setBaseItemT(myBaseAdapterItem, position, view);
		return view;
	}

	@Override
	public void mySetView(MyListViewItemData data, MyListViewItemView myBaseAdapterItem, int position) {
		myBaseAdapterItem.mTv_Item.setText(data.name);
	}

	@Override
	public void mySetOnClick(final MyListViewItemData data, final MyListViewItemView myBaseAdapterItem, final int position) {
		// 增加按键监听事件
		myBaseAdapterItem.mTv_Item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no listener registered a tap does nothing; position and data are the ones
				// captured at bind time.
				if (mItemClick != null) {
					mItemClick.onItemContent(position, data);
				}
			}
		});
	}

	@Override
	public void myAddPageData(int dataPageSize) {

	}

	@Override
	public void myAddListData(int pages) {

	}

}
