/*
 * Shows the monthly-question screen as three tabs, each hosting its own activity: waiting, in
 * progress and finished questions. onCreate first builds the custom three-tab title bar, then gets
 * the TabHost and the three child intents, then adds the tabs and opens the first one. The
 * title-bar clicks switch tabs by tag, so they rely on the tag strings below and on mTabHost,
 * which myInitData sets.
 */
package com.belnelia.teacher.activity.monthlyQuestion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.belnelia.teacher.R;
import com.belnelia.teacher.inculde.ItemMyIncludeMyTeacherTabThreeTitle;
import com.belnelia.utils.activitybase.MyBaseTabActivity;
import com.belnelia.utils.toast.MyToast;

public class MonthlyQuestionTabActivity extends MyBaseTabActivity {
	private TabHost mTabHost = null;

	private Intent mIntentWaitQuestion = null;// 待解决
	private Intent mIntentDoingQuestion = null;// 进行中
	private Intent mIntentOverQuestion = null;// 已完成

	/**
	 * These tags are used both when the tabs are added and when title-bar clicks switch tabs, so
	 * the two uses must stay identical.
	 */
	private String mStrWaitQuestion = "QuestionTab_WaitQuestion";
	private String mStrDoingQuestion = "QuestionTab_DoingQuestion";
	private String mStrOverQuestion = "QuestionTab_OverQuestion";

	private ItemMyIncludeMyTeacherTabThreeTitle myTeacherTabThreeTitle = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_teachertab_three_tab);

		// The click callbacks built here read mTabHost only when tapped, which is after myInitData
		// has assigned it.
		myFindView();
		myInitData();
		myAddTabAll();
	}

	@Override
	protected void myFindView() {
		myTeacherTabThreeTitle = new ItemMyIncludeMyTeacherTabThreeTitle(
				mActivity, R.id.activity_my_teachertab_inculde_title) {

			@Override
			public void myOnClickTab3() {
				mTabHost.setCurrentTabByTag(mStrOverQuestion);
			}

			@Override
			public void myOnClickTab2() {
				mTabHost.setCurrentTabByTag(mStrDoingQuestion);
			}

			@Override
			public void myOnClickTab1() {
				mTabHost.setCurrentTabByTag(mStrWaitQuestion);
			}

			@Override
			public void myOnClickSelect() {
				MyToast.showToast("myOnClickSelect");
			}

			@Override
			public void myOnClickBack() {
				MonthlyQuestionTabActivity.this.finish();
			}
		};
		// The tab counts are fixed text; nothing in this class updates them.
		myTeacherTabThreeTitle.mTvName.setText("包月提问");
		myTeacherTabThreeTitle.mTvTab1.setText("待解决（2）");
		myTeacherTabThreeTitle.mTvTab2.setText("进行中（2）");
		myTeacherTabThreeTitle.mTvTab3.setText("已完成（2）");
		myTeacherTabThreeTitle.mBtn_right.setVisibility(View.GONE);
	}

	@Override
	protected void myInitData() {
		mTabHost = getTabHost();

		mIntentWaitQuestion = new Intent(mContext, MyWaitQuestionActivity.class);
		mIntentDoingQuestion = new Intent(mContext,
				MyDoingQuestionActivity.class);
		mIntentOverQuestion = new Intent(mContext, MyOverQuestionActivity.class);
	}

	/**
	 * Adds the tabs in the order waiting, in progress, finished, then opens the waiting tab so the
	 * screen starts on it.
	 */
	private void myAddTabAll() {
		this.myAddTab(mTabHost, mStrWaitQuestion, mIntentWaitQuestion);
		this.myAddTab(mTabHost, mStrDoingQuestion, mIntentDoingQuestion);
		this.myAddTab(mTabHost, mStrOverQuestion, mIntentOverQuestion);
		mTabHost.setCurrentTabByTag(mStrWaitQuestion);
	}

}
