/*
 * Row holder for the list dialog's single text view.
 */
package com.belnelia.teacher.utils.dialog.listview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class MyListViewItemView extends MyBaseAdapterItem {

	public TextView mTv_Item = null;

	public MyListViewItemView(Context context) {
		super(context);
	}

	@Override
	public View myFindView(int position, View view) {
		// Ignores both arguments and inflates a new row; tagging the layout with this holder lets
		// the adapter recover it when the row is recycled.
		View layout = myGetResourceLayout(R.layout.listview_item_view);
		mTv_Item = (TextView) layout.findViewById(R.id.listview_item_text_tv);
		layout.setTag(this);
		myFormatView();
		return layout;
	}

	@Override
	public void myFormatView() {
		mTv_Item.setText("");
	}
}
