/*
 * Hosts the bank-account screen: it sets the layout, then calls the base class's four setup hooks
 * in order. Only myFindView does work; the other hooks and onClick are empty.
 */
package com.belnelia.teacher.activity.yinHangZhangHu;

import android.os.Bundle;
import android.view.View;

import com.belnelia.teacher.R;
import com.belnelia.utils.activitybase.MyBaseActivity;

public class YinHangZhangHuActivity extends MyBaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_yinhangzhanghu);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		// The instance is not stored, and it must run after setContentView because it looks up its
		// widgets in this layout.
		new YinHangZhangHuView(mActivity, mContext);
	}

	@Override
	protected void myInitData() {
	}

	@Override
	protected void mySetView() {
	}

	@Override
	protected void myOnClick() {
		
	}

	@Override
	public void onClick(View view){
		
	}
}
