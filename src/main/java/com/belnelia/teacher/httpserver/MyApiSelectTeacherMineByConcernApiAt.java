/*
 * Abstract POST async task for the selectTeacherMineByConcernApi_api endpoint, run without a
 * progress dialog.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiSelectTeacherMineByConcernApiAt extends MyHttpBasePostAsyncTask {

	/**
	 * Passes the context and a fixed label string to the base constructor; this class keeps no
	 * state of its own.
	 */
	public MyApiSelectTeacherMineByConcernApiAt(Context context) {
		super(context, "2.23按照条件搜索我的关注老师（学生） ");
	}
	
	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.selectTeacherMineByConcernApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return false;
	}

}
