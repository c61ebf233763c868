/*
 * Points MyHttpBasePostAsyncTask at the displayQuestionsApi_api path under
 * MyServletUrls.UrlAddress and turns on the progress dialog flag. The class is abstract and must
 * be subclassed before use.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiDisplayQuestionsAt extends MyHttpBasePostAsyncTask {

	public MyApiDisplayQuestionsAt(Context context) {
		super(context, " 老师首页获取问题列表 API");
	}

	@Override
	protected String getUrl() {
		String urlString = MyServletUrls.UrlAddress
				+ MyServletUrls.displayQuestionsApi_api;
		String url = setUrlParams(urlString, null);
		return url;
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		// Returning true here makes this list request show the progress dialog.
		return true;
	}

}
