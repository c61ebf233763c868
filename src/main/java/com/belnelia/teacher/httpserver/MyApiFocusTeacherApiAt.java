/*
 * Targets the concernTeacherApi_api path under MyServletUrls.UrlAddress through
 * MyHttpBasePostAsyncTask, with the progress dialog flag on. Request fields and reply handling are
 * not overridden here.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 
 * @ClassName: MyApiFocusTeacherApiAt
 * @Description: 2.72关注（取消关注）老师(学生）
 * 
 */
public abstract class MyApiFocusTeacherApiAt extends MyHttpBasePostAsyncTask {

	public MyApiFocusTeacherApiAt(Context context) {
		super(context, "2.72关注（取消关注）老师(学生）");
	}

	@Override
	protected String getUrl() {
		String urlString = MyServletUrls.UrlAddress
				+ MyServletUrls.concernTeacherApi_api;
		// The URL is the shared prefix plus this endpoint's path, with null as the second argument
		// to setUrlParams.
		return setUrlParams(urlString, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

}
