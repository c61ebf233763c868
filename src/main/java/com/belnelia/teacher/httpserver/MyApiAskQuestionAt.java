/*
 * Posts to askQuestionApi.api under the current UrlAddress with a progress dialog and defines no
 * request parameters of its own, leaving them to the superclass or a subclass.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 提问
 */
public abstract class MyApiAskQuestionAt  extends MyHttpBasePostAsyncTask {
	public MyApiAskQuestionAt(Context context) {
		super(context, " 提问 API");
	}
	
	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.askQuestionApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
