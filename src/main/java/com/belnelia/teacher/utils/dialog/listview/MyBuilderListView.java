/*
 * Builds a dialog listing tappable text rows under an optional title. A subclass supplies the rows
 * via setMyListViewData and handles taps in setOnItemClick. initView wires a MyListViewAdapter
 * into the inflated layout, and a tap runs that hook, then the positive-button listener, then
 * cancels the dialog.
 */
package com.belnelia.teacher.utils.dialog.listview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.dialog.MyBaseBuilder;
import com.belnelia.utils.dialog.MyBaseDialog;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;

public abstract class MyBuilderListView extends MyBaseBuilder {

	private MyListViewData itemData = null;

	private Activity       mActivity = null;

	public MyBuilderListView(Context context, Activity _this) {
		super(context);
		mActivity = _this;
		// Called during construction, before subclass field initializers run, so it must not rely
		// on subclass fields.
		itemData = setMyListViewData();
	}

	@Override
	public int setResource() {
		return R.layout.dialog_item_listview;
	}

	@Override
	public MyBaseDialog initView(final MyBaseDialog dialog, View layout) {
		TextView myTvTitle = (TextView) layout.findViewById(R.id.dialog_item_listview_tv_title);
		ListView myListView = (ListView) layout.findViewById(R.id.dialog_item_listview_lv);
		// Both stay hidden unless there is a non-empty title or at least one row; a null data
		// object leaves both hidden.
		myTvTitle.setVisibility(View.GONE);
		myListView.setVisibility(View.GONE);
		if (itemData != null) {

			if (!MyString.isEmptyStr(itemData.myTitle)) {
				myTvTitle.setVisibility(View.VISIBLE);
				myTvTitle.setText(itemData.myTitle);
			}

			if (itemData.mArrayList.size() > 0) {
				myListView.setVisibility(View.VISIBLE);
				MyListViewAdapter tempAdapter = new MyListViewAdapter(mContext, mActivity);
				tempAdapter.setOnItemClick(new MyListViewOnItemClick() {

					@Override
					public void onItemContent(int position, MyListViewItemData itemData) {
						MyLog.d(this, "setOnItemClick:position = " + position + ",itemData.name = " + itemData.name);
						// The hook runs first, so the subclass sees the choice before the positive
						// listener fires.
						setOnItemClick(position, itemData);
						if (positiveButtonClickListener != null) {
							positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}

						dialog.cancel();
					}
				});
				myListView.setAdapter(tempAdapter);
				tempAdapter.mySetList(itemData.mArrayList);
			}
		}
		dialog.setContentView(layout);
		return dialog;
	}

	public abstract void setOnItemClick(int position, MyListViewItemData itemData);

	public abstract MyListViewData setMyListViewData();

}
