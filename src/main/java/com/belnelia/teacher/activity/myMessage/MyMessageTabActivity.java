/*
 * A two-tab message screen: system messages (SystemQuestionActivity) and Q&A history
 * (HistoryQuestionsActivity), switched from a custom title include. The unread system count lives
 * in MyPreference. It is reset to 0 whenever the system tab is shown on resume, chosen from the
 * title, or refreshed by the broadcast receiver. Every path then redraws the title badge through
 * myShowUnRead. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.belnelia.teacher.activity.myMessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.history.HistoryQuestionsActivity;
import com.belnelia.teacher.activity.systemQuestion.SystemQuestionActivity;
import com.belnelia.teacher.inculde.ItemMyIncludeMyTeacherTabTitle;
import com.belnelia.utils.activitybase.MyBaseTabActivity;
import com.belnelia.utils.preference.MyPreference;

/**
 * 我的消息：系统消息和问答消息两个标签页，标题上显示未读系统消息数
 */
public class MyMessageTabActivity extends MyBaseTabActivity {

	private TabHost mTabHost = null;

	private String mStrSystem = "MessageTab_System";
	private String mStrQuestion = "MessageTab_Question";

	private ItemMyIncludeMyTeacherTabTitle mItemMyIncludeMyTeacherTabTitle = null;

	private BroadcastReceiver mReceiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_teachertab);
		myFindView();
		// mTabHost is assigned after myFindView, which is fine because the title callbacks use it
		// only on later clicks.
		mTabHost = getTabHost();
		myAddTab(mTabHost, mStrSystem, new Intent(mContext, SystemQuestionActivity.class));
		myAddTab(mTabHost, mStrQuestion, new Intent(mContext, HistoryQuestionsActivity.class));
		mTabHost.setCurrentTabByTag(mStrSystem);

		// 收到新的系统消息：正在看系统消息就刷新列表，否则显示未读数
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The static instance is checked for null because the child activity may not exist
				// yet; only when it does and its tab is showing is the list refreshed and the
				// count cleared.
				if (mStrSystem.equals(mTabHost.getCurrentTabTag()) && SystemQuestionActivity.activityInstance != null) {
					SystemQuestionActivity.activityInstance.onRefresh();
					MyPreference.getInstance().setUnReadTask(0);
				}
				// Called in both branches: off the system tab, the badge shows the new count.
				myShowUnRead();
			}
		};
		registerReceiver(mReceiver, new IntentFilter("unreadsystemmessage"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning to this screen on the system tab counts the messages as read.
		if (mStrSystem.equals(mTabHost.getCurrentTabTag())) {
			MyPreference.getInstance().setUnReadTask(0);
		}
		myShowUnRead();
	}

	@Override
	protected void myFindView() {
		mItemMyIncludeMyTeacherTabTitle = new ItemMyIncludeMyTeacherTabTitle(mActivity,
				R.id.activity_my_teachertab_inculde_title) {

			@Override
			public void myOnClickSelect() {
			}

			@Override
			public void myOnClickBack() {
				finish();
			}

			@Override
			public void myOnClickFocusTeacher() {
				// 看过系统消息后清除未读数
				mTabHost.setCurrentTabByTag(mStrSystem);
				MyPreference.getInstance().setUnReadTask(0);
				myShowUnRead();
			}

			@Override
			public void myOnClickVipTeacher() {
				mTabHost.setCurrentTabByTag(mStrQuestion);
			}
		};
		mItemMyIncludeMyTeacherTabTitle.mTvName.setText("我的消息");
		mItemMyIncludeMyTeacherTabTitle.mTvFocusTeacher.setText("系统消息");
		mItemMyIncludeMyTeacherTabTitle.mTvVipTeacher.setText("问答消息");
		mItemMyIncludeMyTeacherTabTitle.mBtn_right.setVisibility(View.GONE);
	}

	private void myShowUnRead() {
		int count = MyPreference.getInstance().getUnReadTask();
		mItemMyIncludeMyTeacherTabTitle.mTvUnread.setText(String.valueOf(count));
		mItemMyIncludeMyTeacherTabTitle.mTvUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes this screen directly, and other keys return false without calling the
			// superclass.
			finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
	}
}
