/*
 * Abstract POST async task for the teacherClassDetailApi_api endpoint, with the progress dialog
 * flag on.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiTeacherClassDetailAt extends MyHttpBasePostAsyncTask {

	public MyApiTeacherClassDetailAt(Context context) {
		super(context, "2.32得到教师的包月班级信息（通用） ");
	}

	/**
	 * The URL is rebuilt on each call from the current MyServletUrls values and is not cached in
	 * this class.
	 */
	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.teacherClassDetailApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
