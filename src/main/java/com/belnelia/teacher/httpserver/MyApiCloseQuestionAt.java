/*
 * Posts to closeQuestionApi.api, through the closeQuestion_api field, under the current UrlAddress
 * with a progress dialog; the parameters come from the superclass or a subclass.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 结束提问 API
 */
public abstract class MyApiCloseQuestionAt extends MyHttpBasePostAsyncTask {
	public MyApiCloseQuestionAt(Context context) {
		super(context, " 结束提问 API");
	}
	
	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.closeQuestion_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
