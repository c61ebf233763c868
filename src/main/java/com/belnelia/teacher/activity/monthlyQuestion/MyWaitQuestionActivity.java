/*
 * Shows the waiting questions tab page by inflating the shared monthly-question layout and finding
 * its pull-to-refresh list.
 */
package com.belnelia.teacher.activity.monthlyQuestion;

import android.os.Bundle;

import com.belnelia.teacher.R;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.views.refreshlistview.PullToRefreshListView;

public class MyWaitQuestionActivity extends MyBaseActivity {
	private PullToRefreshListView mRefreshListView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monthly_question);

		myFindView();
		myInitData();
	}

	@Override
	protected void myFindView() {
		mRefreshListView = (PullToRefreshListView) findViewById(R.id.activity_monthly_question_refesh_listview);
	}

	/**
	 * Empty, so the list is shown with no data.
	 */
	@Override
	protected void myInitData() {

	}

}
