/*
 * Posts to coachQuestionApi.api under the current UrlAddress and shows a progress dialog; it
 * defines no getMapRequest, leaving the request parameters to the superclass or a subclass.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 96 进行题后辅导（老师）
 */
public abstract class MyApiCoachQuestionTaskAt extends MyHttpBasePostAsyncTask {

	public MyApiCoachQuestionTaskAt(Context context) {
		super(context, "96 进行题后辅导(老师)");
	}
	
	// coachQuestionApi.api
	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.coachQuestionApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
	
}
