/*
 * Shows an account-detail screen with two tabs, one per embedded activity, switched by two text
 * buttons in a custom title bar. Both tabs are added by tag and the first is selected. The title
 * callbacks select tabs by the same tag strings, so a tag must match between myAddTab and
 * setCurrentTabByTag or the switch does not find the tab.
 */
package com.belnelia.teacher.activity.zhangHuMingXi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.duiHuanMingXi.DuiHuanMingXiActivity;
import com.belnelia.teacher.activity.shouRuMingXi.ShouRuMingXiActivity;
import com.belnelia.teacher.inculde.ItemMyIncludeMyTeacherTabTitle;
import com.belnelia.utils.activitybase.MyBaseTabActivity;

public class ZhangHuMingXiTabActivity extends MyBaseTabActivity {

	private TabHost mTabHost = null;
	
	private Intent mIntentShouRuMingXi = null;
	
	private Intent mIntentDuiHuanMingXi = null;
	
	private String mStrShouRuMingXi = "ZhangDanTab_ShouRuMingXi";
	
	private String mStrDuiHuanMingXi = "ZhangDanTab_DuiHuanMingXi";
	
	private ItemMyIncludeMyTeacherTabTitle mItemMyIncludeMyTeacherTabTitle = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_teachertab);
		myFindView();
		myInitData();
		// Must follow myInitData, which sets mTabHost and both intents.
		myAddTabAll();
	}

	@Override
	protected void myFindView() {
		// The title callbacks read mTabHost, which is only assigned later in myInitData; this
		// works because clicks arrive after onCreate has finished.
		mItemMyIncludeMyTeacherTabTitle = new ItemMyIncludeMyTeacherTabTitle(mActivity, R.id.activity_my_teachertab_inculde_title) {
			
			@Override
			public void myOnClickVipTeacher() {
				mTabHost.setCurrentTabByTag(mStrDuiHuanMingXi);
			}
			
			@Override
			public void myOnClickSelect() {
			}
			
			@Override
			public void myOnClickBack() {
				finish();
			}
			
			@Override
			public void myOnClickFocusTeacher() {
				mTabHost.setCurrentTabByTag(mStrShouRuMingXi);
			}
		};
		mItemMyIncludeMyTeacherTabTitle.mTvName.setText("账户明细");
		mItemMyIncludeMyTeacherTabTitle.mTvFocusTeacher.setText("收入明细");
		mItemMyIncludeMyTeacherTabTitle.mTvVipTeacher.setText("兑换明细");
		mItemMyIncludeMyTeacherTabTitle.mBtn_right.setVisibility(View.GONE);
	}

	@Override
	protected void myInitData() {
		mTabHost = getTabHost();
		mIntentShouRuMingXi = new Intent(mContext, ShouRuMingXiActivity.class);
		mIntentDuiHuanMingXi = new Intent(mContext,DuiHuanMingXiActivity.class);
	}
	private void myAddTabAll() {
		myAddTab(mTabHost, mStrShouRuMingXi, mIntentShouRuMingXi);
		myAddTab(mTabHost, mStrDuiHuanMingXi, mIntentDuiHuanMingXi);
		mTabHost.setCurrentTabByTag(mStrShouRuMingXi);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed and closes the screen; every other key returns false
		// without going to the superclass.
		boolean bool=false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			bool=true;
			finish();
			break;
		}
		return bool;
	}
}
