/*
 * Abstract POST async task that targets selectTeacherOnlineApi_api and reports no progress dialog.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiSelectTeacherOnlineApiAt extends MyHttpBasePostAsyncTask {

	public MyApiSelectTeacherOnlineApiAt(Context context) {
		super(context, " 2.21 按照条件搜索老师（学生）");
	}
	
	/**
	 * The result is setUrlParams applied to UrlAddress followed directly by the endpoint path,
	 * with null as the second argument.
	 */
	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.selectTeacherOnlineApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return false;
	}

}
