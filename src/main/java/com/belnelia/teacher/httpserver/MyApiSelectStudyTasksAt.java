/*
 * Abstract POST async task whose URL joins MyServletUrls.UrlAddress with the
 * selectStudyTasksApi_api path.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiSelectStudyTasksAt extends MyHttpBasePostAsyncTask {

	public MyApiSelectStudyTasksAt(Context context) {
		super(context, "2.66得到某个包月内老师对学生的所有任务列表(老师端）");
	}

	/**
	 * UrlAddress and the endpoint path are joined with nothing between them, and setUrlParams then
	 * gets null as its second argument.
	 */
	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.selectStudyTasksApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
