/*
 * Hosts two tabs in a TabHost, one running FocusTeacherActivity and one running
 * VipTeacherActivity, under a title bar whose two buttons switch between them by tag. onCreate
 * calls myFindView, then myInitData, then myAddTabAll, in that order. The title callbacks read
 * mTabHost only when clicked, so they can be built before mTabHost is assigned. myAddTabAll needs
 * both the TabHost and the two intents already set. The focus tab is shown first, and both the
 * title back button and the hardware back key finish the activity.
 */
package com.belnelia.teacher.activity.myTeacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.focusTeacher.FocusTeacherActivity;
import com.belnelia.teacher.activity.vipTeacher.VipTeacherActivity;
import com.belnelia.teacher.inculde.ItemMyIncludeMyTeacherTabTitle;
import com.belnelia.utils.activitybase.MyBaseTabActivity;

public class MyTeacherTabActivity extends MyBaseTabActivity {
	private TabHost mTabHost = null;
	private Intent mIntentFocusTeacher = null;
	private Intent mIntentVipTeacher = null;

	/**
	 * Tab tags. myAddTabAll and the title click handlers must use the same strings, because
	 * setCurrentTabByTag finds tabs only by these tags.
	 */
	private String mStrFocusTeacher = "TeacherTab_FocusTeacher";
	private String mStrVipTeacher = "TeacherTab_VipTeacher";

	private ItemMyIncludeMyTeacherTabTitle mItemMyIncludeMyTeacherTabTitle = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_teachertab);
		myFindView();
		myInitData();
		myAddTabAll();
	}

	@Override
	protected void myFindView() {
		mItemMyIncludeMyTeacherTabTitle = new ItemMyIncludeMyTeacherTabTitle(
				mActivity, R.id.activity_my_teachertab_inculde_title) {

			@Override
			public void myOnClickVipTeacher() {
				mTabHost.setCurrentTabByTag(mStrVipTeacher);
			}

			@Override
			public void myOnClickSelect() {

			}

			@SuppressWarnings("deprecation")
			@Override
			public void myOnClickBack() {
				MyTeacherTabActivity.this.finish();
			}

			@Override
			public void myOnClickFocusTeacher() {
				mTabHost.setCurrentTabByTag(mStrFocusTeacher);
			}
		};
		mItemMyIncludeMyTeacherTabTitle.mBtn_right.setVisibility(View.GONE);
	}

	@Override
	protected void myInitData() {
		mTabHost = getTabHost();
		mIntentFocusTeacher = new Intent(mContext, FocusTeacherActivity.class);
		mIntentVipTeacher = new Intent(mContext, VipTeacherActivity.class);

	}

	/**
	 * 添加所有tab，默认显示关注的老师
	 */
	private void myAddTabAll() {
		myAddTab(mTabHost, mStrFocusTeacher, mIntentFocusTeacher);
		myAddTab(mTabHost, mStrVipTeacher, mIntentVipTeacher);
		// Makes the focus tab, which is also the first tab added, the one shown when the screen
		// opens.
		mTabHost.setCurrentTabByTag(mStrFocusTeacher);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true only for the back key, which this method consumes by finishing. Other keys
		// return false without calling super.onKeyDown, so this method leaves them unhandled.
		boolean onKeyDown = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;

		default:
			onKeyDown = false;
			break;
		}
		return onKeyDown;
	}

}
