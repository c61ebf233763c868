/*
 * Targets the displayStudyWeeklyReviewUndoApi_api path under MyServletUrls.UrlAddress through
 * MyHttpBasePostAsyncTask, with the progress dialog flag on. It overrides neither the request map
 * nor reply handling, so a subclass supplies whatever it needs.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * @ClassName: MyApiDisplayStudyWeeklyReviewUndoAt
 * @Description: 97 生成未进行周点评列表(老师)
 * 
 */
public abstract class MyApiDisplayStudyWeeklyReviewUndoAt extends
		MyHttpBasePostAsyncTask {

	public MyApiDisplayStudyWeeklyReviewUndoAt(Context context) {
		super(context, "97 生成未进行周点评列表(老师) ");
	}

	@Override
	protected String getUrl() {
		String urlString = MyServletUrls.UrlAddress
				+ MyServletUrls.displayStudyWeeklyReviewUndoApi_api;
		String url = setUrlParams(urlString, null);
		return url;
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
