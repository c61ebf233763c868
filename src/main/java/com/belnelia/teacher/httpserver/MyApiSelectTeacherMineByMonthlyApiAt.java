/*
 * Abstract POST async task for the selectTeacherMineByMonthlyApi_api endpoint; subclasses inherit
 * both the URL and the dialog setting.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

public abstract class MyApiSelectTeacherMineByMonthlyApiAt extends MyHttpBasePostAsyncTask {

	public MyApiSelectTeacherMineByMonthlyApiAt(Context context) {
		super(context, "2.24按照条件搜索我的包月老师（学生）  ");
	}

	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.selectTeacherMineByMonthlyApi_api;
		return setUrlParams(url, null);
	}

	/**
	 * Returns false on every call, so this request reports no progress dialog.
	 */
	@Override
	protected boolean getIsShowProgressDialog() {
		return false;
	}
}
