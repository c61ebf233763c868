/*
 * Holder for one open-vip row's button and two text views; the fields are package-private so the
 * adapter in this package sets them directly.
 */
package com.belnelia.teacher.utils.dialog.openvip;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.textview.MyTextView;

public class OpenVipItemView extends MyBaseAdapterItem{
	Button button=null;
	TextView yuanJia=null;
	TextView miLingJia=null;
	public OpenVipItemView(Context context) {
		super(context);
		
	}
	
	@Override
	public View myFindView(int position, View view) {
		// Ignores both arguments and inflates a fresh row, tagging it with this holder for later
		// reuse.
		View layout = myGetResourceLayout(R.layout.listview_item_open_vip);
		button = (Button)layout.findViewById(R.id.listview_item_open_vip_btn);
		yuanJia = (TextView)layout.findViewById(R.id.listview_item_open_vip_tv_yuanjia);
		miLingJia = (TextView)layout.findViewById(R.id.listview_item_open_vip_tv_milingjia);
	    layout.setTag(this);
	    myFormatView();
		return layout;
	}

	@Override
	public void myFormatView() {
		button.setText("");
		yuanJia.setText("");
		miLingJia.setText("");
		// Runs on every clear, so recycled rows also get this call on yuanJia.
		MyTextView.setZhongHuaXian(yuanJia);
	}

}
