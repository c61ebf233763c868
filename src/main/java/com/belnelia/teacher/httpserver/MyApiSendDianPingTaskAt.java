/*
 * Abstract POST async task for the reviewStudentApi_api endpoint, with the progress dialog flag
 * fixed on.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * Abstract, so only a subclass of it can be instantiated.
 */
public abstract class MyApiSendDianPingTaskAt extends MyHttpBasePostAsyncTask {

	public MyApiSendDianPingTaskAt(Context context) {
		super(context, "98 进行一周点评(老师)");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.reviewStudentApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
