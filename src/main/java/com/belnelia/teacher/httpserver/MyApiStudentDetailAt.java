/*
 * Abstract POST async task for the studentDetailApi_api endpoint, with the progress dialog flag
 * set.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiStudentDetailAt extends MyHttpBasePostAsyncTask {

	public MyApiStudentDetailAt(Context context) {
		super(context, "114学生详情(老师)");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.studentDetailApi_api;
		return setUrlParams(url, null);
	}

	/**
	 * Returns true unconditionally; no constructor option turns the dialog off here.
	 */
	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
