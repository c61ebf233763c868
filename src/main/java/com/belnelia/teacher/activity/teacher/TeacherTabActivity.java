/*
 * Hosts three child activities (online, followed and VIP teachers) as tabs of one TabHost,
 * switched from the callbacks of a custom title bar. onCreate must run myFindView, myInitData and
 * myAddTabAll in that order: tabs can only be added once getTabHost and the three intents exist,
 * and the title callbacks use mTabHost and the tag strings when tapped. mIsFocusTeacher is shared
 * by the title callbacks, so the "my teacher" button reopens whichever of the followed or VIP tab
 * was chosen last. Back moves the app to the home screen instead of closing this activity.
 */
package com.belnelia.teacher.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.focusTeacher.FocusTeacherActivity;
import com.belnelia.teacher.activity.onlineTeacher.OnLineTeacherActivity;
import com.belnelia.teacher.activity.searchTeacher.SearchTeacherActivity;
import com.belnelia.teacher.activity.vipTeacher.VipTeacherActivity;
import com.belnelia.teacher.inculde.ItemMyIncludeTeacherTabTitle;
import com.belnelia.utils.activitybase.MyBaseTabActivity;

/**
 * 描述：
 * 	老师界面的tabActivity
 */
public class TeacherTabActivity extends MyBaseTabActivity {
	
	/** 资源 */
	private TabHost mTabHost = null;
	
	/** 各个Acitity的intent */
	private Intent mIntentOnLineTeacher = null; // 在线老师
	private Intent mIntentFocusTeacher = null; // 关注老师
	private Intent mIntentVipTeacher = null; // vip老师
	
	/** 各个intent的tagName */
	private String mStrOnLineTeacher = "TeacherTab_OnLineTeacher"; // 在线老师
	/**
	 * These tags are used both when adding each tab and when switching with setCurrentTabByTag, so
	 * the two uses must match exactly.
	 */
	private String mStrFocusTeacher = "TeacherTab_FocusTeacher"; // 关注老师
	private String mStrVipTeacher = "TeacherTab_VipTeacher"; // vip老师
	
	/** 自定义title */
	private ItemMyIncludeTeacherTabTitle mItemMyIncludeTeacherTabTitle = null;

	/** 是否选中的是关注老师 */
	private boolean mIsFocusTeacher = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/** 1.加载布局 */
		setContentView(R.layout.activity_teachertab);

		/** 2.findView */
		myFindView();
		
		/** 3.初始化数据 */
		myInitData();

		/** 4.添加数据 */
		myAddTabAll();
	}
	
	@Override
	protected void myFindView() {
		/** myIncludeTeacherTabTitle */
		mItemMyIncludeTeacherTabTitle = new ItemMyIncludeTeacherTabTitle(mActivity, R.id.activity_teachertab_inculde_title) {
			
			@Override
			public void myOnClickVipTeacher() {
				// The choice is recorded before switching so that myOnClickMyTeacher can later
				// return to the VIP tab; the same flag is passed to setIsFocus.
				mIsFocusTeacher = false;
				setIsFocus(mIsFocusTeacher);
				mTabHost.setCurrentTabByTag(mStrVipTeacher);
			}
			
			@Override
			public void myOnClickSelect() {
			}
			
			@Override
			public void myOnClickSearch() {
				startActivity(new Intent(mContext, SearchTeacherActivity.class));
			}
			
			@Override
			public void myOnClickOnLineTeacher() {
				// Switching to the online tab leaves mIsFocusTeacher alone, so the followed/VIP
				// choice survives a visit here.
				mTabHost.setCurrentTabByTag(mStrOnLineTeacher);
			}
			
			@Override
			public void myOnClickMyTeacher() {
				// Example: tap VIP, then online, then "my teacher": the flag is still false, so
				// the VIP tab opens again.
				if (mIsFocusTeacher) {
					mTabHost.setCurrentTabByTag(mStrFocusTeacher);
				} else {
					mTabHost.setCurrentTabByTag(mStrVipTeacher);
				}
			}
			
			@Override
			public void myOnClickFocusTeacher() {
				mIsFocusTeacher = true;
				setIsFocus(mIsFocusTeacher);
				mTabHost.setCurrentTabByTag(mStrFocusTeacher);
			}
		};
		mItemMyIncludeTeacherTabTitle.mTv_right.setVisibility(View.GONE);
	}

	@Override
	protected void myInitData() {
		/** 1.获取TabHost */
		mTabHost = getTabHost();
		
		/** 2.找到Intent */
		// 在线老师
		mIntentOnLineTeacher = new Intent(mContext, OnLineTeacherActivity.class);
		// 关注老师
		mIntentFocusTeacher = new Intent(mContext, FocusTeacherActivity.class);
		// vip老师
		mIntentVipTeacher = new Intent(mContext, VipTeacherActivity.class);
	}
	
	/**
	 * 配置所有tab
	 */
	private void myAddTabAll() {
		/** 1.配置在线老师 */
		myAddTab(mTabHost, mStrOnLineTeacher, mIntentOnLineTeacher);
		
		/** 2.配置关注老师 */
		myAddTab(mTabHost, mStrFocusTeacher, mIntentFocusTeacher);
		
		/** 3.配置vip老师 */
		myAddTab(mTabHost, mStrVipTeacher, mIntentVipTeacher);
		
		/** 4.设置默认选中项 */
		mTabHost.setCurrentTabByTag(mStrOnLineTeacher);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isConsumed = false;

		switch (keyCode) {
		/** 如果点击是返回健 */
		case KeyEvent.KEYCODE_BACK:
			
			/** 在后台挂起 */
			Intent intent = new Intent(Intent.ACTION_MAIN);
			// Starting the home screen with ACTION_MAIN and CATEGORY_HOME puts the app in the
			// background while this activity and its tabs stay alive.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			
			isConsumed = true;
			break;
		}
		// Keys other than back return false and are not handled here.
		return isConsumed;
	}

}
