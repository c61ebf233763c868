/*
 * Posts to applyVipTeacherApi.api under the current UrlAddress and shows a progress dialog; it
 * defines no getMapRequest, leaving the request parameters to the superclass or to a subclass.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;

/**
 * 121申请成为vip老师
 */
public abstract class MyApiApplyVipTeacherApiAt extends MyHttpBasePostAsyncTask {

	public MyApiApplyVipTeacherApiAt(Context context) {
		super(context, " 121申请成为vip老师(老师端)");
	}
	
	// applyVipTeacherApi.api
	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.applyVipTeacherApi_api;
		return setUrlParams(url, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
	
}
