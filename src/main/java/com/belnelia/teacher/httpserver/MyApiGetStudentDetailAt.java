/*
 * Targets the myStudentStudyDetilApi_api path under MyServletUrls.UrlAddress through
 * MyHttpBasePostAsyncTask, with the progress dialog flag on. It has no request map or reply
 * override.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

// 2.62得到自己的一个包月学生的信息（老师端）
public abstract class MyApiGetStudentDetailAt extends MyHttpBasePostAsyncTask {

	public MyApiGetStudentDetailAt(Context context) {
		super(context, "2.62得到自己的一个包月学生的信息（老师端） ");
	}

	@Override
	protected String getUrl() {
		String urlString = MyServletUrls.UrlAddress
				+ MyServletUrls.myStudentStudyDetilApi_api;
		return setUrlParams(urlString, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
