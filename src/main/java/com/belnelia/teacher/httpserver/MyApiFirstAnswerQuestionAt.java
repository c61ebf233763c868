/*
 * Targets the firstAnswerQuestionApi_api path under MyServletUrls.UrlAddress through
 * MyHttpBasePostAsyncTask, with the progress dialog flag on. It defines no request map or reply
 * handling, so those come from the base class or a subclass.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * @ClassName: MyApiFirstAnswerQuestionAt
 * @Description: 老师开始答题 API
 * 
 */
public abstract class MyApiFirstAnswerQuestionAt extends
		MyHttpBasePostAsyncTask {

	public MyApiFirstAnswerQuestionAt(Context context) {
		super(context, " 老师开始答题 API");
	}

	@Override
	protected String getUrl() {
		String urlString = MyServletUrls.UrlAddress
				+ MyServletUrls.firstAnswerQuestionApi_api;
		String url = setUrlParams(urlString, null);
		return url;
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
