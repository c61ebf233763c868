/*
 * Abstract POST async task for the teacherDetailApi_api endpoint, run with the progress dialog
 * flag off.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiTeacherDetailAt extends MyHttpBasePostAsyncTask {

	

	public MyApiTeacherDetailAt(Context context) {
		super(context, "2.31老师详情（学生端） ");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.teacherDetailApi_api;
		return setUrlParams(url, null);
	}

	/**
	 * False here, so this request does not ask the base for a progress dialog.
	 */
	@Override
	protected boolean getIsShowProgressDialog() {
		return false;
	}
}
