/*
 * Adapter for the open-vip dialog rows: it reuses row views through their tag and fills each row's
 * button and two text views from an OpenVipItemData. It reports a button tap to the one registered
 * OnItemContenOpenVip with the row position and that row's mStrOpenName.
 */
package com.belnelia.teacher.utils.dialog.openvip;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.utils.baseadapter.MyBaseAdapterTT;

public class MyOpenVipAdapter extends MyBaseAdapterTT<OpenVipItemView, OpenVipItemData> {
	
	private OnItemContenOpenVip itemConten = null;
	
	public MyOpenVipAdapter(Context context, Activity _this) {
		super(context, _this);
	}
	
	
	@Override
	protected View myInitItem(int position, View view) {
		OpenVipItemView myBaseAdapterItem = null;
		// New rows inflate and tag a holder; recycled rows recover it from the tag and are cleared
		// before rebinding.
		if (view == null) {
			myBaseAdapterItem = new OpenVipItemView(mContext);
			view = myBaseAdapterItem.myFindView(position, view);
		} else {
			myBaseAdapterItem = (OpenVipItemView) view.getTag();
			myBaseAdapterItem.myFormatView();
		}
		setBaseItemT(myBaseAdapterItem, position, view);
		return view;
	}
	
	public void setOnItemContent(OnItemContenOpenVip itemConten) {
		this.itemConten = itemConten;
	}
	
	public interface OnItemContenOpenVip {
		
		public void onItemContent(int position, String content);
		
	}
	
	
	
	
	@Override
	public void myAddListData(int dataPageSize) {
	
	}
	
	@Override
	public void mySetView(final OpenVipItemData data, OpenVipItemView myBaseAdapterItem, int position) {
		// Leaves the row as cleared when the base list is null or empty.
		if(mList==null||mList.size()==0){
			return;
		}
		myBaseAdapterItem.button.setText(data.mStrOpenName);
		myBaseAdapterItem.yuanJia.setText(data.mStrYuanJia);
		myBaseAdapterItem.miLingJia.setText(data.mStrMiLingJia);
	}
	
	@Override
    public void mySetOnClick(final OpenVipItemData data, final OpenVipItemView myBaseAdapterItem, final int position) {
		myBaseAdapterItem.button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no registered callback, a tap does nothing.
				if (itemConten!=null) {
					itemConten.onItemContent(position,data.mStrOpenName);
				}
			}
		});
	}
	
	@Override
	public void myAddPageData(int dataPageSize) {
	}
}
