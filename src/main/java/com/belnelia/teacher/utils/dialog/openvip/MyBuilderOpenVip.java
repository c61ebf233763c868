/*
 * Builds a dialog with one row per entry, each row carrying a button. The subclass supplies the
 * rows via setItemDataOne and handles a choice in setOnItemClickBtn. A button tap on any row calls
 * that hook with the whole data object and the position, then the positive-button listener, then
 * cancels the dialog.
 */
package com.belnelia.teacher.utils.dialog.openvip;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.belnelia.teacher.R;
import com.belnelia.utils.dialog.MyBaseBuilder;
import com.belnelia.utils.dialog.MyBaseDialog;
import com.belnelia.utils.log.MyLog;

import java.util.ArrayList;

public abstract class MyBuilderOpenVip extends MyBaseBuilder {

	private ItemDataOpenVip itemData = null;

	private Activity        mActivity   = null;

	public MyBuilderOpenVip(Context context, Activity _this) {
		super(context);
		mActivity = _this;
		// Runs during construction, before subclass field initializers, so it must not depend on
		// subclass fields.
		itemData = setItemDataOne();
	}

	@Override
	public int setResource() {
		return R.layout.dialog_item_open_vip;
	}

	@Override
	public MyBaseDialog initView(final MyBaseDialog dialog, View layout) {
		ListView myListView = (ListView) layout.findViewById(R.id.dialog_item_open_vip_lv);
		myListView.setVisibility(View.GONE);
		if (itemData != null) {

			// The list stays hidden when the data is null or holds no rows.
			if (itemData.mArrayList.size() > 0) {
				myListView.setVisibility(View.VISIBLE);
				MyOpenVipAdapter tempAdapter = new MyOpenVipAdapter(mContext, mActivity);
				tempAdapter.mySetList(itemData.mArrayList);
				tempAdapter.setOnItemContent(new MyOpenVipAdapter.OnItemContenOpenVip() {
					@Override
					public void onItemContent(int position, String content) {
						MyLog.d(this, "setOnItemContent");
						// The subclass receives the data object and position, not the label string
						// the adapter passes.
						setOnItemClickBtn(itemData, position);
						if (positiveButtonClickListener != null) {
							positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
						dialog.cancel();
					}
				});
				myListView.setAdapter(tempAdapter);
			}
		}
		dialog.setContentView(layout);
		return dialog;
	}

	public abstract ItemDataOpenVip setItemDataOne();

	public abstract void setOnItemClickBtn(ItemDataOpenVip itemData, int position);

	public static class ItemDataOpenVip {
		public ArrayList<OpenVipItemData> mArrayList = new ArrayList<OpenVipItemData>();

		public String                     myInfo     = "";

	}
}
